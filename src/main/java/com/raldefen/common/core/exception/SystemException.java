/*
 * Unchecked exception whose only constructor takes a message and a cause.
 */
package com.raldefen.common.core.exception;

public class SystemException extends RuntimeException {

    public SystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
