package lib.car.diag.helper;

import lib.core.diag.util.RenewCheckUtil;

/**
 * The product's configuration: store mode (a grid of devices, the list rebuilt only on a device
 * change), the HML software row, and the new Mini product (prices hidden, reset software only
 * for bought cars).
 */
public class ProductConfig {
    public static boolean STORE_MODE = false;
    public static boolean HML_ENABLED = true;
    public static boolean NEW_MINI = false;

    public static boolean isStoreMode() {
        return STORE_MODE;
    }

    public static boolean isHmlEnabled() {
        return HML_ENABLED;
    }

    public static boolean isNewMini() {
        return NEW_MINI;
    }

    /** Software is renewed before it is opened or bought while a renewal is needed. */
    public static boolean needSafeRenew() {
        return RenewCheckUtil.isRenewNeeded();
    }
}
