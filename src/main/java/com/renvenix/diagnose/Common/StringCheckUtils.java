/*
 * Forwards the emptiness check to the common StringUtils.
 */
package com.renvenix.diagnose.Common;

import com.evratix.common.utils.StringUtils;

public class StringCheckUtils {
    /** Null or "". */
    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }
}
