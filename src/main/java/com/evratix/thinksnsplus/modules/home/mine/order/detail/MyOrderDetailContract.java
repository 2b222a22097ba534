/*
 * Pairs the order detail screen with its presenter. Each presenter method takes an order number,
 * and tcodePay also takes a code; the View methods receive a loaded order, payment data, a PayPal
 * address, a tcode result with a message, and failure notices.
 */
package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import com.evratix.thinksnsplus.data.beans.order.OrderInfo;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;

/**
 * The order detail screen and its presenter.
 */
public interface MyOrderDetailContract {

    interface View {
        void setPresenter(Presenter presenter);

        void setOrderInfo(OrderInfo orderInfo);

        void setPayToken(PayInfo payInfo);

        void setPayPalURL(String url);

        void tcodePayState(boolean state, String msg);

        void loadAllError();

        void payFailed(String msg);
    }

    interface Presenter {
        void getOrderInfo(String orderNo);

        void payByPayPal(String orderNo);

        void tcodePay(String orderNo, String tcode);
    }
}
