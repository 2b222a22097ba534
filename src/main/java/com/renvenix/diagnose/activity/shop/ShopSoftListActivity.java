package com.renvenix.diagnose.activity.shop;

import android.app.Activity;

/**
 * Software lists by flag: 1 car software, 2 reset software, 6 the software to choose with a device.
 */
public class ShopSoftListActivity extends Activity {
}
