package lib.core.device;

import com.us.thinkcar.standin.Vci;

/**
 * The vehicle interface the app works with.
 */
public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    /** The current device's address, null without one. */
    public String getCurrentDevice() {
        return Vci.address();
    }
}
