/*
 * Checked exception that carries only a message, with no cause or extra fields.
 */
package com.yb.ballworld.common.exception;

/**
 * Reported to crash reporting when the push registration id could not be sent to the backend.
 */
public class UploadPushIDException extends Exception {

    public UploadPushIDException(String message) {
        super(message);
    }
}
