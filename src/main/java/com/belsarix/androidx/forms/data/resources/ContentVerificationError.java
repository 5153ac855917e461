/*
 * Unchecked error type that wraps another exception as its cause.
 */
package com.belsarix.androidx.forms.data.resources;

public class ContentVerificationError extends IllegalStateException {
    public ContentVerificationError(Exception cause) {
        super(cause);
    }
}
