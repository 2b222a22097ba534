package com.evratix.thinksnsplus.utils;

import android.content.Context;

import com.us.thinkcar.standin.Analytics;

/**
 * Queues the app's statistical tasks (licence and software checks) for the statistics service.
 */
public class AppStatisticalUtils {

    public static void addAppStatisticalTask(Context context, int type, boolean success) {
        Analytics.record("task_" + type, success);
    }

    public static void addAppStatisticalTask(Context context, int type, boolean success, int code, int step) {
        Analytics.record("task_" + type, success + "," + code + "," + step);
    }
}
