package com.renvenix.diagnose.activity.remote.start;

import android.app.Activity;

/**
 * Starts a remote diagnosis session.
 */
public class RemoteStartActivity extends Activity {
}
