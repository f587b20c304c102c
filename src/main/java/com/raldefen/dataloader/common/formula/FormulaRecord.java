/*
 * Map from names to values whose key lookups ignore letter case.
 */
package com.raldefen.dataloader.common.formula;

import java.util.TreeMap;

public class FormulaRecord extends TreeMap<String, Object> {

    public FormulaRecord() {
        super(String.CASE_INSENSITIVE_ORDER);
    }
}
