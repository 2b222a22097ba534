package com.renvenix.diagnose.activity.shop;

/**
 * Software packages to download.
 */
public class CarIconDownloadAdapter {
    /** Hears about a package's icon. */
    public interface IconCallback {
    }
}
