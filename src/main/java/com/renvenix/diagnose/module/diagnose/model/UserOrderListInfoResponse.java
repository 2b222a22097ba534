/*
 * Wraps the order list given to the constructor; getOrderList hands back that same list reference,
 * so changes made through it show in the response.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.evratix.thinksnsplus.data.beans.order.OrderInfo;

import java.util.List;

/**
 * A user's orders as the cloud lists them.
 */
public class UserOrderListInfoResponse {
    private final List<OrderInfo> orderList;

    public UserOrderListInfoResponse(List<OrderInfo> orderList) {
        this.orderList = orderList;
    }

    public List<OrderInfo> getOrderList() {
        return orderList;
    }
}
