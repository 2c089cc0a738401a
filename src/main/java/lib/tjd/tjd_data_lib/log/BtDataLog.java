/*
 * Static logging helper over android.util.Log. log(...) checks the enable switch, printLog
 * optionally prefixes the caller's class, method and line, and then writes at the one configured
 * level. The tag, prefix, level and switch are static and shared by all callers, so setters affect
 * every later call.
 */
package lib.tjd.tjd_data_lib.log;

import android.util.Log;

public class BtDataLog {

    private static String logTagPrefix = "___BT_SDK___";
    private static String logTag = "Bt";

    /**
     * Every message goes out at this single level, which is Error by default. All output therefore
     * uses Log.e until setLogLevel changes it.
     */
    private static BtDataLogLevel logLevel = BtDataLogLevel.LEVEL_Error;
    private static boolean enableLog = true;
    private static boolean showCallerInfo = true;

    private static void printLog(String TAG, String log) {

        if (!enableLog) {
            return;
        }

        if (showCallerInfo) {
            StackTraceElement element = getCallerStackTraceElement();
            log = "[" + formatCaller(element) + "]：" + log;
        }

        switch (logLevel) {
            case LEVEL_Error:
                Log.e(TAG, log);
                break;
            case LEVEL_Warn:
                Log.w(TAG, log);
                break;
            case LEVEL_Info:
                Log.i(TAG, log);
                break;
            case LEVEL_Debug:
                Log.d(TAG, log);
                break;
            case LEVEL_Verbose:
                Log.v(TAG, log);
                break;
            default:
                break;
        }

    }

    public static StackTraceElement getCallerStackTraceElement() {
        // The fixed index assumes the call chain log, then printLog, then this method. Calling it
        // from any other stack depth returns a frame other than the log caller's.
        return Thread.currentThread().getStackTrace()[5];
    }

    public static void log(String log) {

        if (!enableLog) {
            return;
        }

        // With the default values the tag is "___BT_SDK___ Bt".
        BtDataLog.printLog(logTagPrefix + " " + logTag, log);

    }

    public static void setEnableLog(boolean enable) {
        BtDataLog.enableLog = enable;
    }

    public static void setLogLevel(BtDataLogLevel level) {
        BtDataLog.logLevel = level;
    }

    public static void setLogTag(String tag) {
        BtDataLog.logTag = tag;
    }

    public static void setLogTagPre(String tag) {
        BtDataLog.logTagPrefix = tag;
    }

    public static void log(String TAG, String log) {

        if (!enableLog) {
            return;
        }

        BtDataLog.printLog(TAG, log);

    }

    private static String formatCaller(StackTraceElement element) {
        String callerClazzName = element.getClassName();
        // Drops the package, so lib.tjd.Foo becomes Foo. With no dot, lastIndexOf gives -1 and the
        // whole name is kept. The result looks like Foo.bar(L:42).
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);

        return String.format("%s.%s(L:%d)",
                callerClazzName,
                element.getMethodName(),
                element.getLineNumber());
    }

}
