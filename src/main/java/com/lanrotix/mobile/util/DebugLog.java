/*
 * Forwards tagged messages to android.util.Log at four levels, but only while islog is true and
 * the message is non-null.
 */
package com.lanrotix.mobile.util;

import android.util.Log;

/**
 * 输出调试信息工具类
 * 
 */
public class DebugLog {

    /**
     * Starts false, so every call stays silent until some code sets it.
     */
    public static boolean islog = false;

    public static void debugLogInfo(String tag, String msg) {
        if (msg != null && islog) {
            Log.i(tag, msg);
        }
    }

    public static void debugLogError(String tag, String msg) {
        if (msg != null && islog) {
            Log.e(tag, msg);
        }
    }

    public static void debugLogWarn(String tag, String msg) {
        if (msg != null && islog) {
            Log.w(tag, msg);
        }
    }

    public static void debugLogSys(String tag, String msg) {
        if (msg != null && islog) {
            Log.d(tag, msg);
        }
    }

}
