package app.diagnose.core.util;

import android.content.Context;

import java.util.Locale;

/**
 * Diagnosis helpers: the device's country, file sizes for people.
 */
public class DiagnoseUtil {

    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    /** Bytes as B, KB or MB with two decimals, e.g. 2048000 gives "1.95MB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024f * 1024f));
    }
}
