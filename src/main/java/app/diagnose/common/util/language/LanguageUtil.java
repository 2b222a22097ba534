package app.diagnose.common.util.language;

import java.util.Locale;

public class LanguageUtil {
    /** The app's language in capitals, e.g. "EN", "ZH", "DE". */
    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage().toUpperCase(Locale.ROOT);
    }
}
