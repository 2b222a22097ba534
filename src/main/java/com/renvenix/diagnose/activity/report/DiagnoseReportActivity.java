package com.renvenix.diagnose.activity.report;

import android.app.Activity;

/**
 * The diagnosis history.
 */
public class DiagnoseReportActivity extends Activity {
}
