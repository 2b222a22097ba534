package com.renvenix.diagnose.Common;

public class StringCheckUtils {
    /** Null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
