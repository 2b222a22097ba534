/*
 * Shows the user's orders as a two-tab pager, unpaid then paid, with an OrderFragment on each tab.
 * initView injects the repository through the shop Dagger component. initData reads the stored
 * serial number and calls loadOrders, which requests the order list on the IO scheduler and hands
 * the same list to both tabs on the main thread. A loading dialog opens on subscription and closes
 * on completion, and an exception shows a network-error snack message instead.
 */
package app.diagnose.reset;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.renvenix.diagnose.activity.shop.OrderFragment;
import com.renvenix.diagnose.module.diagnose.model.UserOrderListInfoResponse;
import com.evratix.baseproject.base.TSViewPagerFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.zycx.video.R;

import app.base.data.repository.LaunchRepository;
import app.diagnose.shop.DaggerShopComponent;
import lib.core.data.prefs.SpHelper;
import social.base.net.BaseObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class OrderPagerFragment extends TSViewPagerFragment {
    /**
     * Filled by DaggerShopComponent in initView. loadOrders dereferences it, so the injection must
     * run before the first load.
     */
    @Inject
    public LaunchRepository repository;
    /**
     * Read from shared preferences under the key "serialNo" in initData, then passed to
     * getUserOrderList.
     */
    public String serialNo;

    public static OrderPagerFragment newInstance(Bundle bundle) {
        OrderPagerFragment fragment = new OrderPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void loadOrders() {
        // bindToLifecycle ties the stream to the fragment's lifecycle. observeOn returns the
        // callbacks to the main thread, where the tabs and dialogs are touched.
        repository
                .getUserOrderList(serialNo)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserOrderListInfoResponse>() {
                    @Override
                    public void onSuccess(UserOrderListInfoResponse data) {

                        // A null response or a null order list returns without changing either
                        // tab, so both keep what they showed.
                        if (data == null || data.getOrderList() == null) {
                            return;
                        }
                        ((OrderFragment) mFragmentList.get(0)).setOrderList(data.getOrderList());
                        ((OrderFragment) mFragmentList.get(1)).setOrderList(data.getOrderList());
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        showSnackErrorMessage(getString(R.string.err_net_not_work));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(getString(R.string.loading));
                    }
                });
    }


    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(R.string.mine_my_order);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public int tabSpacing() {
        return getResources().getDimensionPixelOffset(R.dimen.spacing_bigger_large_58);
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // serialNo must be set before loadOrders sends it to the repository.
        serialNo = SpHelper.getInstance(mActivity).getString("serialNo");
        loadOrders();
    }

    @Override
    public void initView(View rootView) {
        DaggerShopComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().inject(this);
        super.initView(rootView);
        mTsvToolbar.setLeftImg(0);
    }

    @Override
    public int getOffsetPage() {
        return 2;
    }

    @Override
    public List<String> initTitles() {
        // Title order matches initFragments: the first tab is unpaid and the second is paid.
        return Arrays.asList(getString(R.string.mine_order_unpaid), getString(R.string.mine_order_paid));
    }

    @Override
    public List<Fragment> initFragments() {
        // The list is built only on the first call. Later calls return the same two instances,
        // which loadOrders reaches by index.
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
            mFragmentList.add(OrderFragment.newInstance(0));
            mFragmentList.add(OrderFragment.newInstance(1));
        }
        return mFragmentList;
    }
}
