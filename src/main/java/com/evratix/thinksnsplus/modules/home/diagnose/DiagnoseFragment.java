/*
 * Shows the diagnosis home screen as a view pager fragment. A header holds the greeting, the
 * avatar, the Bluetooth icon and a device-count badge, and tabs come from initFragments and
 * initTitles. Login state from the injected AuthRepository picks the greeting, decides whether the
 * badge can show and decides whether a second reports page exists. Every header click goes through
 * topMenuViewClickById, which sends logged-out users to login and, for most entries, requires a
 * saved serial number before opening a screen. The connect icon is redrawn after resume and
 * whenever the check page calls back through ConnectNotify.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.activity.report.DiagnoseReportActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSViewPagerFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.LanguageUtils;
import com.evratix.baseproject.widget.TabSelectView;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.DailyTopicInfo;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.home.diagnose.report.DiagnoseReportForNetFragment;
import com.evratix.thinksnsplus.modules.home.tools.ToolsActivity;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.evratix.thinksnsplus.utils.SafeRenewUtil;

import lib.core.data.prefs.SpHelper;
import lib.core.diag.text.TextCheckUtil;
import lib.core.diag.util.BluetoothConnectHelper;
import lib.core.diag.util.RenewCheckUtil;
import lib.core.device.DeviceManager;
import lib.social.app.data.source.cache.UserInfoCache;
import lib.social.app.data.source.repository.AuthRepository;
import lib.social.app.data.source.repository.TopicRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 诊断首页
 */
public class DiagnoseFragment extends TSViewPagerFragment implements TabSelectView.TabClickListener {

