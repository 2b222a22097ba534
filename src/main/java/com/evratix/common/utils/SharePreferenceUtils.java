package com.evratix.common.utils;

import android.content.Context;

/**
 * Whole numbers in the app's preferences; an absent key reads as 0.
 */
public class SharePreferenceUtils {
    public static int getInterger(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences("thinkcar", Context.MODE_PRIVATE).getInt(key, 0);
    }
}
