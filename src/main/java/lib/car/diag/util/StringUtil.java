/*
 * Passes the emptiness check through to the common StringUtils helper.
 */
package lib.car.diag.util;

import com.evratix.common.utils.StringUtils;

public class StringUtil {
    /** Null or "". */
    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }
}
