/*
 * Unchecked exception for formula errors, built with or without a cause.
 */
package com.raldefen.dataloader.common.formula;

public class FormulaException extends RuntimeException {

    public FormulaException(String message) {
        super(message);
    }

    public FormulaException(String message, Throwable cause) {
        super(message, cause);
    }
}
