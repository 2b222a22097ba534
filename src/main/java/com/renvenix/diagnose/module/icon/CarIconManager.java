package com.renvenix.diagnose.module.icon;

import android.content.Context;

import app.diagnose.data.db.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the software stored for a serial number in the local database.
 */
public class CarIconManager {
    private final Context context;

    private CarIconManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CarIconManager getInstance(Context context) {
        return new CarIconManager(context);
    }

    public CarIcon getCarIcon(String serialNo, String softPackageId) {
        return DBManager.getInstance(context).queryCarIcon(serialNo, softPackageId);
    }

    /** The versions of the package on the device: its version once downloaded, else none. */
    public List<CarVersion> getCarVersions(String serialNo, String softPackageId) {
        List<CarVersion> versions = new ArrayList<>();
        CarIcon icon = getCarIcon(serialNo, softPackageId);
        if (icon != null && icon.getIsDownload() && icon.getVersionNo() != null) {
            versions.add(new CarVersion(icon.getVersionNo()));
        }
        return versions;
    }
}
