package com.evratix.thinksnsplus.data.beans.pay;

/**
 * The answer to a payment request: the order it is for, none once nothing is left to pay.
 */
public class PayInfo {
    private final String order_no;

    public PayInfo(String orderNo) {
        this.order_no = orderNo;
    }

    public String getOrder_no() {
        return order_no;
    }
}
