package com.raldefen.dataloader.common.formula;

import com.raldefen.common.core.model.Field;

/**
 * The field that a formula context evaluates
 */
public class FormulaField {

    private final Field field;

    public FormulaField(Field field) {
        this.field = field;
    }
}
