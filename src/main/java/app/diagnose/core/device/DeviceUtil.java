package app.diagnose.core.device;

import com.evratix.common.base.BaseApplication;

import lib.core.data.prefs.SpHelper;

/**
 * How the device's back key works in a diagnosis ("back_mode": simple, confirm or engine).
 */
public class DeviceUtil {
    private static String backMode() {
        return SpHelper.getInstance(BaseApplication.getContext()).getString("back_mode", "simple");
    }

    public static boolean isSimpleBack() {
        return "simple".equals(backMode());
    }

    public static boolean isConfirmBack() {
        return "confirm".equals(backMode());
    }
}
