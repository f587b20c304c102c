/*
 * Mutable holder of one inherited value field: set replaces the value and returns this holder for
 * chaining, and get reads it.
 */
package com.raldefen.dataloader.common.formula;

public class FormulaValue extends FormulaValueFunctions {

    public FormulaValue() { }

    public FormulaValue(Object value) {
        super.value = value;
    }

    public FormulaValue set(Object value) {
        this.value = value;
        return this;
    }

    public Object get() {
        return this.value;
    }
}
