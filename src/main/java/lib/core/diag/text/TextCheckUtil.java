/*
 * Reports whether text is null or empty through StringUtils.isEmpty.
 */
package lib.core.diag.text;

import com.evratix.common.utils.StringUtils;

public class TextCheckUtil {
    /** Null or "". */
    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }
}
