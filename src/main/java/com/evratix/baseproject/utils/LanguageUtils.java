/*
 * Builds a language tag from the default locale, joining language and country with a hyphen only
 * when a country is set; French with no country gives fr.
 */
package com.evratix.baseproject.utils;

import java.util.Locale;

public class LanguageUtils {
    /** The app's language, as "en" or "en-us". */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getCountry().isEmpty() ? locale.getLanguage()
                : (locale.getLanguage() + "-" + locale.getCountry()).toLowerCase(Locale.ROOT);
    }
}
