package lib.core.diag.text;

public class TextCheckUtil {
    /** Null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
