/*
 * One emptiness test for any CharSequence; text of only spaces counts as non-empty.
 */
package com.evratix.common.utils;

public class StringUtils {
    /** Null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
