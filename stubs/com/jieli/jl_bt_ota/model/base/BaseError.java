/* Stand-in for the Jieli OTA SDK (com.jieli.jl_bt_ota), written from the app's calls: the device is not rebuilt; an upgrade reads the firmware file it is given and reports start, progress over its bytes and completion, or an error for a missing or empty file. */
package com.jieli.jl_bt_ota.model.base;

public class BaseError {
    /** Codes of the errors the stand-in reports. */
    public static final int ERROR_NO_DEVICE = 4096, ERROR_OTA_FILE = 4097, ERROR_OTA_IN_PROGRESS = 4098;

    private final int code;
    private final int subCode;
    private final String message;

    public BaseError(int code, String message) {
        this(code, 0, message);
    }

    public BaseError(int code, int subCode, String message) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    public int getCode() { return code; }

    public int getSubCode() { return subCode; }

    public String getMessage() { return message; }

    @Override
    public String toString() {
        return "BaseError{code=" + code + ", subCode=" + subCode + ", message='" + message + "'}";
    }
}
