package com.renvenix.diagnose.activity.shop;

import android.app.Activity;

/**
 * A software package's detail (car), or the cart (flag 2).
 */
public class SoftDetailActivity extends Activity {
}
