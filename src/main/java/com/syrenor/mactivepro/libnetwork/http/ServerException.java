package com.syrenor.mactivepro.libnetwork.http;

/**
 * A server answer that is not a success: its code and message, handed to the error consumer.
 */
public class ServerException extends RuntimeException {

    private final int code;
    private final String msg;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
