/*
 * Builds the order detail fragment. When the extras hold only an order number, it first looks up
 * the full order, then wires a presenter to the fragment with the shared LaunchRepository.
 */
package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.order.OrderInfo;

import java.util.List;

import app.base.data.repository.LaunchRepository;

/**
 * Hosts the order detail: the order under KEY_ORDER_INFO, or its number under "order_no" (as a
 * link gives it).
 */
public class MyOrderDetailActivity extends TSActivity {

    @Override
    protected Fragment getFragment() {
        LaunchRepository repository = AppApplication.AppComponentHolder.getAppComponent().launchRepository();
        // Uses an empty Bundle when there are no extras, so a launch without extras still gets a
        // fragment.
        Bundle args = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // A lookup happens only when no OrderInfo was passed and an order number is present.
        if (!args.containsKey(MyOrderDetailFragment.KEY_ORDER_INFO) && args.getString("order_no") != null) {
            // blockingFirst holds the thread that calls getFragment until the repository's first
            // emission arrives.
            List<OrderInfo> orders = repository.getOrderInfo(args.getString("order_no")).blockingFirst();
            // With no match, the arguments keep only the number and the fragment gets no
            // OrderInfo; only the first match is used.
            if (!orders.isEmpty()) {
                args.putParcelable(MyOrderDetailFragment.KEY_ORDER_INFO, orders.get(0));
            }
        }
        MyOrderDetailFragment fragment = MyOrderDetailFragment.newInstance(args);
        // Nothing here keeps the presenter; its constructor receives the fragment and the
        // repository.
        new MyOrderDetailPresenter(fragment, repository);
        return fragment;
    }

    @Override
    protected void componentInject() {

    }
}
