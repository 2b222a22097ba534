package com.renvenix.diagnosemodule.utils;

/**
 * Diagnosis state shared across screens.
 */
public class DiagnoseConstants {
    /** Whether the vehicle interface is connected. */
    public static boolean driviceConnStatus = false;
    /** Reset (maintenance) diagnosis of the package RESET_PACKAGE_ID. */
    public static boolean IS_RESET = false;
    public static String RESET_PACKAGE_ID = "";
    /** Folder of the diagnosis library of the running package. */
    public static String DIAGNOSE_LIB_PATH = "";
}
