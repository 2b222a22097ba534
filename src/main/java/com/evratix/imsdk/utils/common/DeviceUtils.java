/*
 * Two device helpers: one forwards an on or off flashlight request to Vci, and the other asks the
 * connectivity service for the active network and reports whether that network is connected.
 */
package com.evratix.imsdk.utils.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.us.thinkcar.standin.Vci;

public class DeviceUtils {

    /** Turns the vehicle interface's flashlight on or off. */
    public static void changeFlashLight(boolean on, Context context) {
        Vci.setFlashlight(on);
    }

    public static boolean hasInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and the lack of any active network both leave info null,
        // which the next line turns into false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
