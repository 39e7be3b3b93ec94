package com.dorvero.android.ads.exception;

/**
 * Failure inside the SDK, such as a VAST document that could not be parsed.
 */
public class VmaxException extends RuntimeException {

    public VmaxException(String message) {
        super(message);
    }
}
