package lib.car.diag.util;

public class StringUtil {
    /** Null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
