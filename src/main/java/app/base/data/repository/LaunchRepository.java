package app.base.data.repository;

import com.evratix.thinksnsplus.data.beans.order.OrderInfo;
import com.renvenix.diagnose.module.diagnose.model.UserOrderListInfoResponse;
import com.us.thinkcar.standin.Billing;
import com.us.thinkcar.standin.CloudServer;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * The cloud calls for orders and their payment.
 */
public class LaunchRepository {

    /** The orders of the device's serial number. */
    public Observable<UserOrderListInfoResponse> getUserOrderList(String serialNo) {
        return Observable.fromCallable(() -> new UserOrderListInfoResponse(
                CloudServer.find("orders", "device_sn", serialNo, OrderInfo.class)));
    }

    /** The order of the number; an empty list when the cloud has none. */
    public Observable<List<OrderInfo>> getOrderInfo(String orderNo) {
        return Observable.fromCallable(() -> CloudServer.find("orders", "order_no", orderNo, OrderInfo.class));
    }

    /** Deletes the order; answers whether there was one. */
    public Observable<Boolean> delOrder(String orderNo) {
        return Observable.fromCallable(() -> CloudServer.delete("orders", "order_no", orderNo) > 0);
    }

    /** The PayPal checkout page for the order. */
    public Observable<String> payByPayPal(String orderNo) {
        return Observable.fromCallable(() -> Billing.payPalCheckout(orderNo));
    }

    /** Pays the order with a T-CODE. */
    public Observable<Boolean> tcodePay(String orderNo, String tcode) {
        return Observable.fromCallable(() -> {
            Billing.payWithTcode(orderNo, tcode);
            return true;
        });
    }
}
