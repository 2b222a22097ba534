/*
 * Fragment screen that lists firmware repair options and opens the matching activity when one is
 * tapped. Its three text views are bound by the generated binding class, which routes every click
 * to onViewClicked. In initView, the serial number and a Bluetooth flag read through SpHelper
 * decide whether the Bluetooth option is shown. The TSFragment hooks return fixed settings for the
 * toolbar, title, back icon, loading dialog and event bus.
 */
package com.renvenix.diagnose.activity.sn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.diagnose.Activity.FirmwareFixActivitity;
import com.renvenix.diagnose.activity.btfirwarefix.BluetoothFirwareFixActivity;
import lib.core.data.prefs.SpHelper;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;

public class FirmwarSelectFragment extends TSFragment {

    @BindView(R.id.tv_tpms_fix)
    TextView tvTpms;

    @BindView(R.id.tv_fix)
    TextView tvFix;

    @BindView(R.id.tv_bluetooth_fix)
    TextView btBlueFirmware;

    /**
     * Attaches the bundle as fragment arguments, which the framework keeps when it re-creates the
     * fragment.
     */
    public static FirmwarSelectFragment newInstance(Bundle args) {
        FirmwarSelectFragment fragment = new FirmwarSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected boolean showToolBarDivider() {
        return true;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.device_activi);
    }

    @Override
    protected int setLeftImg() {
        return R.mipmap.topbar_back_white;
    }

    @Override
    protected void initView(View rootView) {
        tvTpms.setText("ThinkTPMS " + getResources().getString(R.string.mine_firmware_fix));
        // The contains checks below run on this value, so it must not be null.
        String serialNo = SpHelper.getInstance(getActivity()).getString("serialNo");
        // The Bluetooth option is visible only when the is_bluetooth flag is false or missing and
        // the serial contains 98926 or 98914. For example, such a serial with no flag shows it,
        // and the same serial with the flag true hides it.
        if(!SpHelper.getInstance(getActivity()).getBoolean("is_bluetooth", false) && (serialNo.contains("98926") || serialNo.contains("98914"))){
            btBlueFirmware.setVisibility(View.VISIBLE);
        }else {
            btBlueFirmware.setVisibility(View.GONE);
        }

        // A serial containing none of these codes leaves tvFix with its text from the layout.
        if(serialNo.contains("98926")){
            tvFix.setText(getResources().getString(R.string.mine_firmware_fix));
        }else if(serialNo.contains("98914")){
            tvFix.setText(getResources().getString(R.string.mine_firmware_fix));
        }else if(serialNo.contains("97986") || serialNo.contains("98942")){
            tvFix.setText(getResources().getString(R.string.mine_firmware_fix));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.select_firmware_fix;
    }

    @OnClick({R.id.tv_tpms_fix, R.id.tv_fix, R.id.tv_bluetooth_fix})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tpms_fix:
                // The is_tpms extra marks the TPMS variant; the plain fix option opens the same
                // activity without it.
                Intent intent = new Intent(getActivity(),FirmwareFixActivitity.class);
                intent.putExtra("is_tpms",true);
                startActivity(intent);
                break;
            case R.id.tv_fix:
                startActivity(new Intent(getActivity(), FirmwareFixActivitity.class));
                break;
            case R.id.tv_bluetooth_fix:
                startActivity(new Intent(mActivity, BluetoothFirwareFixActivity.class));
                break;
        }
    }

}
