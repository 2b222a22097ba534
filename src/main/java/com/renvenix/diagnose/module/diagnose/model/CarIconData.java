package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;

/**
 * How much software comes with a serial number: car models and reset packages to choose.
 */
public class CarIconData implements Serializable {
    private int model_select_number;
    private int reset_select_number;

    public int getModel_select_number() {
        return model_select_number;
    }

    public int getReset_select_number() {
        return reset_select_number;
    }
}
