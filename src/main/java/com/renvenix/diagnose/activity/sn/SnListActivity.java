package com.renvenix.diagnose.activity.sn;

import android.app.Activity;

/**
 * The user's devices and their serial numbers.
 */
public class SnListActivity extends Activity {
}
