package com.renvenix.diagnose.module.icon;

/**
 * A version of a software package that is on the device.
 */
public class CarVersion {
    private final String versionNo;

    public CarVersion(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getVersionNo() {
        return versionNo;
    }
}
