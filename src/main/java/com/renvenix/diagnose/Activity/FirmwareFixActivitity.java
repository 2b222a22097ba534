package com.renvenix.diagnose.Activity;

import android.app.Activity;

/**
 * Firmware repair; is_tpms=true repairs the TPMS tool's firmware.
 */
public class FirmwareFixActivitity extends Activity {
}
