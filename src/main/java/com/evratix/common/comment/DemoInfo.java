package com.evratix.common.comment;

/**
 * The device a demo runs on.
 */
public class DemoInfo {
    private final String device_sn;

    public DemoInfo(String deviceSn) {
        this.device_sn = deviceSn;
    }

    public String getDevice_sn() {
        return device_sn;
    }
}
