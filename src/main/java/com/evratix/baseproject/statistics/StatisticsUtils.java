package com.evratix.baseproject.statistics;

import com.us.thinkcar.standin.Analytics;

/**
 * Sends click statistics to the analytics service.
 */
public class StatisticsUtils {

    public static void click(String key) {
        click(key, null);
    }

    public static void click(String key, MessageBean messageBean) {
        Analytics.record(key, messageBean);
    }
}
