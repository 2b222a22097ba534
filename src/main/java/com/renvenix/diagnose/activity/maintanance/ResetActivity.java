package com.renvenix.diagnose.activity.maintanance;

import android.app.Activity;

/**
 * The reset (maintenance) software.
 */
public class ResetActivity extends Activity {
}
