package com.garmetor.wristband2.exceptions;

/**
 * The wristband ended a sync: which data it was and the code it gave.
 */
public class SyncTerminateException extends Exception {

    private final byte dataType;
    private final int code;

    public SyncTerminateException(byte dataType, int code) {
        super("sync of data " + dataType + " ended with code " + code);
        this.dataType = dataType;
        this.code = code;
    }

    public byte getDataType() {
        return dataType;
    }

    public int getCode() {
        return code;
    }
}
