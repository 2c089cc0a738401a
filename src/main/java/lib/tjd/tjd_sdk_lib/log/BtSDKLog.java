/*
 * A static logger that writes to Android Log and can prefix each message with the caller's class,
 * method and line. Its settings are global, shared by every caller and changed through static
 * setters. The level chooses which Log method prints a message; it does not filter messages.
 */
package lib.tjd.tjd_sdk_lib.log;

import android.util.Log;

public class BtSDKLog {
    private static boolean enableLog = true;
    private static boolean includeCallerInfo = true;
    /**
     * Must not be null: printLog switches on it, and a switch on a null enum throws
     * NullPointerException.
     */
    private static BtSDKLogLevel logLevel = BtSDKLogLevel.LEVEL_Error;
    private static String logTag = "Bt";
    private static String logTagPrefix = "___BT_SDK___";

    private static void printLog(String tag, String msg) {
        if (enableLog) {
            if (includeCallerInfo) {
                msg = "[" + formatCaller(getCallerElement()) + "]：" + msg;
            }
            switch (logLevel) {
                case LEVEL_Verbose:
                    Log.v(tag, msg);
                    return;
                case LEVEL_Debug:
                    Log.d(tag, msg);
                    return;
                case LEVEL_Info:
                    Log.i(tag, msg);
                    return;
                case LEVEL_Warn:
                    Log.w(tag, msg);
                    return;
                case LEVEL_Error:
                    Log.e(tag, msg);
                    return;
            }
        }
    }

    public static void log(String msg) {
        if (enableLog) {
            // With the default settings the tag is "___BT_SDK___ Bt": the prefix, a space, then
            // the tag.
            printLog(logTagPrefix + " " + logTag, msg);
        }
    }

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void setLogLevel(BtSDKLogLevel btSDKLogLevel) {
        logLevel = btSDKLogLevel;
    }

    public static void setLogTag(String tag) {
        logTag = tag;
    }

    public static void setLogTagPre(String prefix) {
        logTagPrefix = prefix;
    }

    public static void log(String tag, String msg) {
        if (enableLog) {
            printLog(tag, msg);
        }
    }

    private static String formatCaller(StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        // For class com.a.Foo the text after the last dot is Foo; a name with no dot stays whole,
        // because lastIndexOf returns -1.
        return String.format("%s.%s(L:%d)", new Object[]{className.substring(className.lastIndexOf(".") + 1), stackTraceElement.getMethodName(), Integer.valueOf(stackTraceElement.getLineNumber())});
    }

    // Index 5 skips the stack frames of this logger to reach the caller of log().
    static StackTraceElement getCallerElement() {
        // Both log overloads reach this point at the same stack depth, so one index fits both;
        // adding a wrapper method would change which frame is picked.
        return Thread.currentThread().getStackTrace()[5];
    }
}
