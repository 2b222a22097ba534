package com.renvenix.diagnose.Activity.downloadsoft;

import android.app.Activity;

/**
 * Downloads the software package softPackageID.
 */
public class DiagSoftDownloadActvitiy extends Activity {
}
