package com.evratix.thinksnsplus.modules.login;

import android.app.Activity;

/**
 * Sign-in.
 */
public class LoginActivityNew extends Activity {
}
