package com.renvenix.diagnose.activity.btfirwarefix;

import android.app.Activity;

/**
 * Bluetooth firmware repair.
 */
public class BluetoothFirwareFixActivity extends Activity {
}
