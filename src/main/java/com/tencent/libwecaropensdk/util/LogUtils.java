/*
 * Each method passes its tag and message unchanged to the android.util.Log call of the same level.
 * The Throwable overload of e also passes the throwable on, so its stack trace is logged.
 */
package com.tencent.libwecaropensdk.util;

import android.util.Log;

/**
 * Writes the SDK's log lines to android.util.Log.
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
