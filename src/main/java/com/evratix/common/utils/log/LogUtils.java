/*
 * Passes debug and error messages straight to Android's Log with the caller's tag.
 */
package com.evratix.common.utils.log;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
