/*
 * Stand-in for the translation service: answers from the data's "translations" ({text:
 * translation}) and fails for a text it has none for; a leading menu number ("[1]") is kept and the
 * rest translated. It records each text it is given.
 */
package com.us.thinkcar.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Translator {
    public static final List<String> REQUESTS = new ArrayList<>();

    private Translator() {
    }

    public static synchronized String translate(String text) {
        REQUESTS.add(text);
        JsonObject translations = StandInData.object("translations");
        String number = text.replaceFirst("(?s)^(\\[\\d+])?.*", "$1");
        String rest = text.substring(number.length());
        if (!translations.has(rest)) {
            throw new IllegalArgumentException("no translation for " + text);
        }
        return number + translations.get(rest).getAsString();
    }
}
