package com.evratix.thinksnsplus.modules.address;

import android.app.Activity;

/**
 * Adds a delivery address.
 */
public class AddAddressActivity extends Activity {
}
