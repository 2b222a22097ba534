/*
 * Passes error messages straight to Android's Log.e, keeping the caller's tag.
 */
package com.evratix.common.utils;

import android.util.Log;

public class MLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
