/*
 * Stand-in for the app's cloud server: one in-process store of the records the repositories ask
 * for, kept by collection name ("carIcons", "orders", "ads", "products", "addresses", ...) in the
 * stand-in data. It filters, adds and deletes for real; a collection that is absent is empty.
 */
package com.us.thinkcar.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CloudServer {
    private static final Gson GSON = new Gson();

    private CloudServer() {
    }

    /** The records of a collection whose field has the value (every record when field is null). */
    public static synchronized List<JsonObject> find(String collection, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : StandInData.list(collection)) {
            JsonObject record = element.getAsJsonObject();
            if (field == null || matches(record, field, value)) {
                found.add(record);
            }
        }
        return found;
    }

    private static boolean matches(JsonObject record, String field, String value) {
        return record.has(field) && !record.get(field).isJsonNull() && record.get(field).getAsString().equals(value);
    }

    /** The same records as objects of the given type. */
    public static <T> List<T> find(String collection, String field, String value, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (JsonObject record : find(collection, field, value)) {
            found.add(GSON.fromJson(record, type));
        }
        return found;
    }

    public static synchronized void add(String collection, Object record) {
        StandInData.list(collection).add(GSON.toJsonTree(record));
    }

    /** Deletes the records whose field has the value; answers how many went. */
    public static synchronized int delete(String collection, String field, String value) {
        int deleted = 0;
        JsonArray records = StandInData.list(collection);
        for (Iterator<JsonElement> it = records.iterator(); it.hasNext(); ) {
            JsonObject record = it.next().getAsJsonObject();
            if (matches(record, field, value)) {
                it.remove();
                deleted++;
            }
        }
        return deleted;
    }
}
