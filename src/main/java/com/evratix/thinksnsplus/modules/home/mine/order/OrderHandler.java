package com.evratix.thinksnsplus.modules.home.mine.order;

/**
 * Acts on the orders of a list.
 */
public interface OrderHandler {
    void delOrder(String orderNo, boolean showLoading);
}
