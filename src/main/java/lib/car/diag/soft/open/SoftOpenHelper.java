/*
 * Packs the saved serial number and the chosen package id into a bundle and starts
 * DiagnoseActivity with it under the soft_data extra.
 */
package lib.car.diag.soft.open;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;

import lib.core.data.prefs.SpHelper;

/**
 * Opens a software package's diagnosis on the registered device.
 */
public class SoftOpenHelper {
    public void openSoft(Activity activity, String softPackageId) {
        Bundle bundle = new Bundle();
        // Read from preferences on each call, so it follows the device registered at the moment of
        // opening.
        bundle.putString("diagnose_id", SpHelper.getInstance(activity).getString("serialNo"));
        bundle.putString("diag_model", "1");
        bundle.putString("soft_p_id", softPackageId);
        activity.startActivity(new Intent(activity, DiagnoseActivity.class).putExtra("soft_data", bundle));
    }
}
