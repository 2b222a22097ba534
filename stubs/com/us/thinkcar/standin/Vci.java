/*
 * Stand-in for the vehicle communication interface, a Bluetooth device: the data's "device"
 * ({"address", "connectable"}) says whether there is one and whether it connects; it keeps the
 * connection state and the flashlight state.
 */
package com.us.thinkcar.standin;

import com.google.gson.JsonObject;

public final class Vci {
    private static boolean connected;
    private static boolean flashlightOn;

    private Vci() {
    }

    /** The device's address, or null without a device. */
    public static String address() {
        JsonObject device = StandInData.object("device");
        return device.has("address") ? device.get("address").getAsString() : null;
    }

    public static synchronized boolean connect(String address) {
        JsonObject device = StandInData.object("device");
        connected = address != null && address.equals(address())
                && (!device.has("connectable") || device.get("connectable").getAsBoolean());
        return connected;
    }

    public static synchronized void disconnect() {
        connected = false;
    }

    public static synchronized boolean isConnected() {
        return connected;
    }

    public static synchronized void setFlashlight(boolean on) {
        flashlightOn = on;
    }

    public static synchronized boolean isFlashlightOn() {
        return flashlightOn;
    }
}
