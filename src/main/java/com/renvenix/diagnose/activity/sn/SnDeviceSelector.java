package com.renvenix.diagnose.activity.sn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.us.thinkcar.R;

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
        new AlertDialog.Builder(activity)
                .setTitle(R.string.sn_select_device)
                .setItems(new String[]{serialNo}, (d, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("diagnose_id", serialNo);
                    bundle.putString("diag_model", "1");
                    bundle.putString("soft_p_id", "AUTOSEARCH");
                    activity.startActivity(new Intent(activity, DiagnoseActivity.class).putExtra("soft_data", bundle));
                })
                .show();
    }
}
