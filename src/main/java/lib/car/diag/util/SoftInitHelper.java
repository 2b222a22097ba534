package lib.car.diag.util;

import android.app.Activity;

import com.us.thinkcar.standin.CloudServer;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import lib.car.diag.module.db.DaoManager;
import lib.core.data.prefs.SpHelper;

/**
 * Brings the device's software data on the phone up to date: the cart that the cloud keeps
 * for the serial number goes into the local database.
 */
public class SoftInitHelper {
    public static void init(Activity activity) {
        if (activity == null) {
            return;
        }
        String serialNo = SpHelper.getInstance(activity).getString("serialNo");
        List<String> cart = new ArrayList<>();
        for (JsonObject entry : CloudServer.find("cart", "serialNo", serialNo)) {
            cart.add(entry.get("softPackageId").getAsString());
        }
        DaoManager.getInstance(activity).getDaoSession().getShoppingCarDao().replace(serialNo, cart);
    }
}
