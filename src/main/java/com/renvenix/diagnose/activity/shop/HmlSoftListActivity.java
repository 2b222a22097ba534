package com.renvenix.diagnose.activity.shop;

import android.app.Activity;

/**
 * The HML software.
 */
public class HmlSoftListActivity extends Activity {
}
