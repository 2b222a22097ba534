/*
 * Reports whether the device is online through DeviceUtils.hasInternet, which checks the active
 * network.
 */
package com.evratix.common.utils;

import android.content.Context;

import com.evratix.imsdk.utils.common.DeviceUtils;

public class NetUtils {
    public static boolean netIsConnected(Context context) {
        return DeviceUtils.hasInternet(context);
    }
}
