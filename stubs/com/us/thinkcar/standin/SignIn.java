/*
 * Stand-in for the sign-in service: the signed-in user ("user": {"id", "name", "avatar",
 * "devices": the number of the user's devices}) and the registered serial number ("serialNo")
 * come from the stand-in data and are written to the app's preferences and user cache as a
 * sign-in would. Without them the app is signed out and unregistered.
 */
package com.us.thinkcar.standin;

import android.content.Context;

import com.google.gson.JsonObject;

import lib.core.data.prefs.SpHelper;

public final class SignIn {
    private SignIn() {
    }

    public static void restore(Context context) {
        SpHelper sp = SpHelper.getInstance(context);
        JsonObject user = StandInData.object("user");
        if (user.has("id")) {
            String id = user.get("id").getAsString();
            sp.putString("user_id", id);
            sp.putString("token", "session-" + id);
            sp.putString("user_info_" + id, user.toString());
            sp.put("devices_num" + id, user.has("devices") ? user.get("devices").getAsInt() : 0);
        } else {
            sp.putString("user_id", "");
            sp.putString("token", "");
        }
        String serialNo = StandInData.string("serialNo");
        sp.putString("serialNo", serialNo == null ? "" : serialNo);
    }
}
