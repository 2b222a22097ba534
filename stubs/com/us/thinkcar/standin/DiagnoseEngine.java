/*
 * Stand-in for the diagnosis engine that runs on the vehicle interface: started for a package, it
 * answers with the menu the data gives for it ("menus": {package: {"menuType", "title", "help",
 * "status", "firstItem", "firstItemForDiag", "items": [{"id", "title"}]}}); it records every
 * feedback the app sends, in order.
 */
package com.us.thinkcar.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class DiagnoseEngine {
    /** Each feedback as {type, data, code}. */
    public static final List<String[]> FEEDBACK = new ArrayList<>();

    private DiagnoseEngine() {
    }

    /** The package's first menu, null when the data has none. */
    public static synchronized JsonObject start(String softPackageId) {
        JsonObject menus = StandInData.object("menus");
        return softPackageId != null && menus.has(softPackageId) ? menus.getAsJsonObject(softPackageId) : null;
    }

    public static synchronized void feedback(String type, String data, int code) {
        FEEDBACK.add(new String[]{type, data, String.valueOf(code)});
    }
}
