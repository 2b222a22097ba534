/*
 * Write-side record of one package for the purchase screens: callers fill the private name, price,
 * size, id, package id and version through the setters, while the public icon and orPrice fields
 * are assigned directly. Price and orPrice are doubles and file size a long, with no unit set
 * here.
 */
package com.renvenix.diagnose.module.diagnose.model;

/**
 * A software package as the purchase screens take it.
 */
public class X431PadDtoSoft {
    private String softName;
    private double price;
    private long fileSize;
    private String softId;
    private String softPackageID;
    private String versionNo;
    public String icon;
    public double orPrice;

    public void setSoftName(String softName) {
        this.softName = softName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setSoftId(String softId) {
        this.softId = softId;
    }

    public void setSoftPackageID(String softPackageID) {
        this.softPackageID = softPackageID;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
