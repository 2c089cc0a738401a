/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the device is not rebuilt; a file sent to the watch is read and its progress reported over its bytes, or an error for a missing or empty file. */
package com.jieli.jl_rcsp.model.base;

public class BaseError {
    /** Codes of the errors the stand-in reports. */
    public static final int ERROR_NO_DEVICE = 4096, ERROR_BAD_FILE = 4097, ERROR_NO_FILE = 4100;

    private final int code;
    private final String message;

    public BaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
