package com.renvenix.diagnosemodule.utils;

/**
 * Types of the feedback the app sends to the diagnosis engine.
 */
public class FeedbackUtil {
    /** The answer to a menu list. */
    public static String getMenuListType() {
        return "menu_list";
    }
}
