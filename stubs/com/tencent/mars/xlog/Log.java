// Stands in for Tencent Mars xlog's Log (com.tencent.mars:mars-xlog is not served): hands on to android.util.Log.
package com.tencent.mars.xlog;

public final class Log {
    /**
     * Mars xlog formats whenever args is non-null, so there an empty array still runs
     * String.format; here such a format passes through untouched.
     */
    private static String format(String format, Object[] args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    public static void d(String tag, String format, Object... args) {
        android.util.Log.d(tag, format(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        android.util.Log.i(tag, format(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        android.util.Log.w(tag, format(format, args));
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        android.util.Log.e(tag, format(format, args), tr);
    }
}
