/*
 * Stand-in data: the JSON file that the setting thinkcar.data (a system property) names, read
 * once; without the setting every stand-in starts empty. The stand-ins keep their records here.
 */
package com.us.thinkcar.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class StandInData {
    private static JsonObject data;

    private StandInData() {
    }

    public static synchronized JsonObject get() {
        if (data == null) {
            String path = System.getProperty("thinkcar.data", "");
            try {
                data = path.isEmpty() ? new JsonObject()
                        : JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read thinkcar.data " + path, e);
            }
        }
        return data;
    }

    /** Forgets what was read, so the next get() reads the file the setting names now. */
    public static synchronized void reset() {
        data = null;
    }

    /** A top-level text value, or null. */
    public static String string(String key) {
        JsonElement value = get().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A top-level object, empty when absent. */
    public static JsonObject object(String key) {
        return get().has(key) ? get().getAsJsonObject(key) : new JsonObject();
    }

    /** A top-level list, created empty when absent so records can be added to it. */
    public static synchronized JsonArray list(String key) {
        if (!get().has(key) || !get().get(key).isJsonArray()) {
            get().add(key, new JsonArray());
        }
        return get().getAsJsonArray(key);
    }
}
