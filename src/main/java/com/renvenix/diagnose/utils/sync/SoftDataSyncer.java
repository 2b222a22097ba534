/*
 * Reads the package's local row through CarIconManager, then, only when asked to flag upgrades,
 * fetches the cloud list for the serial number on the caller's thread and writes one preference
 * flag for the package when versions differ. Instances hold only the application context.
 */
package com.renvenix.diagnose.utils.sync;

import android.content.Context;

import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.us.thinkcar.standin.CloudServer;

import java.util.List;

import lib.core.data.prefs.SpHelper;

/**
 * Compares a downloaded package with the cloud and flags an upgrade when the cloud has another
 * version ("tcar_software_has_upgrade" + serial + package).
 */
public class SoftDataSyncer {
    private final Context context;

    private SoftDataSyncer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SoftDataSyncer getInstance(Context context) {
        return new SoftDataSyncer(context);
    }

    public void sync(String serialNo, String softPackageId, boolean flagUpgrade) {
        CarIcon local = CarIconManager.getInstance(context).getCarIcon(serialNo, softPackageId);
        // Without a local row there is nothing to compare, and with flagUpgrade false the cloud is
        // never queried.
        if (local == null || !flagUpgrade) {
            return;
        }
        List<CarIcon> remote = CloudServer.find("carIcons", "serialNo", serialNo, CarIcon.class);
        for (CarIcon icon : remote) {
            // A cloud entry for the same package whose version text differs in any way sets the
            // flag, whether newer or older; e.g. local "1.0" and cloud "1.1" for serial "A" and
            // package "B" set key tcar_software_has_upgradeAB to true. Nothing here clears it.
            if (softPackageId.equals(icon.getSoftPackageId()) && icon.getVersionNo() != null
                    && !icon.getVersionNo().equals(local.getVersionNo())) {
                SpHelper.getInstance(context).putBoolean("tcar_software_has_upgrade" + serialNo + softPackageId, true);
            }
        }
    }
}
