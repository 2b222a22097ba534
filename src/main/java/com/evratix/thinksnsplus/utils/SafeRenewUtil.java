package com.evratix.thinksnsplus.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.us.thinkcar.R;

/**
 * Tells that the software subscription needs renewing (type 0 from the home page, 1 from the store).
 */
public class SafeRenewUtil {
    public static void showSafeRenewDialog(Activity activity, int type) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.safe_renew_title)
                .setMessage(R.string.safe_renew_tip)
                .setPositiveButton(R.string.confirm, null)
                .show();
    }
}
