package com.renvenix.diagnose.Activity.diagnose.base;

import android.app.Activity;

/**
 * Runs a diagnosis of the package in the soft_data bundle.
 */
public class DiagnoseActivity extends Activity {
}
