package com.renvenix.diagnose.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates as the cloud sends them ("yyyy-MM-dd HH:mm:ss") in the app's formats.
 */
public class DateUtil {
    private static final String CLOUD_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** The time in the pattern, or the text as it came when it is no such time. */
    public static String formatDate(String time, String pattern) {
        if (time == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(new SimpleDateFormat(CLOUD_FORMAT, Locale.US).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    public static String formatOrderTime(String time) {
        return formatDate(time, "MM/dd/yyyy HH:mm:ss");
    }
}
