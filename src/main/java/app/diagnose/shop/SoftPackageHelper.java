/*
 * Starts SoftDetailActivity from the given activity, with the package id in the "softPackageId"
 * extra for that screen to read.
 */
package app.diagnose.shop;

import android.app.Activity;
import android.content.Intent;

import com.renvenix.diagnose.activity.shop.SoftDetailActivity;

/**
 * Opens a software package's screens.
 */
public class SoftPackageHelper {
    public void openDetail(Activity activity, String softPackageId) {
        activity.startActivity(new Intent(activity, SoftDetailActivity.class).putExtra("softPackageId", softPackageId));
    }
}
