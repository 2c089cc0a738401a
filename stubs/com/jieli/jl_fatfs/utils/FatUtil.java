/* Stand-in for the Jieli FAT file library (com.jieli.jl_fatfs), written from the app's calls. */
package com.jieli.jl_fatfs.utils;

import java.io.File;
import java.util.Locale;

public class FatUtil {
    public static final int FR_OK = 0, FR_NO_FILE = 4, FR_INVALID_PARAMETER = 19, FR_DENIED = 7;

    /** The path a local file gets on the watch: "/" and its name without extension, upper case. */
    public static String getFatFilePath(String localPath) {
        String name = new File(localPath).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) name = name.substring(0, dot);
        return "/" + name.toUpperCase(Locale.ROOT);
    }

    public static String getFatFsErrorCodeMsg(int code) {
        switch (code) {
            case FR_OK: return "succeeded";
            case FR_NO_FILE: return "no such file";
            case FR_DENIED: return "access denied";
            case FR_INVALID_PARAMETER: return "invalid parameter";
            default: return "error " + code;
        }
    }
}
