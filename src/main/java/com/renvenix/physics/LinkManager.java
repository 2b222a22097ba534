/*
 * Process-wide singleton over the Vci calls that always reports a Bluetooth link.
 */
package com.renvenix.physics;

import com.us.thinkcar.standin.Vci;

/**
 * The link to the vehicle interface, over Bluetooth.
 */
public class LinkManager {
    private static final LinkManager INSTANCE = new LinkManager();

    public static LinkManager getInstance() {
        return INSTANCE;
    }

    public boolean isBluetoothLink() {
        return true;
    }

    public boolean connect(String device) {
        return Vci.connect(device);
    }

    public void closeLink() {
        Vci.disconnect();
    }

    /**
     * Only disconnects, just as closeLink does; a reconnect needs a new connect call.
     */
    public void resetLink() {
        Vci.disconnect();
    }
}
