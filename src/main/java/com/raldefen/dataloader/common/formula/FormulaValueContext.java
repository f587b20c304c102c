/*
 * Gives formulas the global functions plus a case-insensitive copy of the record, a FormulaField
 * wrapper and a FormulaValue holder. It is not a Map, and it adds no reserved keys and trims
 * nothing.
 */
package com.raldefen.dataloader.common.formula;

import com.raldefen.common.core.model.Field;

import java.util.Map;

public class FormulaValueContext extends FormulaGlobalFunctions {

    private FormulaRecord record;
    private FormulaField field;
    private FormulaValue value;

    public FormulaValueContext(Map<String, Object> record, Field field, Object value) {
        this.field = new FormulaField(field);
        this.value = new FormulaValue(value);
        this.record = new FormulaRecord();

        if(record!=null) {
            this.record.putAll(record);
        }

    }

    public FormulaRecord getRecord() {
        return record;
    }

    public FormulaValue getValue() {
        return value;
    }

    public FormulaField getField() {
        return field;
    }

    /**
     * Swaps in a new holder, so a FormulaValue taken earlier from getValue keeps the old value.
     */
    public FormulaValueContext setValue(Object value) {
        this.value = new FormulaValue(value);
        return this;
    }
}
