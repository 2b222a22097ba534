package lib.core.diag.util;

import com.us.thinkcar.standin.Billing;

public class RenewCheckUtil {
    /** Whether the device's software subscription needs renewing. */
    public static boolean isRenewNeeded() {
        return Billing.renewalNeeded();
    }
}
