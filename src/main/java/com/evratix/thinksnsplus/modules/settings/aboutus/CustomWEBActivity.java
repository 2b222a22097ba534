/*
 * Opens the web screen from a given context with one of three sets of intent extras: a URL and a
 * title, a URL with a serial number and route type, or an array of URLs.
 */
package com.evratix.thinksnsplus.modules.settings.aboutus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Shows a web page.
 */
public class CustomWEBActivity extends Activity {

    /**
     * No new-task flag is added, so the context is expected to be an activity.
     */
    public static void start(Context context, String url, String title) {
        context.startActivity(new Intent(context, CustomWEBActivity.class)
                .putExtra("web_url", url)
                .putExtra("web_title", title));
    }

    public static void startWeb(Context context, String url, String serialNo, int routeType) {
        context.startActivity(new Intent(context, CustomWEBActivity.class)
                .putExtra("web_url", url)
                .putExtra("serialNo", serialNo)
                .putExtra("route_type", routeType));
    }

    public static void startWithUrls(Context context, String[] urls) {
        context.startActivity(new Intent(context, CustomWEBActivity.class)
                .putExtra("web_urls", urls));
    }
}
