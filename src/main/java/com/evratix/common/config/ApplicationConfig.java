package com.evratix.common.config;

import android.content.Context;

import com.evratix.common.comment.DemoInfo;

/**
 * App-wide modes: demo and TPMS sessions.
 */
public class ApplicationConfig {
    public static Context context;
    public static boolean isDemo = false;
    public static boolean isTpms = false;
    /** The demo device while a demo runs. */
    public static DemoInfo mDemo;
}
