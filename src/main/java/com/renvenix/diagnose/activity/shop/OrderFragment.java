/*
 * Lists one tab's orders in a RecyclerView. The parent hands over the full order list through
 * setOrderList, which keeps only this tab's orders and refreshes the adapter. A pay tap opens the
 * order's detail screen for a result, and a successful return asks the parent OrderPagerFragment
 * to reload. A delete removes the row locally only after the repository reports success.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.order.OrderInfo;
import com.evratix.thinksnsplus.modules.home.mine.order.MyOrderListAdapter;
import com.evratix.thinksnsplus.modules.home.mine.order.OrderHandler;
import com.evratix.thinksnsplus.modules.home.mine.order.detail.MyOrderDetailActivity;
import com.evratix.thinksnsplus.modules.home.mine.order.detail.MyOrderDetailFragment;
import com.us.thinkcar.R;

import java.util.ArrayList;
import java.util.List;

import app.base.data.repository.LaunchRepository;
import app.diagnose.reset.OrderPagerFragment;
import app.diagnose.shop.DaggerShopComponent;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * One tab of my orders: type 0 the unpaid orders (any status but 1), type 1 the paid ones.
 * Deletes through the order repository; paying opens the order's detail.
 */
public class OrderFragment extends TSFragment implements OrderHandler {
    /**
     * Request code that onActivityResult uses to recognise the return from the detail screen.
     */
    private static final int REQUEST_PAY = 2001;
    /**
     * Filled by the Dagger shop component in initView, so it is null until initView has run.
     */
    public LaunchRepository mLaunchRepository;
    /**
     * The same list instance is handed to the adapter, so setOrderList and delOrder change it in
     * place and then notify the adapter.
     */
    private final List<OrderInfo> orders = new ArrayList<>();
    private MyOrderListAdapter adapter;

    public static OrderFragment newInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void initView(View rootView) {
        // Injection comes first so that mLaunchRepository is set before a delete can use it.
        DaggerShopComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().inject(this);
        RecyclerView list = rootView.findViewById(R.id.rv_order_list);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MyOrderListAdapter(mActivity, orders, this);
        adapter.setPayListener(order -> startActivityForResult(new Intent(mActivity, MyOrderDetailActivity.class)
                .putExtra(MyOrderDetailFragment.KEY_ORDER_INFO, order), REQUEST_PAY));
        list.setAdapter(adapter);
    }

    /** Keeps the orders of this tab's type from the list. */
    public void setOrderList(List<OrderInfo> orderList) {
        // Needs the arguments set by newInstance. With statuses [1, 0, 2], the type-1 tab keeps
        // the first order and any other type keeps the other two.
        boolean paidTab = getArguments().getInt("type") == 1;
        orders.clear();
        for (OrderInfo order : orderList) {
            if ((order.getStatus() == 1) == paidTab) {
                orders.add(order);
            }
        }
        // The list may arrive before initView builds the adapter; the orders are still kept and
        // show once the adapter is created on this list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delOrder(String orderNo, boolean showLoading) {
        mLaunchRepository.delOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleted -> {
                    // The row is looked up by order number only when the delete succeeds, so the
                    // position reflects the list at that moment. Only the first match is removed,
                    // and nothing is removed if the order is no longer listed.
                    for (int i = 0; i < orders.size(); i++) {
                        if (orderNo.equals(orders.get(i).getOrder_no())) {
                            orders.remove(i);
                            adapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                }, error -> showSnackErrorMessage(getString(R.string.err_net_not_work)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the pay request triggers a reload, and only when this tab sits
        // inside an OrderPagerFragment; a cancelled payment leaves the list as it is.
        if (requestCode == REQUEST_PAY && resultCode == Activity.RESULT_OK && getParentFragment() instanceof OrderPagerFragment) {
            ((OrderPagerFragment) getParentFragment()).loadOrders();
        }
    }
}
