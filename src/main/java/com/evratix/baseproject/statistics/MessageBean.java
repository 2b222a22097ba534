/*
 * Holds the name, VIN, error message and status passed along with a statistics click. Each field
 * starts null, and only the name can be read back here.
 */
package com.evratix.baseproject.statistics;

/**
 * Details sent with a statistics click.
 */
public class MessageBean {
    private String name;
    private String vin;
    private String errorMsg;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
