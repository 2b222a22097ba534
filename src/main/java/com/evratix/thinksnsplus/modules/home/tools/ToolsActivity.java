package com.evratix.thinksnsplus.modules.home.tools;

import android.app.Activity;

/**
 * Small tools.
 */
public class ToolsActivity extends Activity {
}
