package app.diagnose.core.util;

import android.content.Context;

import java.util.Locale;

import lib.core.data.prefs.SpHelper;

/**
 * Diagnosis helpers: the device's country, file sizes for people, the menu settings ("grid_menu"
 * for the grid of basic functions, "menu_number" for numbered entries).
 */
public class DiagnoseUtil {

    public static boolean isGridMenuSupported(Context context) {
        return SpHelper.getInstance(context).getBoolean("grid_menu", false);
    }

    public static boolean isMenuNumberEnabled(Context context) {
        return SpHelper.getInstance(context).getBoolean("menu_number", true);
    }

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
