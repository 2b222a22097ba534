/*
 * Builds the store home screen as one vertical list of typed rows (car software, maintenance
 * software, banner, devices, HML software, image ad), with an optional ad header above them. Ads,
 * banner images and device products load through AdAndProductHelper into fields (advertisingList,
 * activityAd, tcodeAd, productList), and the nested adapters read those fields when their rows
 * bind. Car software arrives as a Pair in receiveEvent, which installs a fresh CarIconAdapter and
 * appends the rows in a fixed order. Reloads happen when the fragment is shown while resumed, on a
 * pull to refresh, or on event type 147, always using the serial number read from preferences.
 * Taps log a statistics click, then open a detail screen, a list screen or a web page.
 */
package com.evratix.thinksnsplus.modules.home.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.data.beans.AdBean;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.activity.shop.HmlSoftListActivity;
import com.renvenix.diagnose.activity.shop.ShopDeviceListActivity;
import com.renvenix.diagnose.activity.shop.ShopSoftListActivity;
import com.renvenix.diagnose.activity.shop.SoftDetailActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.diagnose.model.CarIconData;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.yalantis.ucrop.util.ScreenUtils;
import com.youth.banner.Banner;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.impl.imageloader.glide.transformation.GlideStokeTransform;
import com.evratix.baseproject.impl.imageloader.glide.transformation.RoundedCornersTransformation;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.CollectionUtils;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.common.utils.ToastUtils;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.home.productsearch.ProductSearchActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.evratix.thinksnsplus.utils.SafeRenewUtil;
import com.evratix.thinksnsplus.utils.ShopMainBannerLoader;
import com.evratix.thinksnsplus.widget.popwindow.IsNewMiniNotBuyCarShowClickResetDialog;
import com.zycx.video.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import lib.core.data.prefs.SpHelper;
import lib.car.data.api.shop.CarPresenter;
import lib.car.diag.helper.ProductConfig;
import lib.car.diag.helper.SoftOpenDialog;
import lib.car.diag.module.config.DiagnoseConfig;
import lib.car.diag.module.db.DaoManager;
import lib.car.diag.soft.open.SoftOpenHelper;
import app.diagnose.core.util.DiagnoseUtil;
import lib.car.diag.util.SoftInitHelper;
import lib.car.diag.util.StringUtil;
import lib.car.logic.CarIconLogic;
import lib.car.user.UserManager;
import lib.social.common.rx.BaseSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Holds the serial number and the ad, product and car state that the loaders and the nested
 * adapters share. The adapters are inner classes, so they read and write these fields directly,
 * for example banner, deviceAdapter and resetSoftList.
 */
public class ShopMainFragment extends TSFragment {

    @BindView(com.us.thinkcar.R.id.fragment_diagnose_title)
    public TextView fragmentDiagnoseTitle;
    private RecyclerView recyclerView;
    private RecyclerView deviceRecycler;

