/*
 * Adds the light status bar flag to an activity's window decor view; a null activity is ignored.
 */
package com.evratix.common.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtils {
    /** Dark status bar icons over a light page. */
    public static void setLightMode(Activity activity) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The OR keeps every system UI flag already set and only adds this one.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
