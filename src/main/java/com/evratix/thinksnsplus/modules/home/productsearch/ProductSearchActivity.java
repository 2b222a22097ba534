package com.evratix.thinksnsplus.modules.home.productsearch;

import android.app.Activity;

/**
 * Searches the store.
 */
public class ProductSearchActivity extends Activity {
}
