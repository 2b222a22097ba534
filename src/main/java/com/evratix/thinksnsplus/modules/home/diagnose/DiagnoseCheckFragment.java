/*
 * Drives the home screen's check tab, whose buttons toggle the phone flashlight or start the
 * acceleration timer, OBD diagnosis, full-system diagnosis or the maintenance reset screen. Each
 * tap goes through onClick, which branches on DiagModeManager's curMode. When the soft list is
 * loaded, a tap passes a location-permission prompt (Bluetooth links only), a Bluetooth-enabled
 * check and a stored-serial check. openSoftware (or its inlined maintenance copy) then sends the
 * user to download, upgrade or launch. The field diagMode records the chosen feature so
 * onActivityResult and the upgrade dialog can resume it. A broadcast receiver, paired between
 * onCreate and onDestroy, keeps deviceConnected current, and event-bus messages become error
 * snacks and statistics tasks.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.diagmode.DiagModeManager;
import com.renvenix.data.source.manager.DiagDataManager;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSoftDownloadActvitiy;
import com.renvenix.diagnose.Common.StringCheckUtils;
import com.renvenix.diagnose.Common.DiagEnvInitializer;
import com.renvenix.diagnose.activity.maintanance.ResetActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.activity.sn.SnDeviceSelector;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.renvenix.diagnose.module.icon.CarVersion;
import com.renvenix.diagnose.utils.sync.SoftDataSyncer;
import com.renvenix.diagnose.widget.dialog.ConfirmDialog;
import com.renvenix.diagnose.widget.dialog.PermissionTipDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.framework.log.LogUtil;
import lib.car.logic.CarIconLogic;
import lib.core.data.prefs.SpHelper;
import com.renvenix.physics.LinkManager;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.widget.vin.BannerPopupWindow;
import com.evratix.common.utils.NetUtils;
import com.evratix.imsdk.utils.common.DeviceUtils;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.home.acceleration.AccelerationTimerActivity;
import com.evratix.thinksnsplus.utils.AppStatisticalUtils;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 描 述：首页-》检测tab
 */
public class DiagnoseCheckFragment extends TSFragment {
    /**
     * Filled by the inject call in onCreate, so it is null until that line has run.
     */
    @Inject
    DiagDataManager diagDataManager;

    /**
     * Its image is swapped between the open and closed flashlight pictures on each flashlight tap.
     */
    @BindView(R.id.obd_icon_)
    ImageView ivFlashlight;
    @BindView(R.id.diagnose_main_flash)
    RelativeLayout light;
    /**
     * Both codes are compared by matchesDiagModel against the "diagModel" and "diagType" values
     * carried in an event bundle.
     */
    private String diagModelCode = "0";
    private String diagTypeCode = "eobd2";
    /**
     * Starts off and is flipped only by the flashlight button; updateFlashlightIcon reads it.
     */
    private boolean flashlightOn = false;

    /**
     * Written only through setDeviceConnected from the Bluetooth receiver. A timer tap opens the
     * timer directly when it is true, else it opens the Bluetooth screen first.
     */
    private boolean deviceConnected = false;

    /**
     * Package ids passed to CarIconManager, the download screen and the upgrade-flag key, and
     * matched against the id returned by the download screen.
     */
    private String obdSoftId = "EOBD2";
    private String fullSysSoftId = "AUTOSEARCH";

    /**
     * Re-read from the "serialNo" preference before each use. An empty value makes a tap show the
     * registration dialog instead of continuing.
     */
    private String serialNo = "";
    /**
     * Set by onClick: 0 flashlight, 1 full-system, 2 OBD, 3 maintenance, 4 acceleration timer.
     * onActivityResult checks for 4 and the upgrade dialog checks for 3.
     */
    private int diagMode = 0;
    private BluetoothAdapter bluetoothAdapter;

