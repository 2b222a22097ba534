package com.renvenix.diagnose.Activity;

/**
 * Which variant of the app this build is.
 */
public class AppVariant {
    /** The alternate variant; this build is the main one. */
    public static boolean isAlternate() {
        return false;
    }
}
