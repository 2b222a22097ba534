/*
 * Singleton that offers the serial number saved in preferences as the only choice in a titled
 * list; picking it launches the AUTOSEARCH package through SoftOpenHelper, which reads that saved
 * serial number again.
 */
package com.renvenix.diagnose.activity.sn;

import android.app.Activity;
import android.app.AlertDialog;

import com.us.thinkcar.R;

import lib.car.diag.soft.open.SoftOpenHelper;
import lib.core.data.prefs.SpHelper;

/**
 * Picks the registered device to run full-system diagnosis (AUTOSEARCH) on.
 */
public class SnDeviceSelector {
    private static final SnDeviceSelector INSTANCE = new SnDeviceSelector();

    public static SnDeviceSelector getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        String serialNo = SpHelper.getInstance(activity).getString("serialNo");
        // The tapped index is not read, so any pick opens full-system diagnosis, with a new helper
        // made for each tap.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.sn_select_device)
                .setItems(new String[]{serialNo}, (d, which) -> new SoftOpenHelper().openSoft(activity, "AUTOSEARCH"))
                .show();
    }
}