    /**
     * The main list's adapter is replaced on each successful event and on each rebuild, so code
     * reads getAdapter() every time instead of keeping its own reference.
     */
    @BindView(com.launch.core.R.id.vp_fragment)
    public RecyclerView mRecyclerView;
    @BindView(com.us.thinkcar.R.id.ll_top)
    public LinearLayout mLLTop;
    @BindView(com.us.thinkcar.R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Re-read from preferences by most refresh paths. When it is empty, onAdClick shows the
     * register dialog and the reset rows hide their price.
     */
    private String serialNo;

    /**
     * The banner view from the type-2 row bound most recently. It stays null until that row binds,
     * and loadAdAndBanner checks for that before restarting it.
     */
    private Banner banner;
    @BindView(com.us.thinkcar.R.id.shop_car)
    public RelativeLayout shopCar;
    @BindView(com.us.thinkcar.R.id.bage_view)
    public TextView bageViewCart;
    /**
     * resumed and visibleToUser are tracked separately because setUserVisibleHint reloads only
     * when both are true, and onResume refreshes the badge only when the fragment is visible.
     */
    private boolean resumed = false;
    private boolean visibleToUser = false;
    /**
     * Full car list from the last successful event, with TPMS entries removed and hot models
     * first. Area filtering always starts from this list, not from the adapter's rows.
     */
    private List<CarIcon> carIcons;
    /**
     * Set by the HML row binder. HmlAdapter.getItemCount reads it, so it must be set before that
     * adapter is asked for its count.
     */
    private List<CarIcon> hmlList;
    /**
     * Inflated once in initView, then moved onto each new CarIconAdapter as its header by
     * bindAdHeader.
     */
    private View headerView;
    /**
     * Index of the checked area button: 0 all, 1 USA, 2 EUROPE, 3 ASIA. Every incoming event
     * resets it to 0.
     */
    private int areaType;
    private Random random;
    @Inject
    public CarPresenter presenter;
    /**
     * Reset list bound into the type-1 row most recently. toPadSoftList converts this list.
     */
    private List<CarIcon> resetSoftList;
    private ImageView adImageView;
    private List<String> placeholderList = new ArrayList<>();
    /**
     * Created by the device row binder (list outside store mode, grid in store mode).
     * loadProductList updates whichever one exists.
     */
    public DeviceAdapter deviceAdapter;
    public com.renvenix.diagnose.activity.shop.adapter.DeviceAdapter deviceGridAdapter;

    /**
     * Backgrounds for the first-letter badge of car rows, indexed 0 to 2 by the letter group
     * checked in convert.
     */
    public int[] bgResources = {R.drawable.bg_red, R.drawable.bg_orange, R.drawable.bg_blue};
    public CarIconLogic carIconLogic;
    private List<AdBean.Advertising> advertisingList = new ArrayList<>();
    /**
     * activityAd and tcodeAd are the two header slots filled by loadAdAndBanner. When both are
     * null, the header is removed.
     */
    public AdBean.Advertising activityAd;
    public AdBean.Advertising tcodeAd;
    public CarIcon selectedIcon;
    private boolean firstLoad = true;
    /**
     * Payload of the last successful event; its first element is the car list.
     */
    private Pair pair;
    /**
     * Last product list received. Device adapters created later are filled from it.
     */
    private List<AdBean.Product> productList = new ArrayList<>();

    private static int FLAG_ONE = 1;
    private static int FLAG_TWO = 2;
    private static int FLAG_THREE = 3;
    private static int FLAG_FOUR = 4;
    private static int FLAG_FIVE = 5;
    private static int FLAG_SIX = 6;

    /**
     * 根据区域筛选刷新列表数据
     */
    private void refreshAreaList(String area) {
        // Only a CarIconAdapter holds car rows. Before one is set, area switching does nothing.
        if (mRecyclerView.getAdapter() == null) {
            return;
        }
        if (!(mRecyclerView.getAdapter() instanceof CarIconAdapter)) {
            return;
        }
        CarIconAdapter adapter = (CarIconAdapter) mRecyclerView.getAdapter();
        // Drops every type-0 row and leaves the banner, device, reset and HML rows in place. The
        // filtered rows are then appended after them, so car rows always stay at the end.
        Iterator<CarIcon> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().itmeType == 0) {
                iterator.remove();
            }
        }
        // Filtering starts from carIcons rather than the current rows, so going from USA back to
        // all brings every entry back.
        List<CarIcon> groupList = CarIconLogic.getInstance().filterByArea(carIcons, area);
        // An empty result adds one blank CarIcon with a null id. convert hides its content but
        // still treats it as the first type-0 row, so the title and area buttons stay visible and
        // the user can pick another area.
        if (groupList != null && groupList.size() == 0) {
            CarIcon emptyModel = new CarIcon();
            adapter.addData(emptyModel);
        } else {
            adapter.addData(groupList);
        }
        // A full refresh is used because rows were removed and added at several positions.
        adapter.notifyDataSetChanged();
    }

    /**
     * 去除 TPMS 软件
     */
    private void removeTpmsIcons() {
        // Removes entries through the iterator, in place. carIcons is the list taken from the
        // event payload, so that list changes too. Only package ids exactly equal to TPMS are
        // dropped.
        if (carIcons != null && carIcons.size() > 0) {
            Iterator<CarIcon> iterator = carIcons.iterator();
            while (iterator.hasNext()) {
                CarIcon softInfo = iterator.next();
                if ("TPMS".equals(softInfo.getSoftPackageId())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Empty means either no adapter or an item count of zero. setUserVisibleHint uses this to
     * force a rebuild even when the serial has not changed.
     */
    private boolean isAdapterEmpty() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        return adapter == null || adapter.getItemCount() == 0;
    }


    private void showSnRegisterPrompt() {
        String country = DiagnoseUtil.getCountry(getActivity());
        // Sends the country for the current serial on the IO scheduler without using the result;
        // an error is only logged.
        presenter.commitCountry(serialNo, country).subscribeOn(Schedulers.io()).subscribe(result -> { }, e -> MLog.e("ShopMain", e.toString()));
        // The software config and the car icons are fetched on the IO scheduler. zip emits one
        // Pair only after both have answered, and only the config half is read below.
        final Observable<BaseResult<CarIconData>> confObservable = presenter.getSoftConfig(serialNo).subscribeOn(Schedulers.io());
        presenter.getSoftList().subscribeOn(Schedulers.io());
        Observable<BaseResult<List<CarIcon>>> carIconObservable = presenter.getRepository().getCarIcons(serialNo).subscribeOn(Schedulers.io());
        // bindToLifecycle ties the combined stream to the fragment, so its result is not delivered
        // after the fragment goes away.
        Observable.zip(confObservable, carIconObservable, (carIconData, carIconsResult) ->
                Pair.create(carIconData.getData(), carIconsResult))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Pair>() {
                    @Override
                    public void onSuccess(Pair data) {
                        if (data != null) {
                            CarIconData carIconData = (CarIconData) data.first;
                            int count = 0;
                            if (carIconData != null) {
                                // The number of items to choose is the sum of the two selection
                                // allowances. For example, model 2 plus reset 1 gives 3, which
                                // goes into the message and is passed on as max. A null config or
                                // a sum of 0 shows no dialog.
                                count = carIconData.getModel_select_number()
                                        + carIconData.getReset_select_number();
                            }
                            if (count > 0) {
                                String msg = getString(R.string.choose_soft, count);
                                SnRegsterDialog snRegsterDialog;
                                // count is assigned twice, so the listener cannot capture it; max
                                // holds the final value for the anonymous class.
                                int max = count;
                                snRegsterDialog = new SnRegsterDialog(mActivity, 3, new SnRegsterDialog.OnSnRegisterListener() {
                                    @Override
                                    public void onSnRegister(int flag) {
                                        // Only flag 2 opens the software list, carrying the
                                        // allowance, the config object and snType 0. Other flags
                                        // do nothing here.
                                        if (flag == 2) {
                                            startActivity(new Intent(mActivity, ShopSoftListActivity.class)
                                                    .putExtra("flag", 6)
                                                    .putExtra("max", max)
                                                    .putExtra("confAllowSoftDiagResult", carIconData)
                                                    .putExtra("snType", 0));
                                        }
                                    }
                                });
                                snRegsterDialog.setContent(msg);
                                snRegsterDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The centre loading view is hidden only when the stream completes.
                        hideCenterLoading();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                        // The disposable is also added to the fragment's own collection, in
                        // addition to the lifecycle binding.
                        addSubscrebe(disposable);
                    }
                });
    }

    private void loadAdAndBanner(boolean isReFresh) {
        // isReFresh is passed straight to the helper. Both success and failure turn off the
        // pull-to-refresh spinner.
        AdAndProductHelper.INSTANCE.getRefreshAll(presenter, isReFresh, new AdAndProductHelper.AdConfigListener<AdBean>() {
            @Override
            public void onSuccess(AdBean nodeBean) {
                if (nodeBean != null) {
                    // Type-1 ads feed the carousel. advertisingList is cleared and refilled in
                    // place because the banner row binder reads this same list. The banner
                    // restarts only if its row has bound and at least one image exists.
                    List<AdBean.Advertising>  bannerList = AdAndProductHelper.INSTANCE.getAdvertingByType(1,nodeBean.getAdvertising() );
                    if (bannerList != null && advertisingList != null) {
                        advertisingList.clear();
                        advertisingList.addAll(bannerList);
                        if (banner != null && bannerList.size() > 0) {
                            banner.setImages(bannerList).setImageLoader(new ShopMainBannerLoader()).start();
                        }
                    }

                    // The tcode slot takes the first type-5 ad, or is cleared when there is none.
                    List<AdBean.Advertising>  tcodeAdList = AdAndProductHelper.INSTANCE.getAdvertingByType(5,nodeBean.getAdvertising() );
                    if(tcodeAdList != null && tcodeAdList.size()>0){
                        tcodeAd = tcodeAdList.get(0);
                    }else {
                        tcodeAd = null;
                    }

                    // The activity slot takes the first type-4 ad when one exists.
                    List<AdBean.Advertising>  activityAdList = AdAndProductHelper.INSTANCE.getAdvertingByType(4,nodeBean.getAdvertising() );
                    if(activityAdList != null && activityAdList.size()>0){
                        activityAd = activityAdList.get(0);
                    } else{
                        // With no type-4 ad, the type-5 ad moves into the activity slot and the
                        // tcode slot is cleared. A single ad is then laid out as the activity ad.
                        if (tcodeAdList != null && tcodeAdList.size()>0) {
                            activityAd = tcodeAdList.get(0);
                            tcodeAd = null;
                        } else {
                            activityAd = null;
                        }
                    }
                    // Rebuilds the header on the current adapter. Every adapter this class sets on
                    // the main list is a CarIconAdapter, which the cast relies on.
                    bindAdHeader((CarIconAdapter) mRecyclerView.getAdapter());
                }
                // Also runs when the response body is null, so a successful call never leaves the
                // spinner on.
                mSwipeRefreshLayout.setRefreshing(false);
                Log.e("qdd", "getBannerListData: setRefreshing false");
            }

            @Override
            public void onFail(@NotNull String msg, int code) {
                mSwipeRefreshLayout.setRefreshing(false);
                Log.e("qdd", "getBannerListData: "+" onFail setRefreshing false");
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSubscribe(@NotNull Disposable disposable) {
                addSubscrebe(disposable);
            }
        });
    }
    private void loadProductList() {
        // The result is stored in productList before any adapter sees it, because the device
        // adapters exist only after the device row binds, and they read productList at that point.
        AdAndProductHelper.INSTANCE.getProductList(presenter, new AdAndProductHelper.ProductListener() {
            @Override
            public void onSuccess(List<? extends AdBean.Product> list) {
                productList = (List<AdBean.Product>) list;
                if (productList != null) {
                    // Store mode feeds the grid adapter; otherwise the horizontal list adapter is
                    // fed. An adapter that is still null because its row has not bound is skipped.
                    if (hasSoftAccess()) {
                        if (deviceGridAdapter != null) {
                            if (productList != null && productList.size() > 0) {
                                deviceGridAdapter.setNewData(productList);
                            } else {
                                // An empty result clears the grid, while the list adapter keeps
                                // its old items and only drops its footers.
                                deviceGridAdapter.setNewData(new ArrayList<>());
                            }
                        }
                    } else {
                        if (deviceAdapter != null) {
                            if (productList != null && productList.size() > 0) {
                                deviceAdapter.setNewData(productList);
                            } else {
                                deviceAdapter.removeAllFooterView();
                            }
                        }
                    }
                }
                Log.e("qdd", "getDeviceListData:   setRefreshing false");
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(@NotNull String msg, int code) {
                Log.e("qdd", "getDeviceListData:" + "onFail   setRefreshing false");
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSubscribe(@NotNull Disposable disposable) {
                addSubscrebe(disposable);
            }
        });
    }

    /**
     * Must be called while the fragment is attached, since requireContext throws otherwise. GIF
     * URLs load as animations. Other images first show a thumbnail at 0.2 of full size until the
     * full image arrives.
     */
    private RequestBuilder<? extends Drawable> buildImageRequest(String url) {
        RequestBuilder<? extends Drawable> builder;
        if (ImageUtils.isGif(url)) {
            builder = Glide.with(requireContext())
                    .asGif()
                    .load(url);
        } else {
            builder = Glide.with(requireContext())
                    .load(url)
                    .thumbnail(0.2f);
        }
        return builder;
    }

    private void initSwipeRefresh() {
        if (mRecyclerView != null) {
            // The main list gets a vertical linear layout here, before initView sets its adapter.
            setupRecyclerView(mRecyclerView, new LinearLayoutManager(getActivity()));
        }
        // The spinner starts 20 px above the top and comes to rest 100 px below it. A pull of 300
        // px triggers onRefresh.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.themeColor);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新相关数据
                serialNo = SpHelper.getInstance(mActivity).getString("serialNo");

                // A pull re-reads the serial, reloads the car icons through carIconLogic and
                // reloads products. Ads are not reloaded by a pull.
                carIconLogic.loadCarIcons(serialNo);
                reloadData(true);

            }
        });

        mSwipeRefreshLayout.setNestedScrollingEnabled(true);
    }

    private boolean hasSoftAccess() {
        // Store mode decides whether devices use the grid or the list, and which branch
        // setUserVisibleHint runs.
        return ProductConfig.isStoreMode();
    }

    private void onAdClick(String url, View view) {
        // The click is logged before any check, so it is counted even when the register dialog
        // appears instead of the page.
        StatisticsUtils.click("key_activity_ad");
        boolean snstatus = StringUtil.isEmpty(SpHelper.getInstance(mActivity)
                .getString("serialNo"));
        // With no stored serial, the register dialog is shown and no page opens.
        if (snstatus) {
            showSnRegisterDialog();
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // url is the image URL and only gates the action. The page opened uses the activity
            // ad's own URL and route type, read when the tap happens.
            String dataUrl = activityAd.getUrl();
            CustomWEBActivity.startWeb(getActivity(), dataUrl, serialNo, activityAd.getRoute_type());
        }
    }


    private void requestSoftList(boolean needCache) {
        // serialNo is filled from preferences only when it is empty; a non-empty value is kept as
        // it is.
        if (TextUtils.isEmpty(serialNo)) {
            serialNo = SpHelper.getInstance(getActivity()).getString("serialNo");
        }
        // needCache chooses refreshWithNotify; otherwise the icon logic refreshes silently.
        if (needCache) {
            carIconLogic.refreshWithNotify(serialNo);
        } else {
            carIconLogic.refreshSilently(serialNo);
        }
    }


    private void reloadData(boolean refresh) {
        if(hasSoftAccess()){
            loadProductList();
        }else{
            loadProductList();
        }

    }


    private void bindActivityAd(ImageView activityAdImg) {
        // Requires an activity ad with at least one image. Otherwise the view keeps its earlier
        // image and listener.
        if (activityAd != null && activityAd.getImg() != null && activityAd.getImg().size() > 0) {
            String imageUrl = activityAd.getImg().get(0);
            // Loads the first image with corners rounded by 16 and no margin. Source and result
            // are cached on disk, and the default shape is shown while loading and on error.
            buildImageRequest(imageUrl)
                    .transform(new RoundedCornersTransformation(
                            BaseApplication.getContext(),
                            16,
                            0,
                            RoundedCornersTransformation.CornerType.ALL))
                    .placeholder(com.launch.core.R.drawable.shape_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(com.launch.core.R.drawable.shape_default_image)
                    .into(activityAdImg);
            // imageUrl is captured so onAdClick receives the URL that was actually loaded.
            activityAdImg.setOnClickListener(v -> onAdClick(imageUrl, v));
        }
    }

    private void setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        // Shared set-up for the main list and every nested list: size not fixed, ten off-screen
        // item views cached, drawing cache at high quality, and the default item animator.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    private void bindTcodeAd(ImageView tcodeImg) {
        // Same image rules as the activity ad: the first image, rounded by 16, with the default
        // shape as placeholder and error image.
        if (tcodeAd != null && tcodeAd.getImg() != null && tcodeAd.getImg().size() > 0) {

            buildImageRequest(tcodeAd.getImg().get(0))
                    .transform(new RoundedCornersTransformation(
                            BaseApplication.getContext(),
                            16,
                            0,
                            RoundedCornersTransformation.CornerType.ALL))
                    .placeholder(com.launch.core.R.drawable.shape_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(com.launch.core.R.drawable.shape_default_image)
                    .into(tcodeImg);

            tcodeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tcodeAd is read when the tap happens, so the tap opens whatever ad holds the
                    // slot at that moment, and does nothing if its image list is empty.
                    if (!CollectionUtils.isEmpty(tcodeAd.getImg())) {
                        StatisticsUtils.click("key_tcode_ad");
                        String dataUrl = tcodeAd.getUrl();
                        CustomWEBActivity.startWeb(getActivity(),dataUrl,serialNo,tcodeAd.getRoute_type());
                    }
                }
            });

        }
    }

    /**
     * Chooses the header layout from the two ad slots. With neither, all headers are removed; with
     * both, they sit side by side; with one, it fills the row at a wider ratio.
     */
    public void bindAdHeader(CarIconAdapter adapter) {
        if (tcodeAd == null && activityAd == null) {
            // The removal sits inside a try block, so any failure there, including a null adapter,
            // is swallowed and the method still returns.
            try {
                adapter.removeAllHeaderView();
            } catch (Exception e) {
            }
            return;
        }

        if (adapter != null) {
            try {
                // A view can have only one parent, and ViewGroup.addView throws if the child
                // already has one. headerView is therefore cleared out of its previous header
                // container before being added to this adapter.
                if (headerView != null) {
                    ViewGroup parents = (ViewGroup) headerView.getParent();
                    if (parents != null) {
                        parents.removeAllViews();
                    }
                    adapter.addHeaderView(headerView);
                }
            } catch (Exception e) {
                MLog.e("ad header", e.toString());
            }

            // The three views are looked up afresh on each call because the same headerView serves
            // every adapter.
            View rlActivity = headerView.findViewById(com.us.thinkcar.R.id.rl_activity);
            View rlTcode = headerView.findViewById(com.us.thinkcar.R.id.rl_tcode);
            ImageView ivTcode = headerView.findViewById(com.us.thinkcar.R.id.iv_tcode);

            // 1. 广告图和活动图都有, 各占一半
            if (activityAd != null && tcodeAd != null) {
                rlActivity.setVisibility(View.VISIBLE);
                rlTcode.setVisibility(View.VISIBLE);
                ImageView ivActivity = headerView.findViewById(com.us.thinkcar.R.id.iv_activity);
                bindActivityAd(ivActivity);

                // Each half-width box gets the screen width minus both side paddings and the gap,
                // halved, with height equal to width / 2.12. For example, a 1080 px screen with
                // dp_17 = 51 px and dp_5 = 15 px gives (1080 − 102 − 15) / 2 = 481 px wide and 481
                // / 2.12 = 226 px tall.
                float widthDp = requireContext().getResources().getDimension(R.dimen.dp_17);
                int screenWidth = ScreenUtils.getScreenWidth(requireContext());

                int halfWidth = (int) ((screenWidth - 2 * widthDp - requireContext().getResources().getDimension(R.dimen.dp_5)) / 2f);
                int height = (int) (halfWidth / 2.12f);
                LinearLayout.LayoutParams activityParams = (LinearLayout.LayoutParams) rlActivity.getLayoutParams();
                activityParams.height = height;
                // The activity box's right margin is the gap subtracted in the width above.
                activityParams.rightMargin = (int) requireContext().getResources().getDimension(R.dimen.dp_5);
                rlActivity.setLayoutParams(activityParams);

                ViewGroup.LayoutParams params = rlTcode.getLayoutParams();
                params.height = height;

                rlTcode.setLayoutParams(params);
                bindTcodeAd(ivTcode);

            } else if (tcodeAd != null) {  // 2. 只有广告图
                rlActivity.setVisibility(View.GONE);

                //各边减少margin 17 * 2dp
                int newWight = (int) (ScreenUtils.getScreenWidth(requireContext()) - 2 * requireContext().getResources().getDimension(R.dimen.dp_17));
                // A single ad spans the padded width at a 4.44 ratio. For example, 1080 − 2 × 51 =
                // 978 px wide gives 978 / 4.44 = 220 px tall.
                int newHeight = (int) (newWight / 4.44f);
                ViewGroup.LayoutParams tcodeParams = rlTcode.getLayoutParams();
                tcodeParams.height = newHeight;

                rlTcode.setLayoutParams(tcodeParams);
                bindTcodeAd(ivTcode);

            } else if (activityAd != null) { // 3. 只有活动图
                // Hides the tcode box and sizes the activity box the same way as the tcode-only
                // case.
                rlTcode.setVisibility(View.GONE);
                rlActivity.setVisibility(View.VISIBLE);

                int newWight = (int) (ScreenUtils.getScreenWidth(requireContext()) - 2 * requireContext().getResources().getDimension(R.dimen.dp_17));
                int newHeight = (int) (newWight / 4.44f);
                ViewGroup.LayoutParams activityParams = rlActivity.getLayoutParams();
                activityParams.height = newHeight;
                rlActivity.setLayoutParams(activityParams);
                ImageView ivActivity = headerView.findViewById(com.us.thinkcar.R.id.iv_activity);
                bindActivityAd(ivActivity);
            }

            // A full refresh applies the new header layout.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initView(View rootView) {
        // Injection runs first because the loaders called below use presenter.
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
        StatusBarUtils.setLightMode(getActivity());
        initSwipeRefresh();
        // Inflated against the list's parent only to get layout params; it stays detached until
        // bindAdHeader adds it. The side padding matches the dp_17 margins used in the size
        // calculations.
        headerView = getLayoutInflater().inflate(com.us.thinkcar.R.layout.head_thinkstore_top,
                (ViewGroup) mRecyclerView.getParent(), false);
        headerView.setPadding((int) getResources().getDimension(R.dimen.dp_17), 0, (int) getResources().getDimension(R.dimen.dp_17), 0);
        // An empty CarIconAdapter is installed first so later header and refresh code always finds
        // one. Car rows are added only when receiveEvent installs its own adapter.
        CarIconAdapter adapter = new CarIconAdapter();
        mRecyclerView.setAdapter(adapter);
        loadProductList();//加載設備數據
        // Ads load without the refresh flag on first display.
        loadAdAndBanner(false);
        // The soft list request is posted 500 ms later on the main thread, after products and ads
        // have started loading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestSoftList(true);
            }
        }, 500);
        // The top bar is padded by the status bar height so its content clears the status bar.
        mLLTop.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    public void showSnRegisterDialog() {
        // Opens the type-1 register dialog. A state of 1 opens the serial list with flag "1".
        SnRegsterDialog snRegsterDialog = new SnRegsterDialog(mActivity, 1, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int state) {
                if (state == 1) {
                    startActivity(new Intent(mActivity, SnListActivity.class).putExtra("flag", "1"));
                }
            }
        });
        snRegsterDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10010 is handled here. An OK result while CarIconLogic is still LOADING
        // turns the spinner on, so the ongoing load is visible.
        if (requestCode == 10010) {
            if (resultCode == Activity.RESULT_OK && CarIconLogic.getInstance().state == CarIconLogic.LOADING) {
                mSwipeRefreshLayout.setRefreshing(true);
                Log.e("qdd", "onActivityResult: setRefreshing true");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Soft initialisation runs on a new thread so onCreate returns without waiting for it.
        // Nothing here waits for it to finish.
        new Thread() {
            @Override
            public void run() {
                SoftInitHelper.init(getActivity());
            }
        }.start();

        // The same CarIconLogic instance is used by every refresh path.
        carIconLogic = CarIconLogic.getInstance();
        random = new Random();

        for (int i = 0; i < 10; i++) {
            placeholderList.add("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing resumed stops setUserVisibleHint from reloading while paused.
        resumed = false;
        MLog.e("ShopMain", "carMainFragment onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Only while visible: re-reads the serial and sets the cart badge to the number of stored
        // cart rows for that serial, hiding it at zero. For example, 3 rows show "3".
        if (visibleToUser) {
            this.serialNo = SpHelper.getInstance(mActivity).getString("serialNo");
            //查询当前车型的购物车数量
            ShoppingCarDao shoppingCarDao = DaoManager.getInstance(BaseApplication.getContext()).getDaoSession().getShoppingCarDao();
            int shoppingCatGoodsCount = shoppingCarDao.queryBySerialNo(serialNo).size();
            if (shoppingCatGoodsCount > 0) {
                bageViewCart.setText("" + shoppingCarDao.queryBySerialNo(serialNo).size());
                bageViewCart.setVisibility(View.VISIBLE);
            } else {
                bageViewCart.setVisibility(View.GONE);
            }
        }
        MLog.e("ShopMain", "carMainFragment onResume");
    }

    @OnClick({com.us.thinkcar.R.id.btn_search, com.us.thinkcar.R.id.shop_car, com.us.thinkcar.R.id.bage_view})
    public void onViewClicked(View view) {
        // Each button ignores taps that FastClickUtil reports as too fast. Search opens product
        // search; the cart opens SoftDetailActivity with flag 2.
        switch (view.getId()) {
            case com.us.thinkcar.R.id.btn_search:
                if (FastClickUtil.isFastClick()) return;
                startActivity(new Intent(getActivity(), ProductSearchActivity.class));
                break;
            case com.us.thinkcar.R.id.shop_car:
                if (FastClickUtil.isFastClick()) return;
                startActivity(new Intent(getActivity(), SoftDetailActivity.class)
                        .putExtra("flag", 2));
                break;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        // Event type 147 reloads icons and products for the stored serial, and the same event then
        // continues through the checks below.
        if (event.getEventType() == 147) {
            this.serialNo = SpHelper.getInstance(mActivity).getString("serialNo");
            carIconLogic.loadCarIcons(serialNo);
            reloadData(true);
            MLog.e("weq", "商城列表刷新");
        }
        // Every event resets the area to all, so the next bind of the first car row checks the all
        // button.
        areaType = 0;
        // Only successful events rebuild the list. A null payload turns off the spinner and stops
        // there.
        if (event.isSuccessful()) {
            serialNo = SpHelper.getInstance(mActivity).getString("serialNo");
            Log.e("qdd", "receiveEvent: setRefreshing false");
            mSwipeRefreshLayout.setRefreshing(false);
            pair = (Pair) event.getData();
            if (pair == null) {
                return;
            }
            //添加到页面数据
            CarIconAdapter carIconAdapter = new CarIconAdapter();
            // A fresh adapter replaces the old one, which also resets its first-row tracking and
            // any open area filter.
            mRecyclerView.setAdapter(carIconAdapter);
            // pair.first must be the car list; it is edited in place just below.
            carIcons = (List<CarIcon>) pair.first;

            //去除 TPMS 车型
            removeTpmsIcons();

            // The reset list only decides whether the reset row is added. The row fetches the list
            // again when it binds.
            List<CarIcon> list = CarIconLogic.getInstance().getResetSoftList(serialNo);
            // Placeholder CarIcons carry only itmeType. The adapter maps that type to a layout,
            // and each row binder pulls its own data from the fragment's fields.
            CarIcon bannerIcon = new CarIcon();
            bannerIcon.itmeType = 2;
            carIconAdapter.addData(bannerIcon);
            CarIcon deviceIcon = new CarIcon();
            deviceIcon.itmeType = 3;
            carIconAdapter.addData(deviceIcon);
            // Attaches the header using whichever ad slots the last ad load left set.
            bindAdHeader(carIconAdapter);
            CarIcon headCarIcon = new CarIcon();
            headCarIcon.itmeType = 1;
            // Row order: the ad header, the banner and device rows, reset software (only when the
            // list for this serial is non-empty), then the HML row when enabled, then the car
            // entries.
            if (list != null && list.size() > 0) {
                carIconAdapter.addData(headCarIcon);
            }
            if (ProductConfig.isHmlEnabled()) {
                CarIcon hmlIcon = new CarIcon();
                hmlIcon.itmeType = 4;
                carIconAdapter.addData(hmlIcon);
            }
            if (carIcons != null) {
                //置顶车型
                Collections.sort(carIcons, new Comparator<CarIcon>() {
                    @Override
                    public int compare(CarIcon o1, CarIcon o2) {
                        // Sorts by hot value, highest first. For example, values 0, 2, 1 become 2,
                        // 1, 0, and because Collections.sort is stable, equal values keep their
                        // order from the payload.
                        return o2.isHotModel() - o1.isHotModel();
                    }
                });
                carIconAdapter.addData(carIcons);
            }
        }
    }

    @Override
    public String setCenterTitle() {
        return getString(R.string.car_main);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MLog.e("ShopMain", "carMainFragment setUserVisibleHint:" + isVisibleToUser + "   isOnresume:" + resumed);
        // The hint is stored even when nothing reloads, so onResume can check it later.
        visibleToUser = isVisibleToUser;
        if (visibleToUser && mActivity != null) {
            StatusBarUtils.setLightMode(mActivity);
        }
        // Reloads only when shown while resumed. Becoming hidden only turns off fitsSystemWindows
        // on the root view.
        if (isVisibleToUser && resumed) {
            // The old serial is kept so a device switch can be detected after re-reading
            // preferences.
            String oldSerialNo = serialNo;
            serialNo = SpHelper.getInstance(mActivity).getString("serialNo");
            //查询当前车型的购物车数量
            ShoppingCarDao shoppingCarDao = DaoManager.getInstance(BaseApplication.getContext()).getDaoSession().getShoppingCarDao();
            // Same cart badge logic as onResume.
            int shoppingCatGoodsCount = shoppingCarDao.queryBySerialNo(serialNo).size();
            if (shoppingCatGoodsCount > 0) {
                bageViewCart.setText("" + shoppingCarDao.queryBySerialNo(serialNo).size());
                bageViewCart.setVisibility(View.VISIBLE);
            } else {
                bageViewCart.setVisibility(View.GONE);
            }
            // 每次切到当前页面刷新数据
            if (mRecyclerView.getAdapter() != null) {
                // Rebinding every row picks up any data that changed while the screen was hidden.
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
            if (hasSoftAccess()) {
                boolean serialNoChanged = false;
                // A change counts only when both serials are non-empty. For example, A to B is a
                // change, but empty to B is not, and then only isAdapterEmpty can force a rebuild.
                if (!TextUtils.isEmpty(oldSerialNo) && !TextUtils.isEmpty(serialNo)) {
                    serialNoChanged = !TextUtils.equals(serialNo, oldSerialNo);
                }
                // 刷新数据
                boolean adapterEmpty = isAdapterEmpty();
                if (serialNoChanged || adapterEmpty) {
                    // Clears the headers and rows of the old adapter before replacing it, so car
                    // rows from the previous serial are not shown.
                    if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof CarIconAdapter) {
                        ((CarIconAdapter) mRecyclerView.getAdapter()).removeAllHeaderView();
                        ((CarIconAdapter) mRecyclerView.getAdapter()).getData().clear();
                        ((CarIconAdapter) mRecyclerView.getAdapter()).notifyDataSetChanged();
                    }
                    // setRefreshing(true) is called only when the spinner is not already running.
                    if (!mSwipeRefreshLayout.isRefreshing()) {
                        Log.e("qdd", "setUserVisibleHint: setRefreshing true");
                        mSwipeRefreshLayout.setRefreshing(true);
                    }

                    CarIconAdapter adapter = new CarIconAdapter();
                    mRecyclerView.setAdapter(adapter);
                    // Ads and products always reload here. Icons reload only when CarIconLogic is
                    // not already LOADING, so a running load is not started a second time.
                    loadAdAndBanner(false);
                    loadProductList();

                    if (CarIconLogic.getInstance().state != CarIconLogic.LOADING) {
                        carIconLogic.loadCarIcons(serialNo);
                    }
                }
            } else {
                // Outside store mode, the spinner follows a running icon load, and the config
                // prompt is requested every time the screen is shown while resumed.
                if (CarIconLogic.getInstance().state == CarIconLogic.LOADING) {
                    Log.e("qdd", "setUserVisibleHint: setRefreshing true CarIconLogic.LOADING");
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                showSnRegisterPrompt();
                firstLoad = false;
                AppApplication.shopFirstVisit = false;
                boolean serialNoChanged = false;
                if (!TextUtils.isEmpty(oldSerialNo) && !TextUtils.isEmpty(serialNo)) {
                    serialNoChanged = !TextUtils.equals(serialNo, oldSerialNo);
                }
                // Same change test as store mode, but the old adapter is only emptied, not
                // replaced; the next successful event installs a new one.
                if (serialNoChanged || isAdapterEmpty()) {
                    if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof CarIconAdapter) {
                        ((CarIconAdapter) mRecyclerView.getAdapter()).getData().clear();
                        ((CarIconAdapter) mRecyclerView.getAdapter()).notifyDataSetChanged();
                        ((CarIconAdapter) mRecyclerView.getAdapter()).removeAllHeaderView();
                    }

                    if (!mSwipeRefreshLayout.isRefreshing()) {
                        Log.e("qdd", "setUserVisibleHint: setRefreshing true isRefreshing");
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                    if (CarIconLogic.getInstance().state != CarIconLogic.LOADING) {
                        carIconLogic.loadCarIcons(serialNo);
                    }
                    loadAdAndBanner(false);
                    loadProductList();
                }
            }
        } else {
            if (mActivity != null && mRootView != null) {
                mRootView.setFitsSystemWindows(false);
            }
        }
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.thinkcar.R.layout.fragment_home_shop;
    }


    /**
     * Maps each CarIcon's itmeType to a layout: 0 car software row, 1 maintenance software row, 2
     * banner, 3 devices, 4 HML software, 5 image ad.
     */
    public class CarIconAdapter extends BaseDelegateMultiAdapter<CarIcon, BaseViewHolder> {
        /**
         * Layout position of the first type-0 row this adapter bound. Only that row shows the
         * title and area buttons.
         */
        private int typeHeaderPosition;
        private BasePopupView carPopupView;
        /**
         * True until the first type-0 row binds. Because a new adapter is created per event, the
         * header position is recorded once per rebuild.
         */
        private boolean firstHeaderPending = true;

        public CarIconAdapter() {
            super(new ArrayList());

            setMultiTypeDelegate(new BaseMultiTypeDelegate<CarIcon>() {
                @Override
                public int getItemType(@NotNull List<? extends CarIcon> list, int i) {
                    return list.get(i).itmeType;
                }
            });
            getMultiTypeDelegate()
                    .addItemType(0, com.us.thinkcar.R.layout.shop_mian_list_item)
                    .addItemType(1, com.us.thinkcar.R.layout.shop_recyclerview_item)
                    .addItemType(2, com.us.thinkcar.R.layout.shop_recyclerview_banner_item)
                    .addItemType(5, com.us.thinkcar.R.layout.shop_image_item)
                    .addItemType(3, com.us.thinkcar.R.layout.shop_recyclerview_device_item)
                    .addItemType(4, com.us.thinkcar.R.layout.shop_recyclerview_hml_item);
        }

        private void openDeviceList(View view) {
            // Ignores fast repeat taps, then opens the full device list.
            if (FastClickUtil.isFastClick()) return;
            startActivity(new Intent(getActivity(), ShopDeviceListActivity.class));
        }

        @Override
        public void convert(@NotNull final BaseViewHolder helper, @NotNull final CarIcon item) {

            switch (helper.getItemViewType()) {
                case 5:
                    // Binds the tcode slot's first image. The tap reads tcodeAd when it happens.
                    if (tcodeAd != null) {
                        adImageView = helper.getView(com.launch.core.R.id.iv_advert);
                        buildImageRequest(tcodeAd.getImg().get(0))
                                .transform(new RoundedCornersTransformation(
                                        BaseApplication.getContext(),
                                        16,
                                        0,
                                        RoundedCornersTransformation.CornerType.ALL))
                                .placeholder(com.launch.core.R.drawable.shape_default_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(com.launch.core.R.drawable.shape_default_image)
                                .into(adImageView);
                        adImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!CollectionUtils.isEmpty(tcodeAd.getImg())) {
                                    String dataUrl = tcodeAd.getUrl();
                                    CustomWEBActivity.startWeb(getActivity(), dataUrl, serialNo,tcodeAd.getRoute_type());
                                }
                            }
                        });
                    }
                    break;
                case 0:
                    // The first type-0 row bound fixes typeHeaderPosition for this adapter.
                    if (firstHeaderPending) {
                        typeHeaderPosition = helper.getLayoutPosition();
                        firstHeaderPending = false;
                    }
                    RadioGroup rgType = helper.getView(com.us.thinkcar.R.id.rg_type);
                    TextView leftTitle = helper.getView(com.us.thinkcar.R.id.left_title);
                    TextView rightTitle = helper.getView(com.us.thinkcar.R.id.right_title);
                    // A distance of zero from the recorded position marks the header row, which
                    // shows the title and area buttons.
                    if (helper.getLayoutPosition() - typeHeaderPosition == 0) {
                        helper.setVisible(com.us.thinkcar.R.id.left_title, true);
                        leftTitle.setVisibility(View.VISIBLE);
                        rgType.setVisibility(View.VISIBLE);
                        helper.setText(com.us.thinkcar.R.id.left_title, getString(R.string.shop_vehicle_diagnose_software));
                        // The listener is removed before the saved button is checked, so
                        // setChecked during binding does not call refreshAreaList and rebuild rows
                        // mid-bind. The listener is attached again afterwards.
                        rgType.setOnCheckedChangeListener(null);

                        // areaType chooses the checked button. Each area case logs a store-area
                        // click with that area's name.
                        switch (areaType) {
                            case 0:
                                ((RadioButton) helper.getView(com.us.thinkcar.R.id.rb_all)).setChecked(true);
                                new MessageBean().setName(DiagnoseConfig.AREA_ALL);
                                StatisticsUtils.click("key_store_area");
                                break;
                            case 1:
                                ((RadioButton) helper.getView(com.us.thinkcar.R.id.rb_american)).setChecked(true);
                                MessageBean messageBean1 = new MessageBean();
                                messageBean1.setName("USA");
                                StatisticsUtils.click("key_store_area", messageBean1);
                                break;
                            case 2:
                                ((RadioButton) helper.getView(com.us.thinkcar.R.id.rb_european)).setChecked(true);
                                MessageBean messageBean = new MessageBean();
                                messageBean.setName("EUROPE");
                                StatisticsUtils.click("key_store_area", messageBean);
                                break;
                            case 3:
                                ((RadioButton) helper.getView(com.us.thinkcar.R.id.rb_asian)).setChecked(true);
                                MessageBean messageBean2 = new MessageBean();
                                messageBean2.setName("ASIA");
                                StatisticsUtils.click("key_store_area", messageBean2);
                                break;
                        }
                        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                // Each button stores its area index and filters the car rows
                                // again.
                                switch (i) {
                                    case com.us.thinkcar.R.id.rb_all:
                                        areaType = 0;
                                        refreshAreaList(DiagnoseConfig.AREA_ALL);
                                        break;
                                    case com.us.thinkcar.R.id.rb_american:
                                        areaType = 1;
                                        refreshAreaList("USA");
                                        break;
                                    case com.us.thinkcar.R.id.rb_european:
                                        areaType = 2;
                                        refreshAreaList("EUROPE");
                                        break;
                                    case com.us.thinkcar.R.id.rb_asian:
                                        areaType = 3;
                                        refreshAreaList("ASIA");
                                        break;
                                }

                            }
                        });

                    } else {
                        // Car rows other than the header row hide the title, the right title and
                        // the area buttons.
                        rgType.setVisibility(View.GONE);
                        leftTitle.setVisibility(View.GONE);
                        rightTitle.setVisibility(View.GONE);
                    }

                    // A null id marks the blank row from refreshAreaList; its item box is hidden.
                    if (item.getId() == null) {
                        helper.setGone(com.us.thinkcar.R.id.cl_item, true);
                    } else {
                        helper.setGone(com.us.thinkcar.R.id.cl_item, false);
                        // The hot badge shows only when getHotModel is above 0.
                        if (item.getHotModel() > 0) {
                            helper.setVisible(com.us.thinkcar.R.id.iv_hot, true);
                        } else {
                            helper.setVisible(com.us.thinkcar.R.id.iv_hot, false);
                        }
                        // Price label: expired shows free or renew; purchased shows free or open;
                        // otherwise open when no price is set, else the formatted price. The
                        // download view is hidden in every case.
                        if (item.isExpired()) {
                            helper.setGone(com.us.smartdiag.mini.R.id.price, false);
                            helper.setGone(com.us.thinkcar.R.id.tCarDownload, true);
                            if (item.getIsFree() == 1) {
                                helper.setBackgroundColor(com.us.smartdiag.mini.R.id.price, getColor(R.color.transparent));
                                helper.setText(com.us.smartdiag.mini.R.id.price, R.string.free);
                            } else {
                                helper.setBackgroundResource(com.us.smartdiag.mini.R.id.price, com.launch.core.R.drawable.shape_button_corner_grey_4_bg);
                                helper.setText(com.us.smartdiag.mini.R.id.price, R.string.soft_renew);
                            }
                        } else {
                            if (!StringUtil.isEmpty(item.getIsPurchased())
                                    && item.getIsPurchased().equals("1")) {
                                helper.setGone(com.us.smartdiag.mini.R.id.price, false);
                                helper.setGone(com.us.thinkcar.R.id.tCarDownload, true);
                                if (item.getIsFree() == 1) {
                                    helper.setBackgroundColor(com.us.smartdiag.mini.R.id.price, getColor(R.color.transparent));
                                    helper.setText(com.us.smartdiag.mini.R.id.price, R.string.free);
                                } else {
                                    helper.setBackgroundResource(com.us.smartdiag.mini.R.id.price, com.launch.core.R.drawable.shape_button_corner_grey_4_bg);
                                    helper.setText(com.us.smartdiag.mini.R.id.price, R.string.soft_open);
                                }
                            } else {
                                helper.setBackgroundColor(com.us.smartdiag.mini.R.id.price, getColor(R.color.transparent));
                                if (StringUtil.isEmpty(item.getPrice())) {
                                    helper.setBackgroundResource(com.us.smartdiag.mini.R.id.price, com.launch.core.R.drawable.shape_button_corner_grey_4_bg);
                                    helper.setText(com.us.smartdiag.mini.R.id.price, getString(R.string.soft_open));
                                    helper.setGone(com.us.smartdiag.mini.R.id.price, false);
                                    helper.setGone(com.us.thinkcar.R.id.tCarDownload, true);
                                } else {
                                    SpannableStringUtil.setUpMoneyText(helper.getView(com.us.smartdiag.mini.R.id.price), item.getPrice());
                                    helper.setGone(com.us.smartdiag.mini.R.id.price, false);
                                    helper.setGone(com.us.thinkcar.R.id.tCarDownload, true);
                                }

                            }
                        }

                        helper.setText(com.us.thinkcar.R.id.name, item.getName());
                        // Names longer than one character get a first-letter badge with white
                        // gradient text. Shorter names leave the badge as it was.
                        if (item.getName().length() > 1) {
                            String textStr = item.getName().substring(0, 1);
                            helper.setText(com.us.thinkcar.R.id.icon_name, SpannableStringUtil.getLinearGradientFontText(
                                    item.getName().substring(0, 1),
                                    getColor(com.launch.core.R.color.white),
                                    getColor(R.color.color_80ffffff)));
                            // Background by first letter, case-sensitive: the first group uses
                            // bgResources[0], the second bgResources[1], everything else
                            // bgResources[2]. For example, a name starting with K gets
                            // bgResources[1], while lowercase k gets bgResources[2].
                            if ("A D G J M P S V Y".contains(textStr)) {
                                helper.setBackgroundResource(com.us.thinkcar.R.id.icon_name, bgResources[0]);
                            } else if ("B E H K N Q T W Z".contains(textStr)) {
                                helper.setBackgroundResource(com.us.thinkcar.R.id.icon_name, bgResources[1]);
                            } else {
                                helper.setBackgroundResource(com.us.thinkcar.R.id.icon_name, bgResources[2]);
                            }
                        }
                        // Shows the version number and the formatted file size, separated by a
                        // bar.
                        helper.setText(com.us.thinkcar.R.id.version_code, item.getVersionNo() + " | " + DiagnoseUtil.formatFileSize(item.getFileSize()));
                        // A tap on the row logs the software name, then opens the detail screen
                        // with request code 1000.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MessageBean messageBean = new MessageBean();
                                messageBean.setName(item.getName());
                                messageBean.setVin("");
                                messageBean.setErrorMsg("");
                                messageBean.setStatus("");
                                StatisticsUtils.click("key_store_maintenance_software", messageBean);
                                startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class)
                                        .putExtra("car", item), 1000);
                            }
                        };

                        helper.getView(com.us.thinkcar.R.id.cl_item).setOnClickListener(onClickListener);
                        // The right title opens the software list with flag 1; it is visible only
                        // on the header row.
                        helper.getView(com.us.thinkcar.R.id.right_title).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (FastClickUtil.isFastClick()) return;
                                startActivity(new Intent(getActivity(), ShopSoftListActivity.class)
                                        .putExtra("flag", 1));
                            }
                        });
                        helper.getView(com.us.smartdiag.mini.R.id.price).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Checked in order. When safe renewal is needed and the item is
                                // unpurchased or expired, the renew dialog shows. Purchased,
                                // unexpired items with a serial open through SoftOpenDialog.
                                // Everything else opens the detail screen.
                                if (ProductConfig.needSafeRenew() && (!"1".equals(item.getIsPurchased()) || item.isExpired() )) {
                                    SafeRenewUtil.showSafeRenewDialog(mActivity, 1);
                                } else if (!StringUtil.isEmpty(item.getIsPurchased())
                                        && item.getIsPurchased().equals("1")
                                        && !item.isExpired() && !TextUtils.isEmpty(serialNo)) {
                                    new SoftOpenDialog(ShopMainFragment.this,
                                            UserManager.getInstance().getUserInfo(), new SoftOpenDialog.OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            new SoftOpenHelper().openSoft(mActivity, item.getSoftPackageId());
                                        }
                                    });
                                } else {
                                    startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class)
                                            .putExtra("car", item), 1000);
                                }
                            }
                        });

                    }
                    break;
                case 2:
                    // The banner field is updated to this row's view so loadAdAndBanner can
                    // restart it later. With no ads, the method returns and the row is left
                    // unsized.
                    banner = helper.getView(com.us.thinkcar.R.id.banner);
                    FrameLayout flBanner = helper.getView(com.us.thinkcar.R.id.fl_banner);
                    if (banner == null || advertisingList == null || advertisingList.size() <= 0 || flBanner == null) {
                        return;
                    }
                    // Banner height is the padded width divided by 2.3, and the frame adds dp_40.
                    // For example, 978 px wide gives 425 px, plus 120 px if dp_40 is 120 px,
                    // making 545 px.
                    int newWight = (int) (ScreenUtils.getScreenWidth(requireContext()) - 2 * requireContext().getResources().getDimension(R.dimen.dp_17));
                    ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                    layoutParams.height = (int) (newWight / 2.3F);
                    banner.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams bgParams = flBanner.getLayoutParams();
                    bgParams.height = (int) (layoutParams.height + getResources().getDimension(R.dimen.dp_40));

                    flBanner.setLayoutParams(bgParams);
                    banner.setImages(advertisingList).setImageLoader(new ShopMainBannerLoader()).start();
                    break;
                case 3:
                    // Each bind creates a new device adapter, stores it in the field that
                    // loadProductList updates, and fills it from the last productList.
                    deviceRecycler = helper.getView(com.us.thinkcar.R.id.device_recycler);
                    helper.setText(com.us.thinkcar.R.id.left_title, getString(R.string.shop_device_title));
                    helper.getView(com.us.thinkcar.R.id.left_title).setPadding(0, 16, 0, 0);
                    helper.getView(com.us.thinkcar.R.id.right_title).setOnClickListener(this::openDeviceList);
                    if (hasSoftAccess()) {
                        // Store mode uses a two-column grid with no top margin, and taps go
                        // through deviceClick.
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) deviceRecycler.getLayoutParams();
                        params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                        setupRecyclerView(deviceRecycler, gridLayoutManager);
                        deviceGridAdapter = new com.renvenix.diagnose.activity.shop.adapter.DeviceAdapter(ShopMainFragment.this::deviceClick);
                        deviceRecycler.setAdapter(deviceGridAdapter);
                        deviceGridAdapter.setNewData(productList);
                    } else {
                        // Outside store mode, a horizontal list built with the inner DeviceAdapter
                        // is used.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                        setupRecyclerView(deviceRecycler, layoutManager);
                        deviceAdapter = new DeviceAdapter();
                        deviceRecycler.setAdapter(deviceAdapter);
                        deviceAdapter.setNewData(productList);
                    }

                    break;
                case 1:
                    // The maintenance row holds a horizontal nested list and a right title leading
                    // to the full list.
                    RecyclerView headRecycler = helper.getView(com.us.thinkcar.R.id.head_recycler);
                    setupRecyclerView(headRecycler, new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                    helper.setText(com.us.thinkcar.R.id.left_title, getString(R.string.shop_maintenance_software));
                    helper.setVisible(com.us.thinkcar.R.id.right_title, true);
                    // Fetched again for the current serial on every bind and kept in resetSoftList
                    // for toPadSoftList.
                    resetSoftList = CarIconLogic.getInstance().getResetSoftList(serialNo);
                    CarIconResetAdapter resetAdapter = new CarIconResetAdapter();
                    headRecycler.setAdapter(resetAdapter);
                    resetAdapter.setNewData(resetSoftList);
                    helper.getView(com.us.thinkcar.R.id.right_title).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (FastClickUtil.isFastClick()) return;
                            // On a new-mini product without a bought car, a popup shows instead;
                            // it is created once per adapter and reused. Otherwise the list opens
                            // with flag 2.
                            if (ProductConfig.isNewMini() && !DiagnoseConfig.getInstance(mActivity).isCarBought()) {
                                if (carPopupView == null) {
                                    carPopupView = new XPopup.Builder(getContext())
                                            .asCustom(new IsNewMiniNotBuyCarShowClickResetDialog(getContext()));
                                }
                                carPopupView.show();
                            } else {
                                startActivity(new Intent(getActivity(), ShopSoftListActivity.class)
                                        .putExtra("flag", 2));
                            }
                        }
                    });
                    break;
                case 4:
                    RecyclerView hmlRecycler = helper.getView(com.us.thinkcar.R.id.hml_recycler);
                    setupRecyclerView(hmlRecycler, new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    helper.setText(com.us.thinkcar.R.id.left_title, getString(R.string.shop_hml_software));
                    helper.setVisible(com.us.thinkcar.R.id.right_title, true);
                    // Stored in hmlList, which HmlAdapter reads for its count. If the list is
                    // null, the nested list gets no adapter and the right title gets no listener.
                    hmlList = CarIconLogic.getInstance().getHmlSoftList();
                    if (hmlList != null) {
                        HmlAdapter hmlAdapter = new HmlAdapter();
                        hmlRecycler.setAdapter(hmlAdapter);
                        hmlAdapter.setNewData(hmlList);
                        helper.getView(com.us.thinkcar.R.id.right_title).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (FastClickUtil.isFastClick()) return;
                                startActivity(new Intent(getActivity(), HmlSoftListActivity.class));
                            }
                        });
                    }

                    break;
            }

        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean isImmersion() {
        return true;
    }

    @Override
    public boolean setStatusBarTextDarkMode() {
        return false;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public int setLeftImg() {
        return 0;
    }

    @Override
    public boolean showToolBarDivider() {
        return false;
    }

    public class CarIconResetAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {
        private String packageName;
        private BasePopupView popupView;

        public CarIconResetAdapter() {
            super(com.us.thinkcar.R.layout.shop_reset_item, new ArrayList());
        }

        {
            // An instance initializer reads the package name once, when the adapter is created;
            // this requires the fragment to be attached to an activity at that point.
            packageName = getActivity().getPackageName();

        }

        @Override
        public void convert(@NotNull final BaseViewHolder helper, @NotNull final CarIcon item) {
            // The icon is the mipmap named by the lower-cased package id. getIdentifier returns 0
            // when no resource has that name.
            String name = item.getSoftPackageId().toLowerCase(Locale.ROOT);
            helper.setImageResource(butterknife.R.id.icon, getResources().getIdentifier(name,
                    "mipmap", packageName));
            helper.setText(com.us.thinkcar.R.id.car_name, item.getName());
            helper.setText(com.us.thinkcar.R.id.version_code, item.getVersionNo() + " | " + DiagnoseUtil.formatFileSize(item.getFileSize()));
            TextView price = helper.getView(com.us.smartdiag.mini.R.id.price);
            // Expired shows free or renew; purchased shows free or open; otherwise the price is
            // hidden when empty and formatted when set.
            if (item.isExpired()) {
                helper.setGone(com.us.smartdiag.mini.R.id.price, false);
                if (item.getIsFree() == 1) {
                    helper.setBackgroundColor(com.us.smartdiag.mini.R.id.price, getColor(R.color.transparent));
                    helper.setText(com.us.smartdiag.mini.R.id.price, R.string.free);
                } else {
                    helper.getView(com.us.smartdiag.mini.R.id.price).setBackgroundResource(com.launch.core.R.drawable.shape_button_corner_grey_4_bg);
                    helper.setText(com.us.smartdiag.mini.R.id.price, R.string.soft_renew);
                }
            } else {
                if (!StringUtil.isEmpty(item.getIsPurchased())
                        && item.getIsPurchased().equals("1")) {
                    helper.setGone(com.us.smartdiag.mini.R.id.price, false);
                    if (item.getIsFree() == 1) {
                        helper.setBackgroundColor(com.us.smartdiag.mini.R.id.price, getColor(R.color.transparent));
                        helper.setText(com.us.smartdiag.mini.R.id.price, R.string.free);
                    } else {
                        helper.setBackgroundResource(com.us.smartdiag.mini.R.id.price, com.launch.core.R.drawable.shape_button_corner_grey_4_bg);
                        helper.setText(com.us.smartdiag.mini.R.id.price, R.string.soft_open);
                    }
                } else {
                    if (StringUtil.isEmpty(item.getPrice())) {
                        helper.setGone(com.us.smartdiag.mini.R.id.price, true);
                    } else {
                        helper.setBackgroundColor(com.us.smartdiag.mini.R.id.price, getColor(R.color.transparent));
                        SpannableStringUtil.setUpMoneyText(helper.getView(com.us.smartdiag.mini.R.id.price), item.getPrice());
                        helper.setGone(com.us.smartdiag.mini.R.id.price, false);
                    }

                }
            }

            // New-mini products override the rules above: the price is restyled and then hidden.
            if (ProductConfig.isNewMini()) {
                price.setTextColor(getColor(R.color.color_ad2b31));
                helper.getView(com.us.smartdiag.mini.R.id.price).setBackgroundResource(com.launch.core.R.drawable.shape_button_corner_grey_4_bg);
                helper.setText(com.us.smartdiag.mini.R.id.price, R.string.soft_open);
                helper.setGone(com.us.smartdiag.mini.R.id.price, true);
            }
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is logged first. A new-mini product without a bought car shows the
                    // reused popup; otherwise the detail screen opens with request code 1000.
                    MessageBean messageBean = new MessageBean();
                    messageBean.setName(item.getName());
                    messageBean.setVin("");
                    messageBean.setErrorMsg("");
                    messageBean.setStatus("");
                    StatisticsUtils.click("key_store_maintenance_software", messageBean);
                    if(ProductConfig.isNewMini() && !DiagnoseConfig.getInstance(mActivity).isCarBought()){
                        if(popupView ==null){
                            popupView = new XPopup.Builder(getContext())
                                    .asCustom(new IsNewMiniNotBuyCarShowClickResetDialog(getContext()));
                        }
                        popupView.show();

                    }else
                    startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class)
                            .putExtra("car", item), 1000);
                }
            };
            // With no serial, the price is hidden after all the rules above have run.
            if(TextUtils.isEmpty(serialNo)){
                helper.setGone(com.us.smartdiag.mini.R.id.price, true);
            }

            helper.itemView.setOnClickListener(onClickListener);
            helper.getView(com.us.smartdiag.mini.R.id.price).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Purchased, unexpired items open through SoftOpenDialog. Otherwise the renew
                    // dialog shows when safe renewal is needed, and if it is not needed the detail
                    // screen opens.
                    if (!StringUtil.isEmpty(item.getIsPurchased())
                            && item.getIsPurchased().equals("1") && !item.isExpired()) {
                        new SoftOpenDialog(ShopMainFragment.this,
                                UserManager.getInstance().getUserInfo(), new SoftOpenDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                new SoftOpenHelper().openSoft(mActivity, item.getSoftPackageId());
                            }
                        });
                    } else {
                        if (ProductConfig.needSafeRenew()) {
                            SafeRenewUtil.showSafeRenewDialog(mActivity, 1);
                            return;
                        }
                        startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class)
                                .putExtra("car", item), 1000);
                    }

                }
            });
        }

        /**
         * Converts the last bound reset list into pad DTOs, one per entry in order. resetSoftList
         * must be non-null, and every price must parse with Double.parseDouble, which throws on
         * null, blank or non-numeric text.
         */
        public List<X431PadDtoSoft> toPadSoftList() {
            List<CarIcon> data = resetSoftList;
            List<X431PadDtoSoft> listSoft = new ArrayList<X431PadDtoSoft>();
            for (int i = 0; i < data.size(); i++) {
                CarIcon car = data.get(i);
                X431PadDtoSoft soft = new X431PadDtoSoft();
                soft.setSoftName(car.getName());
                soft.setPrice(Double.parseDouble(car.getPrice()));
                soft.setFileSize(car.getFileSize());
                soft.setSoftId(car.getSoftId());
                soft.setSoftPackageID(car.getSoftPackageId());
                soft.setVersionNo(car.getVersionNo());
                soft.icon = car.getIcon();
                soft.orPrice = Double.parseDouble(car.getPrice());
                listSoft.add(soft);
            }
            return listSoft;
        }


    }

    /**
     * Built with no data list; rows come from setNewData in the HML row binder.
     */
    public class HmlAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {

        public HmlAdapter() {
            super(com.us.thinkcar.R.layout.shop_hml_item);
        }

        @Override
        public int getItemCount() {
            // Shows at most three rows. For example, 5 entries show 3 and 2 show 2. It counts
            // hmlList, not the adapter's own data, so both must hold the same list.
            return hmlList.size() > 3 ? 3 : hmlList.size();
        }

        @Override
        public void convert(@NotNull final BaseViewHolder helper, @NotNull final CarIcon item) {

            // Every branch below hides the price; text and background are still set on it.
            if (item.isExpired()) {
                helper.setGone(com.us.smartdiag.mini.R.id.price, true);
                if (item.getIsFree() == 1) {
                    helper.setBackgroundColor(com.us.smartdiag.mini.R.id.price, getColor(R.color.transparent));
                    helper.setText(com.us.smartdiag.mini.R.id.price, R.string.free);
                } else {
                    helper.getView(com.us.smartdiag.mini.R.id.price).setBackgroundResource(com.launch.core.R.drawable.shape_button_corner_grey_4_bg);
                    helper.setText(com.us.smartdiag.mini.R.id.price, R.string.soft_renew);
                }
            } else {
                if (!StringUtil.isEmpty(item.getIsPurchased())
                        && item.getIsPurchased().equals("1")) {
                    helper.setGone(com.us.smartdiag.mini.R.id.price, true);
                    if (item.getIsFree() == 1) {
                        helper.setBackgroundColor(com.us.smartdiag.mini.R.id.price, getColor(R.color.transparent));
                        helper.setText(com.us.smartdiag.mini.R.id.price, R.string.free);
                    } else {
                        helper.getView(com.us.smartdiag.mini.R.id.price).setBackgroundResource(com.launch.core.R.drawable.shape_button_corner_grey_4_bg);
                        helper.setText(com.us.smartdiag.mini.R.id.price, R.string.soft_open);
                    }
                } else {
                    helper.setBackgroundColor(com.us.smartdiag.mini.R.id.price, getColor(R.color.transparent));
                    if (StringUtil.isEmpty(item.getPrice())) {
                        helper.getView(com.us.smartdiag.mini.R.id.price).setBackgroundResource(com.launch.core.R.drawable.shape_button_corner_grey_4_bg);
                        helper.setText(com.us.smartdiag.mini.R.id.price, getString(R.string.soft_open));
                        helper.setGone(com.us.smartdiag.mini.R.id.price, true);
                    } else {
                        SpannableStringUtil.setUpMoneyText(helper.getView(com.us.smartdiag.mini.R.id.price), item.getPrice());
                        helper.setGone(com.us.smartdiag.mini.R.id.price, true);
                    }

                }
            }


            helper.setText(com.us.thinkcar.R.id.name, item.getName());
            if (item.getName().length() > 1) {
                // The badge gets the first letter as plain text, but only for names longer than
                // one character.
                helper.setText(com.us.thinkcar.R.id.icon_name, item.getName().substring(0, 1));
            }
            // Badge color and icon cycle every five positions. For example, position 7 gives 7 % 5
            // = 2, so the third color and ic_hml_three.
            switch (helper.getLayoutPosition() % 5) {
                case 0:
                    helper.setTextColor(com.us.thinkcar.R.id.icon_name, Color.parseColor("#3296DF"));
                    helper.setImageResource(com.us.smartdiag.mini.R.id.iv_icon, com.launch.core.R.mipmap.ic_hml_one);
                    break;
                case 1:
                    helper.setTextColor(com.us.thinkcar.R.id.icon_name, Color.parseColor("#E7800E"));
                    helper.setImageResource(com.us.smartdiag.mini.R.id.iv_icon, com.launch.core.R.mipmap.ic_hml_two);
                    break;
                case 2:
                    helper.setTextColor(com.us.thinkcar.R.id.icon_name, Color.parseColor("#22219C"));
                    helper.setImageResource(com.us.smartdiag.mini.R.id.iv_icon, com.launch.core.R.mipmap.ic_hml_three);
                    break;
                case 3:
                    helper.setTextColor(com.us.thinkcar.R.id.icon_name, Color.parseColor("#F2BD1D"));
                    helper.setImageResource(com.us.smartdiag.mini.R.id.iv_icon, com.launch.core.R.mipmap.ic_hml_four);
                    break;
                case 4:
                    helper.setTextColor(com.us.thinkcar.R.id.icon_name, Color.parseColor("#B33033"));
                    helper.setImageResource(com.us.smartdiag.mini.R.id.iv_icon, com.launch.core.R.mipmap.ic_hml_five);
                    break;
            }

            helper.setText(com.us.thinkcar.R.id.version_code, item.getVersionNo() + " | " + DiagnoseUtil.formatFileSize(item.getFileSize()));
            // The row and the price share one listener that logs the software name and opens the
            // detail screen with request code 1000.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageBean messageBean = new MessageBean();
                    messageBean.setName(item.getName());
                    messageBean.setVin("");
                    messageBean.setErrorMsg("");
                    messageBean.setStatus("");
                    StatisticsUtils.click("key_store_maintenance_software", messageBean);
                    startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class)
                            .putExtra("car", item), 1000);
                }
            };
            helper.getView(com.us.smartdiag.mini.R.id.price).setOnClickListener(onClickListener);
            helper.getView(com.us.thinkcar.R.id.cl_item).setOnClickListener(onClickListener);
        }
    }

    /**
     * A device's tap, in the list and in store mode's grid: records the click and opens the
     * device's page with the serial number.
     */
    private View.OnClickListener deviceClick(AdBean.Product item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageBean messageBean = new MessageBean();
                messageBean.setName(item.getName());
                messageBean.setErrorMsg("");
                messageBean.setStatus("");
                messageBean.setVin("");
                StatisticsUtils.click("key_store_device_parts", messageBean);
                // Uses a fixed store address when the product or its URL is missing, and passes
                // route type 0.
                String Url = "https://store.example/";
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        Url = item.getUrl();
                    }
                }
                CustomWEBActivity.startWeb(getActivity(), Url,serialNo,0);
            }
        };
    }

    /**
     * Product list adapter used outside store mode. Each row opens the product's page through
     * deviceClick.
     */
    public class DeviceAdapter extends BaseQuickAdapter<AdBean.Product, BaseViewHolder> {
        public DeviceAdapter() {
            super(com.us.thinkcar.R.layout.soft_device_item, new ArrayList());
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, @NotNull AdBean.Product item) {
            if (item != null) {
                helper.setText(com.us.thinkcar.R.id.shop_name, item.getName());
                helper.setText(com.us.thinkcar.R.id.shop_detail, item.getDescribe());

                // Shows the discounted price as money text via toString.
                SpannableStringUtil.setUpMoneyText(helper.getView(com.us.thinkcar.R.id.pice),
                        item.getDiscount_price().toString());
               // Loads only the first product image, stroked 1 px in light grey and
               // center-cropped. A product without images leaves the view as it was.
               if(item.getProduct_img() != null && item.getProduct_img().size()>0){
                   Glide.with(getActivity())
                           .load(item.getProduct_img().get(0))
                           .diskCacheStrategy(DiskCacheStrategy.DATA)
                           .transform(new GlideStokeTransform(helper.itemView.getContext(), 1, Color.LTGRAY))
                           .centerCrop()
                           .placeholder(com.launch.core.R.drawable.shape_default_image)
                           .diskCacheStrategy(DiskCacheStrategy.ALL)
                           .error(com.launch.core.R.drawable.shape_default_image)
                           .into((ImageView) helper.getView(com.us.thinkcar.R.id.icon_bg));
               }
            }

            // The whole item and its price share the one listener from deviceClick.
            View.OnClickListener onClickListener = deviceClick(item);
            helper.itemView.setOnClickListener(onClickListener);
            helper.getView(com.us.thinkcar.R.id.pice).setOnClickListener(onClickListener);
        }
    }
}
