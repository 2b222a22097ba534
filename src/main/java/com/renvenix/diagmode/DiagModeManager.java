package com.renvenix.diagmode;

import lib.car.logic.CarIconLogic;

/**
 * Whether the software list of the device is there: 105 not loaded, 102 loading, 103 loaded,
 * 104 failed.
 */
public class DiagModeManager {
    private static final DiagModeManager INSTANCE = new DiagModeManager();
    public int curMode = 105;

    public static DiagModeManager getInstance() {
        return INSTANCE;
    }

    public void loadSoftList(String serialNo) {
        CarIconLogic.getInstance().loadCarIcons(serialNo);
    }
}
