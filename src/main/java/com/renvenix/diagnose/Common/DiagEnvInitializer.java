package com.renvenix.diagnose.Common;

import android.app.Activity;

import com.evratix.baseproject.eventbus.CommonEvent;
import com.us.thinkcar.standin.Billing;

import lib.core.data.prefs.SpHelper;

import org.simple.eventbus.EventBus;

/**
 * Prepares the diagnosis environment: asks the licence server for the device's licence and
 * reports a refusal as event 68.
 */
public class DiagEnvInitializer {
    public static void init(Activity activity) {
        if (activity == null) {
            return;
        }
        String serialNo = SpHelper.getInstance(activity).getString("serialNo");
        if (!Billing.licenceGranted(serialNo)) {
            EventBus.getDefault().post(new CommonEvent(68, true, null));
        }
    }
}
