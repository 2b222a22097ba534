package com.renvenix.diagnose.activity.shop;

import android.app.Activity;

/**
 * The devices and parts on sale.
 */
public class ShopDeviceListActivity extends Activity {
}
