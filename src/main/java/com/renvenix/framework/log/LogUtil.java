/*
 * Forwards the tag and message unchanged to Android's Log at info or debug level.
 */
package com.renvenix.framework.log;

import android.util.Log;

public class LogUtil {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
