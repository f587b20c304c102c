/*
 * Unchecked BusinessException that TypeUtils and Dtils throw when input fails a conversion or
 * check.
 */
package com.raldefen.common.core.exception;

/**
 * Validation error
 */
public class ValEx extends BusinessException {

    public ValEx(String message) {
        super(message);
    }
}