    @BindView(com.launch.core.R.id.tv_title)
    public View tvTitle;
    @BindView(R.id.v_status_bar)
    public View v_status_bar;
    @BindView(R.id.tv_connect)
    public View tvConnect;
    @BindView(R.id.iv_connect)
    public ImageView ivConnect;
    @BindView(R.id.tv_top_name)
    public TextView tvTopName;
    @BindView(com.launch.core.R.id.tv_sn_num)
    public TextView tvSnNum;
    @BindView(R.id.iv_user_avatar)
    public UserAvatarView ivUserAvatar;
    /**
     * Set by the app component at the start of initView, before super.initView, so later setup
     * code can rely on the injected repositories.
     */
    @Inject
    public UserInfoCache userInfoRepository;
    @Inject
    public TopicRepository topicRepository;
    @Inject
    public AuthRepository loginStatusChecker;
    /**
     * Last user read by refreshUserInfo; a cache miss or a logged-out state leaves it unchanged.
     */
    private UserInfoBean currentUser;
    /**
     * Written only by saveDailyTopic.
     */
    private DailyTopicInfo dailyTopic;
    private boolean resumed = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mActivity != null) {
            // The light mode is applied after a 300 ms delay here; onResume and setUserVisibleHint
            // apply the same mode again without a delay.
            new Handler().postDelayed(this::setLightStatusBar, 300);
        }
    }

    private void setLightStatusBar() {
        StatusBarUtils.setLightMode(mActivity);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public boolean isImmersion() {
        return true;
    }

    /**
     * Set on the check page in initFragments so that page can ask this fragment to redraw the
     * connect icon.
     */
    public interface ConnectNotify {
        void notifyConnect();
    }

    @Override
    public int setStatusBarColor() {
        return R.color.bgColor;
    }

    @Override
    public boolean setStatusBarTextDarkMode() {
        return false;
    }

    @Override
    public boolean setStatusBarView() {
        return false;
    }

    @Override
    public boolean getIsNeedChooseItemToBig() {
        return true;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getOffsetPage() {
        return 2;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_diagonse2;
    }

    @Override
    public void initView(View rootView) {
        // Injection has to come before super.initView and refreshSnNumber, because both the page
        // list and the badge depend on loginStatusChecker.
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
        super.initView(rootView);
        setDefStatusBar(v_status_bar);
        mTsvToolbar.setLeftImg(0);
        // The font is read from assets each time the view is built and is applied only to the
        // greeting text.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/ariblk.ttf");
        tvTopName.setTypeface(typeface);

        // This is the only call that sets the badge, so the count is read once, when the view is
        // created.
        refreshSnNumber();
        setTabListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the first page, which initFragments always creates as the
        // check page.
        if (tsViewPagerAdapter != null && tsViewPagerAdapter.getItem(0) != null) {
            tsViewPagerAdapter.getItem(0).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraw is posted 100 ms later; refreshConnectIcon does nothing if the views were unbound
        // by then.
        new Handler().postDelayed(this::refreshConnectIcon, 100);
        resumed = true;
        StatusBarUtils.setLightMode(mActivity);
        refreshUserInfo();
    }



    /**
     * Runs on the main thread and drops null or unsuccessful events. Type 129 opens the renew
     * dialog only when RenewCheckUtil reports a renew is needed, type 144 hides the center loading
     * dialog, and every other type is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event == null || !event.isSuccessful()) {
            return;
        }

        MLog.e("dev", "diagnose check fragment eventbus 监听:" + event.getEventType());
        switch (event.getEventType()) {
            case 129:
                if (RenewCheckUtil.isRenewNeeded()) {
                    SafeRenewUtil.showSafeRenewDialog(mActivity, 0);
                }
                break;
            case 144:
                hideCenterLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the choice made in the register dialog. Item 1 opens the device list with extra
     * flag "1", item 4 starts the demo, and any other value does nothing.
     */
    private void handleSnSelection(int item) {
        if (item == 1) {
            startActivity(new Intent(mActivity, SnListActivity.class)
                    .putExtra("flag", "1"));
        } else if (item == 4) {
            DemoTpmsUtils.startDemo(mActivity);
        }
    }

    /**
     * 连接蓝牙
     */
    private void startBluetoothIfDisconnected() {
        // Handed to BluetoothConnectHelper as its callback; it opens the Bluetooth screen only
        // while the shared connection flag is false.
        if (!DiagnoseConstants.driviceConnStatus) {
            startActivity(new Intent(mActivity, BluetoothActivity.class));
        }
    }

    /**
     * A non-empty name stores both the name and the id. Otherwise it writes an empty name and
     * leaves any earlier topic_id as it was.
     */
    private void saveDailyTopic(DailyTopicInfo data) {
        dailyTopic = data;
        if (dailyTopic != null && !TextUtils.isEmpty(dailyTopic.getName())) {
            SpHelper.getInstance(mActivity).putString("topic", dailyTopic.getName());
            SpHelper.getInstance(mActivity).put("topic_id", dailyTopic.getId());
        } else {
            SpHelper.getInstance(mActivity).putString("topic", "");
        }
    }

    private void refreshUserInfo() {
        // When logged out it shows the default text and the placeholder avatar and returns before
        // reading the cache.
        if (!loginStatusChecker.isLogin()) {
            tvTopName.setText(getString(R.string.msg_default_mms_subject));
            ivUserAvatar.getIvAvatar().setImageResource(R.mipmap.pic_default_secret);
            return;
        }
        currentUser = userInfoRepository.getSingleDataFromCache(AppApplication.getMyUserId());
        // On a cache miss, whatever greeting and avatar were shown before stay on screen.
        if (currentUser != null) {
            tvTopName.setText(getString(R.string.diagnose_check_hi, currentUser.getName()));
            ImageUtils.loadCircleUserHeadPic(currentUser, ivUserAvatar);
        }
    }

    /**
     * The count is stored under "devices_num" plus the saved user id, and a logged-out user counts
     * as 0. The badge shows only for two or more devices: 3 shows "3", while 0 or 1 hide it.
     */
    private void refreshSnNumber() {
        int sn = 0;
        if (loginStatusChecker.isLogin()) {
            String userId = SpHelper.getInstance(BaseApplication.getContext()).getStringOrDefault("user_id", "");
            sn = SharePreferenceUtils.getInterger(getContext(), "devices_num" + userId);
        }
        if (sn <= 1) {
            tvSnNum.setVisibility(View.GONE);
        } else {
            tvSnNum.setVisibility(View.VISIBLE);
            tvSnNum.setText(String.valueOf(sn));
        }
    }

    public void refreshConnectIcon() {
        // This can run from a delayed post or from a page callback after unbind has set the field
        // to null.
        if (ivConnect == null) {
            return;
        }
        if (DiagnoseConstants.driviceConnStatus) {
            ivConnect.setImageResource(R.mipmap.home_icon_bluetooth_red);
        } else {
            ivConnect.setImageResource(R.mipmap.home_icon_bluetooth_disable);
        }
    }

    public void showSnRegisterDialog() {
        // The dialog hands the user's choice back to handleSnSelection.
        new SnRegsterDialog(mActivity, 1, this::handleSnSelection).show();
    }

    @Override
    public List<Fragment> initFragments() {

        // The list is built once and kept in mFragmentList, so the login state at first call fixes
        // the page count. Later calls, including the one from initTitles, get the same list.
        if (mFragmentList == null) {


            mFragmentList = new ArrayList<>();
            SpHelper.getInstance(getActivity()).getString("serialNo");
            DiagnoseCheckFragment diagnoseCheckFragment = DiagnoseCheckFragment.newInstance();
            mFragmentList.add(diagnoseCheckFragment);

            // Lets the check page redraw the connect icon on this fragment.
            diagnoseCheckFragment.setConnectNotify(new ConnectNotify() {
                @Override
                public void notifyConnect() {
                    refreshConnectIcon();
                }
            });

            // Only a logged-in user gets the second reports page; otherwise the list holds just
            // the check page.
            if (loginStatusChecker.isLogin())
                mFragmentList.add(new DiagnoseReportForNetFragment());
        }
        return mFragmentList;
    }

    @Override
    public List<String> initTitles() {
        // One title a page: the reports title only when initFragments added the reports page.
        return Arrays.asList(getString(R.string.fragment_diagnose_check),

                getString(R.string.reports)).subList(0, initFragments().size());
    }

    @Override
    public void tabClickListener(int position) {

    }


    @Override
    public String setCenterTitle() {
        return getString(R.string.fragment_diagnose_check);
    }

    @Override
    public int tabSpacing() {
        return getResources().getDimensionPixelOffset(R.dimen.spacing_bigger_large_58);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Greeting and status bar are refreshed when the pager makes this page visible, but only
        // once mActivity is set.
        if (isVisibleToUser && mActivity != null) {
            StatusBarUtils.setLightMode(mActivity);
            refreshUserInfo();
        }
    }

    @OnClick({R.id.tv_connect, R.id.iv_connect, R.id.tv_history, R.id.tv_my_driver, R.id.tv_small_tools, R.id.tv_record})
    public void topMenuViewClickById(View view) {
        // Demo data is cleared on every header click, even one that ends at the login screen.
        DemoTpmsUtils.clearDemoInfo();
        if (!loginStatusChecker.isLogin()) {
            // A logged-out user has all other activities finished, login opened and the host
            // activity finished.
            ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
            startActivity(new Intent(getActivity(), LoginActivityNew.class));
            getActivity().finish();
            return;
        }
        String lastSerialNo = SpHelper.getInstance(mActivity).getString("serialNo");
        // 小工具和记录之外的入口需要先注册设备序列号
        if (view.getId() != R.id.tv_small_tools && view.getId() != R.id.tv_record && TextCheckUtil.isEmpty(lastSerialNo)) {
            showSnRegisterDialog();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_connect:
            case R.id.tv_connect:
                // The helper receives this fragment, the current device and
                // startBluetoothIfDisconnected as its callback; the instance is not kept, and the
                // click statistic is sent right after it is created.
                new BluetoothConnectHelper(this, DeviceManager.getInstance().getCurrentDevice(), this::startBluetoothIfDisconnected);
                StatisticsUtils.click("key_home_click_bluetooth");
                break;
            case R.id.tv_history:
                startActivity(new Intent(mActivity, DiagnoseReportActivity.class));
                StatisticsUtils.click("key_home_repair_info");
                break;
            // The device list opens here without the "flag" extra that handleSnSelection adds.
            case R.id.tv_my_driver:
                startActivity(
                        new Intent(mActivity, SnListActivity.class)
                );
                break;
            case R.id.tv_small_tools:
                startActivity(
                        new Intent(mActivity, ToolsActivity.class)
                );
                StatisticsUtils.click("key_home_gadget");
                break;
            case R.id.tv_record:
                // The web page is opened with the current app language passed as the lang
                // parameter, under the repair info title.
                CustomWEBActivity.start(getActivity(), "http://study.example/#/diagnosticstudy?logintype=androidapp" +
                        "&lang=" +
                        LanguageUtils.getLanguage() + "&em=Example_Pro", getString(R.string.repair_info));
                StatisticsUtils.click("key_home_reports");
                break;
            default:
                break;
        }
    }
}
