package com.renvenix.diagnose.Activity.Bluetooth;

import android.app.Activity;

/**
 * Pairs and connects the vehicle interface over Bluetooth.
 */
public class BluetoothActivity extends Activity {
}
