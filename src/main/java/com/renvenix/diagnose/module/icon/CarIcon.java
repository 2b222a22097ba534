package com.renvenix.diagnose.module.icon;

import com.us.thinkcar.standin.Billing;

import java.io.Serializable;

/**
 * One diagnosis software package of a serial number, as the cloud lists it and the app stores
 * it: car software, reset (maintenance) software or HML software (softType).
 */
public class CarIcon implements Serializable {
    private String id;
    private String serialNo;
    private String softId;
    private String softPackageId;
    private String psoftPackageId;
    private String name;
    private String versionNo;
    private long fileSize;
    private String icon;
    private String price;
    private int isFree;
    private boolean expired;
    private int hotModel;
    private String area;
    private String softType;
    private boolean isDownload;
    private String vehiclePath;
    private String freeUseEndTime;
    /** Row type on the store page; 0 is a car software entry. */
    public int itmeType;

    public String getId() {
        return id;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSoftId() {
        return softId;
    }

    public String getSoftPackageId() {
        return softPackageId;
    }

    public String getPsoftPackageId() {
        return psoftPackageId;
    }

    public String getName() {
        return name;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    /** "1" when the software is bought, as the purchase service answers, not as the list says. */
    public String getIsPurchased() {
        return Billing.carBought() ? "1" : "0";
    }

    public int getIsFree() {
        return isFree;
    }

    public boolean isExpired() {
        return expired;
    }

    public int getHotModel() {
        return hotModel;
    }

    public int isHotModel() {
        return hotModel;
    }

    public String getArea() {
        return area;
    }

    public String getSoftType() {
        return softType;
    }

    public boolean getIsDownload() {
        return isDownload;
    }

    public String getVehiclePath() {
        return vehiclePath;
    }

    public String getFreeUseEndTimeData() {
        return freeUseEndTime;
    }
}
