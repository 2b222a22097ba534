package lib.car.diag.module.config;

import android.content.Context;

import com.us.thinkcar.standin.Billing;

/**
 * Diagnosis configuration of the store: the area filter's "all", and whether the device's car
 * software was bought.
 */
public class DiagnoseConfig {
    public static final String AREA_ALL = "ALL";

    public static DiagnoseConfig getInstance(Context context) {
        return new DiagnoseConfig();
    }

    public boolean isCarBought() {
        return Billing.carBought();
    }
}
