package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import android.app.Activity;

/**
 * Pays the order order_no by card.
 */
public class CreditCardActivity extends Activity {
}
