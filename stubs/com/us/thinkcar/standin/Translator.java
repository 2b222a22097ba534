/*
 * Stand-in for the translation service: answers from the data's "translations" ({text:
 * translation}) and fails for a text it has none for. It records each text it is given.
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
        JsonObject translations = StandInData.get().has("translations") ? StandInData.get().getAsJsonObject("translations") : new JsonObject();
        if (!translations.has(text)) {
            throw new IllegalArgumentException("no translation for " + text);
        }
        return translations.get(text).getAsString();
    }
}