    public static DiagnoseCheckFragment newInstance() {
        return new DiagnoseCheckFragment();
    }
    private BannerPopupWindow bannerPopup;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first so the injected field is ready before any later callback uses it.
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
        // The diagnosis environment is initialised on a worker thread so onCreate returns without
        // waiting. getActivity is read when the thread runs, not when it is started.
        new Thread() {
            @Override
            public void run() {
                DiagEnvInitializer.init(getActivity());
            }
        }.start();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the fragment.
        registerBluetoothReceiver();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

    }

    /**
     * Runs on the main thread so snack messages can touch the UI. Null or unsuccessful events are
     * dropped, and event types without a case are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event == null || !event.isSuccessful()) {
            return;
        }
        LogUtil.info("wxt", "diagnose check fragment eventbus 监听:" + event.getEventType());
        switch (event.getEventType()) {
            // Each case shows a localized error and/or queues a statistics task; the numeric
            // arguments are passed through unchanged.
            case 66:
                showSnackErrorMessage(getString(R.string.encryption_read_license_failed));
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, false, 100, 42);
                break;
            case 67:
                showSnackErrorMessage(getString(R.string.encryption_read_license_failed));
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, false, 100, 43);
                break;
            case 68:
                showSnackErrorMessage(getString(R.string.encryption_get_server_license_failed));
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, false, 500, 44);
                break;
            case 69:
                showSnackErrorMessage(getString(R.string.encryption_check_license_failed));
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, false, 501, 44);
                break;
            case 71:
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, true, 201, 47);
                break;
            case 73:
                showSnackErrorMessage(getString(R.string.common_network_unavailable));
                break;
            case 82:
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 6, true);
                break;
            case 83:
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 6, false);
                break;
            case 84:
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 4, true);
                break;
        }
    }

    /**
     * Returns false only when both bundle values are present and equal the stored codes. It
     * returns true when either key is missing or either value differs. Example: "0"/"eobd2" gives
     * false, "1"/"eobd2" gives true. The event data must be a Bundle for the cast to succeed.
     */
    private boolean matchesDiagModel(CommonEvent event) {
        Bundle bundle = (Bundle) event.getData();
        String diagModel = bundle.getString("diagModel");
        String diagType = bundle.getString("diagType");
        Log.i("ykw", "model-----" + diagModel + ",type:" + diagType + "\n diagModel:" + diagModelCode + ",diagType:" + diagTypeCode);
        if (diagModel == null || diagType == null) {
            return true;
        }
        return !diagModel.equals(diagModelCode) || !diagType.equals(diagTypeCode);
    }

    /**
     * Shows the loading state only when the base class has created the dialog, which
     * needCenterLoadingDialog requests by returning true.
     */
    @Override
    public void showCenterLoading(String message) {
        if (mCenterLoadingDialog != null) {
            mCenterLoadingDialog.showStateIng(message, true);
        }
    }

    @OnClick({R.id.diagnose_main_speed, R.id.diagnose_main_obd_layout, R.id.diagnose_main_fullsys_layout, R.id.diagnose_main_maintenance_layout, R.id.diagnose_main_flash})
    public void onClick(final View view) {
        // Repeated taps within the debounce window are ignored entirely, before any preference is
        // touched.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        // The statistics preferences are cleared on every accepted tap, including flashlight taps
        // and taps made while the list is still loading.
        clearStatisticalPrefs();
        // The flashlight branch skips the mode and permission checks. It resets diagMode to 0,
        // flips flashlightOn, swaps the icon, switches the torch and updates the background, then
        // returns.
        if (view.getId() == R.id.diagnose_main_flash) {
            diagMode = 0;

            if (!flashlightOn) {
                ivFlashlight.setImageResource(R.mipmap.index_carmain_flashlight_open);
                flashlightOn = true;//判断当前状态并取反
                DeviceUtils.changeFlashLight(flashlightOn, getContext());
                updateFlashlightIcon();
            } else {
                ivFlashlight.setImageResource(R.mipmap.index_carmain_flashlight);
                flashlightOn = false;
                DeviceUtils.changeFlashLight(flashlightOn, getContext());
                updateFlashlightIcon();
            }
            return;
        } else if (DiagModeManager.getInstance().curMode == CarIconLogic.LOADED) {
            // The rationale dialog is shown only for a Bluetooth link that still lacks coarse
            // location. On confirm the permission is requested; if granted, the same per-button
            // logic as the else-branch runs, and if denied the app's settings page opens.
            if (LinkManager.getInstance().isBluetoothLink() && !mRxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                new PermissionTipDialog(mActivity, 2, new PermissionTipDialog.OnTipClickListener() {
                    @Override
                    public void onConfirm() {
                        // The lambda runs after the user answers the system prompt, so serialNo
                        // and diagMode are set only then.
                        mRxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                                .subscribe(granted -> {
                                    if (granted) {
                                        if (view.getId() == R.id.diagnose_main_speed) {//加速计时
                                            serialNo = SpHelper.getInstance(getActivity()).getString("serialNo");
                                            if (StringCheckUtils.isEmpty(serialNo)) {
                                                showSnRegisterDialog();
                                                return;
                                            }
                                            diagMode = 4;
                                            if (deviceConnected) {
                                                startActivity(new Intent(mActivity, AccelerationTimerActivity.class));
                                            } else {
                                                Intent intent = new Intent(mActivity, BluetoothActivity.class);
                                                startActivityForResult(intent, 1001);
                                            }
                                        } else {
                                            // A disabled adapter is asked to turn on and the tap
                                            // ends. The user must tap again once Bluetooth is on
                                            // to continue.
                                            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                                            if (!bluetoothAdapter.isEnabled()) {
                                                bluetoothAdapter.enable();
                                                return;
                                            }
                                            serialNo = SpHelper.getInstance(getActivity()).getString("serialNo");
                                            if (StringCheckUtils.isEmpty(serialNo)) {
                                                showSnRegisterDialog();
                                                return;
                                            }
                                            // The button id picks the mode and package: OBD gives
                                            // mode 2 with EOBD2, and full-system gives mode 1 with
                                            // AUTOSEARCH.
                                            if (view.getId() == R.id.diagnose_main_obd_layout) {
                                                diagMode = 2;
                                                openSoftware(obdSoftId);
                                            } else if (view.getId() == R.id.diagnose_main_fullsys_layout) {
                                                diagMode = 1;

                                                openSoftware(fullSysSoftId);

                                            } else if (view.getId() == R.id.diagnose_main_maintenance_layout) {
                                                // The maintenance branch repeats openSoftware's
                                                // checks for the full-system package, but its final
                                                // step opens the reset screen instead of a diagnosis
                                                // screen.
                                                diagMode = 3;
                                                if (getActivity() == null) {
                                                    return;
                                                }
                                                serialNo = SpHelper.getInstance(getActivity()).getString("serialNo");
                                                CarIcon carIcon = CarIconManager.getInstance(getActivity()).getCarIcon(serialNo, fullSysSoftId);
                                                // A known icon whose vehicle directory is missing on
                                                // disk is treated as not installed and sent to
                                                // download.
                                                if (carIcon != null && !new File(carIcon.getVehiclePath()).exists()) {
                                                    openSoftDownload(fullSysSoftId);
                                                    return;
                                                }
                                                List<CarVersion> list = CarIconManager.getInstance(getActivity()).getCarVersions(serialNo, fullSysSoftId);
                                                // The package is also downloaded when it has no
                                                // version list, no icon record, or an icon not
                                                // marked as downloaded.
                                                if (list == null || list.size() <= 0 || carIcon == null || !carIcon.getIsDownload()) {
                                                    openSoftDownload(fullSysSoftId);
                                                    return;
                                                }

                                                // The upgrade flag key joins a prefix, the serial
                                                // and the package id. For example, serial "123" with
                                                // AUTOSEARCH reads
                                                // "tcar_software_has_upgrade123AUTOSEARCH".
                                                if (SpHelper.getInstance(getActivity()).getBoolean("tcar_software_has_upgrade" + serialNo + fullSysSoftId, false)) {
                                                    showUpgradeDialog(fullSysSoftId);
                                                    return;
                                                }
                                                // Sync runs only when online; offline, the launch
                                                // continues with the local data.
                                                if (DeviceUtils.hasInternet(getActivity())) {
                                                    SoftDataSyncer.getInstance(getActivity()).sync(serialNo, fullSysSoftId, true);
                                                }
                                                // The fragment may have left its activity while the
                                                // checks ran, so no activity is started if it has.
                                                if (mActivity == null || isDetached() || !isAdded()) {
                                                    return;
                                                }
                                                startActivity(new Intent(mActivity, ResetActivity.class));
                                            }
                                        }
                                    } else {
                                        // On denial, the system details page for this app opens so
                                        // the permission can be granted by hand; a failure to open
                                        // it is only printed.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                                        try {
                                            mActivity.startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {

                    }

                }).show();

            } else {
                // The same per-button logic as the granted path, used when no permission prompt is
                // needed.
                if (view.getId() == R.id.diagnose_main_speed) {//加速计时
                    serialNo = SpHelper.getInstance(getActivity()).getString("serialNo");
                    if (StringCheckUtils.isEmpty(serialNo)) {
                        showSnRegisterDialog();
                        return;
                    }
                    diagMode = 4;
                    if (deviceConnected) {
                        startActivity(new Intent(mActivity, AccelerationTimerActivity.class));
                    } else {
                        // Request code 1001 lets onActivityResult open the timer after a
                        // successful connection.
                        startActivityForResult(new Intent(mActivity, BluetoothActivity.class), 1001);
                    }
                } else {
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (!bluetoothAdapter.isEnabled()) {
                        bluetoothAdapter.enable();
                        return;
                    }
                    serialNo = SpHelper.getInstance(getActivity()).getString("serialNo");
                    if (StringCheckUtils.isEmpty(serialNo)) {
                        showSnRegisterDialog();
                        return;
                    }
                    if (view.getId() == R.id.diagnose_main_obd_layout) {
                        diagMode = 2;
                        openSoftware(obdSoftId);
                    } else if (view.getId() == R.id.diagnose_main_fullsys_layout) {
                        diagMode = 1;
                        openSoftware(fullSysSoftId);
                    } else if (view.getId() == R.id.diagnose_main_maintenance_layout) {
                        diagMode = 3;
                        if (getActivity() == null) {
                            return;
                        }
                        serialNo = SpHelper.getInstance(getActivity()).getString("serialNo");
                        CarIcon carIcon = CarIconManager.getInstance(getActivity()).getCarIcon(serialNo, fullSysSoftId);
                        if (carIcon != null && !new File(carIcon.getVehiclePath()).exists()) {
                            openSoftDownload(fullSysSoftId);
                            return;
                        }
                        List<CarVersion> list = CarIconManager.getInstance(getActivity()).getCarVersions(serialNo, fullSysSoftId);
                        if (list == null || list.size() <= 0 || carIcon == null || !carIcon.getIsDownload()) {
                            openSoftDownload(fullSysSoftId);
                            return;
                        }

                        if (SpHelper.getInstance(getActivity()).getBoolean("tcar_software_has_upgrade" + serialNo + fullSysSoftId, false)) {
                            showUpgradeDialog(fullSysSoftId);
                            return;
                        }
                        if (DeviceUtils.hasInternet(getActivity())) {
                            SoftDataSyncer.getInstance(getActivity()).sync(serialNo, fullSysSoftId, true);
                        }
                        if (mActivity == null || isDetached() || !isAdded()) {
                            return;
                        }
                        startActivity(new Intent(mActivity, ResetActivity.class));
                    }
                }
            }
        } else if (DiagModeManager.getInstance().curMode == 105) {
            if (NetUtils.netIsConnected(AppApplication.getContext())) {
                String serial = SpHelper.getInstance(mActivity).getString("serialNo");
                // The loading dialog is shown before the manager is asked to load the list.
                showCenterLoading(com.zycx.video.R.string.loading, true);
                DiagModeManager.getInstance().loadSoftList(serial);
            } else {
                showSnackErrorMessage(getString(R.string.err_net_not_work));
            }
        } else if (DiagModeManager.getInstance().curMode == CarIconLogic.LOADING) {
            showCenterLoading(com.zycx.video.R.string.loading, true);
        } else if (DiagModeManager.getInstance().curMode == CarIconLogic.FAILED) {
            showSnackErrorMessage(getString(R.string.load_soft_list_failed));
        }

    }

    /**
     * 蓝牙状态广播接收
     */
    BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothDevice.ACTION_ACL_DISCONNECTED: {
                    LogUtil.debug("liubo", "首页广播  蓝牙断开连接 》》》》》》》》》》》");
                    DiagnoseConstants.driviceConnStatus = false;
                    LinkManager.getInstance().closeLink();
                    LinkManager.getInstance().resetLink();
                    setDeviceConnected(false);
                    break;
                }
                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    // A missing extra yields -1, which matches neither branch, so the event is
                    // ignored.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    // TURNING_OFF is handled like OFF so the link is closed before the adapter
                    // finishes shutting down.
                    if (blueState == BluetoothAdapter.STATE_TURNING_OFF || blueState == BluetoothAdapter.STATE_OFF) {
                        LogUtil.debug("liubo", "首页广播  蓝牙状态已经关闭 》》》》》》》》》》》");
                        DiagnoseConstants.driviceConnStatus = false;
                        LinkManager.getInstance().closeLink();
                        LinkManager.getInstance().resetLink();
                        setDeviceConnected(false);
                    } else if (blueState == BluetoothAdapter.STATE_ON) {
                        LogUtil.debug("liubo", "首页广播  蓝牙状态已经打开 》》》》》》》》》》》");
                    }
                    break;
                }

                // An app-defined action string; it must match the one added to the filter in
                // registerBluetoothReceiver.
                case "action.bt.device.con.success": {
                    LogUtil.debug("liubo", "首页广播  蓝牙连接成功 》》》》》》》》》》》");
                    DiagnoseConstants.driviceConnStatus = true;
                    setDeviceConnected(true);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Registers on the host activity, so getActivity must be non-null when onCreate calls this.
     */
    private void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED); // 蓝牙被断开
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("action.bt.device.con.success");
        getActivity().registerReceiver(bluetoothReceiver, filter);
    }


    /**
     * The listener is notified on every call, even when the value has not changed.
     */
    private void setDeviceConnected(boolean val) {
        deviceConnected = val;
        if (connectNotify != null) {
            connectNotify.notifyConnect();
        }
    }

    /**
     * Optional listener set by the owner; while it is null, connection changes are only stored.
     */
    private DiagnoseFragment.ConnectNotify connectNotify;

    public void setConnectNotify(DiagnoseFragment.ConnectNotify connectNotify) {
        this.connectNotify = connectNotify;
    }

    /**
     * 进入检测界面首先清理保存此vin码对应的参数
     */
    void clearStatisticalPrefs() {
        SpHelper.getInstance(getActivity()).putString("statistical_vin", "");
        SpHelper.getInstance(getActivity()).putString("statistical_car_packageid", "");
        SpHelper.getInstance(getActivity()).putString("statistical_car_brand", "");
        SpHelper.getInstance(getActivity()).putString("statistical_car_year", "");
    }

    /**
     * 打开软件
     */
    private void openSoftware(String p_id) {
        if (getActivity() == null) {
            return;
        }
        serialNo = SpHelper.getInstance(getActivity()).getString("serialNo");
        CarIcon carIcon = CarIconManager.getInstance(getActivity()).getCarIcon(serialNo, p_id);
        if (carIcon != null && !new File(carIcon.getVehiclePath()).exists()) {
            openSoftDownload(p_id);
            return;
        }
        List<CarVersion> list = CarIconManager.getInstance(getActivity()).getCarVersions(serialNo, p_id);
        if (list == null || list.size() <= 0 || carIcon == null || !carIcon.getIsDownload()) {
            openSoftDownload(p_id);
            return;
        }

        if (SpHelper.getInstance(getActivity()).getBoolean("tcar_software_has_upgrade" + serialNo + p_id, false)) {
            showUpgradeDialog(p_id);
            return;
        }
        if (DeviceUtils.hasInternet(getActivity())) {
            SoftDataSyncer.getInstance(getActivity()).sync(serialNo, p_id, true);
        }

        // Only the OBD package has its own screen; every other id goes through the device
        // selector.
        if (p_id.equals(obdSoftId)) {
            openObdDiagnose();
        } else {
            openDeviceSelector(p_id);
        }
    }

    /**
     * The extras are packed into a Bundle under "soft_data", with a fixed diagnose id, model "0"
     * and the OBD package id.
     */
    private void openObdDiagnose() {
        Intent intentDiag = new Intent(getActivity(), DiagnoseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("diagnose_id", "thinkcar_obd");
        bundle.putString("diag_model", "0");
        bundle.putString("soft_p_id", obdSoftId);
        intentDiag.putExtra("soft_data", bundle);
        getActivity().startActivity(intentDiag);
    }

    private void openDeviceSelector(String p_id) {
        // The selector is a singleton shown on the host activity; the package id is not passed to
        // it.
        SnDeviceSelector.getInstance().show(getActivity());
    }


    /**
     * Request code 100 makes onActivityResult reopen the software when the download screen returns
     * OK.
     */
    private void openSoftDownload(String p_id) {
        Intent intent = new Intent(getActivity(), DiagSoftDownloadActvitiy.class);
        intent.putExtra("softPackageID", p_id);
        startActivityForResult(intent, 100);
    }


    private void showUpgradeDialog(final String p_id) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setCancelable(true);
        // Confirming the upgrade goes to the download screen for the same package.
        dialog.setPositiveButton(R.string.confirm, true, view -> openSoftDownload(p_id));
        // Declining the upgrade opens the chosen software as it is: the reset screen for
        // maintenance (diagMode 3), OBD diagnosis for EOBD2, else the device selector.
        dialog.setNegativeButton(R.string.cancel_img, true, view -> {
            if (diagMode == 3) {
                startActivity(new Intent(mActivity, ResetActivity.class));
            } else if (p_id.equals(obdSoftId)) {
                openObdDiagnose();
            } else {
                openDeviceSelector(p_id);
            }
        });
        dialog.setMessage(getString(R.string.software_has_upgrade));
        dialog.show();
    }



    /**
     * The registration dialog opens the SN list with flag "1" only when the result is 1; any other
     * result just closes.
     */
    public void showSnRegisterDialog() {
        SnRegsterDialog dialog = new  SnRegsterDialog(mActivity,1,new  SnRegsterDialog.OnSnRegisterListener() {

            @Override
            public void onSnRegister(int registerResult) {
                if (registerResult == 1) {
                    startActivity(new Intent(mActivity, SnListActivity.class).putExtra("flag", "1"));
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful Bluetooth connection sets the shared flag and opens the timer when that was
        // the pending mode. deviceConnected itself is left to the receiver.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            DiagnoseConstants.driviceConnStatus = true;
            if (diagMode == 4) {
                startActivity(new Intent(mActivity, AccelerationTimerActivity.class));
            }
        }
        // After the download screen returns OK, the returned s_p_id decides which package to
        // reopen. Unknown ids, an empty id or null data do nothing beyond logging.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // 更新完成之后重新打开软件
            String p_id = "";
            if (data != null) {
                p_id = data.getStringExtra("s_p_id");
                LogUtil.info("liubo", "主界面  收到下载界面关闭后的回传值   s_p_id == " + p_id);
                if (!TextUtils.isEmpty(p_id)) {
                    if (p_id.equals(obdSoftId)) {
                        openSoftware(obdSoftId);
                    } else if (p_id.equals(fullSysSoftId)) {
                        openSoftware(fullSysSoftId);
                    } else {
                        return;
                    }
                }
            } else {
                LogUtil.info("liubo", "主界面  收到下载界面关闭后的回传值   data ==  null ");
            }
        }
    }

    @Override
    protected int setLeftImg() {
        return 0;
    }

    /**
     * Returning true lets the base class register this fragment so receiveEvent receives bus
     * messages.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    /**
     * Unregisters the receiver registered in onCreate, which again needs the host activity to be
     * present.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bluetoothReceiver != null) {
            getActivity().unregisterReceiver(bluetoothReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected boolean setUseStatusView() {
        return true;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected boolean setUseSatusbar() {
        return false;
    }

    @Override
    protected boolean setStatusbarGrey() {
        return true;
    }

    /**
     * The layout that holds the views bound by BindView and the click targets listed in OnClick.
     */
    @Override
    protected int getBodyLayoutId() {
        return R.layout.diagnose_main_check;
    }


    /**
     * Picks the background from the current flashlightOn value, so it must run after the flag is
     * flipped.
     */
    private void updateFlashlightIcon() {
        if (flashlightOn) {
            light.setBackgroundResource(R.mipmap.icon_light_on);
        } else {
            light.setBackgroundResource(R.mipmap.icon_light);
        }
    }

    @Override
    protected boolean usePermisson() {
        return true;
    }
}
