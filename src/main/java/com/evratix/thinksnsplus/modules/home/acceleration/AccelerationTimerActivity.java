package com.evratix.thinksnsplus.modules.home.acceleration;

import android.app.Activity;

/**
 * Times the car's acceleration.
 */
public class AccelerationTimerActivity extends Activity {
}
