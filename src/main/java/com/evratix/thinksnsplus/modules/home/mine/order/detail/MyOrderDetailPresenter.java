/*
 * Runs order-detail requests against the repository and reports each outcome to the view. Every
 * call runs its repository request on the IO scheduler and delivers the result on the Android main
 * thread. The result reaches exactly one view callback on success and one on failure. The
 * constructor registers the presenter with the view, so the view can call back as soon as the
 * presenter exists.
 */
package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import app.base.data.repository.LaunchRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads the order and pays it through the order repository.
 */
public class MyOrderDetailPresenter implements MyOrderDetailContract.Presenter {
    private final MyOrderDetailContract.View view;
    private final LaunchRepository repository;

    public MyOrderDetailPresenter(MyOrderDetailContract.View view, LaunchRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void getOrderInfo(String orderNo) {
        // An empty order list reaches the view as null, not as an error, and when several orders
        // come back only the first is shown.
        repository.getOrderInfo(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orders -> view.setOrderInfo(orders.isEmpty() ? null : orders.get(0)), error -> view.loadAllError());
    }

    @Override
    public void payByPayPal(String orderNo) {
        // The repository's result goes straight to setPayPalURL, and on failure the exception's
        // message, which may be null, goes to payFailed.
        repository.payByPayPal(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setPayPalURL, error -> view.payFailed(error.getMessage()));
    }

    @Override
    public void tcodePay(String orderNo, String tcode) {
        // The paid value is not looked at: any success reports true with the fixed text "Paid".
        repository.tcodePay(orderNo, tcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paid -> view.tcodePayState(true, "Paid"), error -> view.payFailed(error.getMessage()));
    }
}
