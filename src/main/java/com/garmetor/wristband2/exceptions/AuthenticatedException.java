package com.garmetor.wristband2.exceptions;

/**
 * The wristband refused to bind to or log in with this phone.
 */
public class AuthenticatedException extends Exception {

    public AuthenticatedException(String message) {
        super(message);
    }
}
