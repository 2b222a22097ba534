package com.evratix.thinksnsplus.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.comment.DemoInfo;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;

import lib.core.data.prefs.SpHelper;

/**
 * Demo diagnosis without a device of one's own: the current serial number and login are saved
 * (tpms_save_sn, login_token, login_cc) for the diagnosis screens to restore, and the demo
 * package opens.
 */
public class DemoTpmsUtils {
    public static final String DEMO_SOFT_ID = "DEMO";

    public static void startDemo(Activity activity) {
        SpHelper sp = SpHelper.getInstance(activity);
        sp.putString("tpms_save_sn", sp.getString("serialNo"));
        sp.putString("login_token", sp.getString("token"));
        sp.putString("login_cc", sp.getString("user_id"));
        ApplicationConfig.isDemo = true;
        ApplicationConfig.mDemo = new DemoInfo(DEMO_SOFT_ID);
        Bundle bundle = new Bundle();
        bundle.putString("diagnose_id", DEMO_SOFT_ID);
        bundle.putString("diag_model", "0");
        bundle.putString("soft_p_id", DEMO_SOFT_ID);
        activity.startActivity(new Intent(activity, DiagnoseActivity.class).putExtra("soft_data", bundle));
    }

    public static void clearDemoInfo() {
        ApplicationConfig.isDemo = false;
        ApplicationConfig.mDemo = null;
    }
}
