/*
 * Unchecked exception built from a message and an optional cause; ValEx extends it.
 */
package com.raldefen.common.core.exception;

public class BusinessException extends RuntimeException {

    public BusinessException(String message) {
        super(message);
    }

    public BusinessException(String message, Throwable cause) {
        super(message, cause);
    }
}
