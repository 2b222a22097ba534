/*
 * Exercises the check page inside HomeActivity: flashlight, speed, OBD, full-system and
 * maintenance taps, the Bluetooth and location checks in front of them, software-list loading by
 * diagnose mode, Bluetooth broadcasts and licence and network events. Each test starts from
 * ready(), which builds the home through DiagnoseFragmentTest.home and then opens the checks a tap
 * must pass; a test closes one check or stores CarIcon rows to reach each branch. store() writes
 * icons into DBManager under SERIAL, the serial SIGNED_IN carries.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import static com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragmentTest.SIGNED_IN;
import static com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragmentTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.widget.dialog.LoadingDialog;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.acceleration.AccelerationTimerActivity;
import com.google.gson.Gson;
import com.renvenix.diagmode.DiagModeManager;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSoftDownloadActvitiy;
import com.renvenix.diagnose.activity.maintanance.ResetActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.us.thinkcar.R;
import com.us.thinkcar.TestApp;
import com.us.thinkcar.standin.Analytics;
import com.us.thinkcar.standin.Vci;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.util.Arrays;

import app.diagnose.data.db.DBManager;
import lib.car.logic.CarIconLogic;
import lib.core.data.prefs.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class DiagnoseCheckFragmentTest {
    /**
     * Equals the serialNo in SIGNED_IN; used as the DBManager key and inside the upgrade
     * preference keys.
     */
    private static final String SERIAL = "989260001234";

    /**
     * Grants coarse location, turns the shadow Bluetooth adapter on and sets the shared
     * DiagModeManager mode to CarIconLogic.LOADED, so a tap gets past those checks unless a test
     * undoes one of them.
     */
    private HomeActivity ready(String data) {
        HomeActivity activity = home(data);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DiagModeManager.getInstance().curMode = CarIconLogic.LOADED;
        return activity;
    }

    /**
     * Turns each single-quoted icon string into real JSON before Gson parses it, then saves the
     * whole array for SERIAL in one call.
     */
    private static void store(String... icons) {
        CarIcon[] stored = new CarIcon[icons.length];
        for (int i = 0; i < icons.length; i++) {
            stored[i] = new Gson().fromJson(icons[i].replace('\'', '"'), CarIcon.class);
        }
        DBManager.getInstance(RuntimeEnvironment.getApplication()).saveCarIcons(SERIAL, Arrays.asList(stored));
    }

    /**
     * The boolean is left unquoted; icon("EOBD2", true, "/f") gives {'softPackageId': 'EOBD2',
     * 'versionNo': 'V1.00', 'isDownload': true, 'vehiclePath': '/f'}.
     */
    private static String icon(String id, boolean downloaded, String folder) {
        return "{'softPackageId': '" + id + "', 'versionNo': 'V1.00', 'isDownload': " + downloaded
                + ", 'vehiclePath': '" + folder + "'}";
    }

    /**
     * Creates files/vehicles in the app's files directory when absent and returns its path, so a
     * stored icon can point at a folder that exists.
     */
    private static String folder() {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "vehicles");
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * Unlike DiagnoseFragmentTest.tap this one also idles the main looper after the click; the
     * returned intent is removed from the shadow's queue, and null means nothing was started.
     */
    private static Intent tap(HomeActivity activity, int id) {
        TestApp.pass();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }


    /**
     * Throws NullPointerException for a null intent, so it only fits taps that must start
     * something.
     */
    private static String classOf(Intent started) {
        return started.getComponent().getClassName();
    }

    @Test
    public void flashlightTurnsTheDeviceLightOnAndOff() {
        HomeActivity activity = ready(SIGNED_IN);
        // Each flashlight tap toggles the device light and swaps both the OBD tile's icon and the
        // button's background between on and off images.
        tap(activity, R.id.diagnose_main_flash);
        assertTrue(Vci.isFlashlightOn());
        assertEquals(R.mipmap.index_carmain_flashlight_open,
                shadowOf(((ImageView) activity.findViewById(R.id.obd_icon_)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_light_on, shadowOf(activity.findViewById(R.id.diagnose_main_flash).getBackground()).getCreatedFromResId());
        tap(activity, R.id.diagnose_main_flash);
        assertFalse(Vci.isFlashlightOn());
        assertEquals(R.mipmap.icon_light, shadowOf(activity.findViewById(R.id.diagnose_main_flash).getBackground()).getCreatedFromResId());
    }

    @Test
    public void speedTileTimesWhenConnectedOrPairsFirst() {
        // Removing the serialNo entry makes the speed tile show an alert and start nothing.
        HomeActivity activity = ready(SIGNED_IN.replace("'serialNo': '989260001234', ", ""));
        assertNull(tap(activity, R.id.diagnose_main_speed));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        activity = ready(SIGNED_IN);
        // With a serial but no connection the first tap opens BluetoothActivity; feeding that
        // request RESULT_OK goes on to AccelerationTimerActivity.
        Intent pairing = tap(activity, R.id.diagnose_main_speed);
        assertEquals(BluetoothActivity.class.getName(), classOf(pairing));
        shadowOf(activity).receiveResult(pairing, Activity.RESULT_OK, null);
        assertEquals(AccelerationTimerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After the connect-success broadcast the tap opens the timer straight away.
        activity.sendBroadcast(new Intent("action.bt.device.con.success"));
        TestApp.pass();
        assertEquals(AccelerationTimerActivity.class.getName(), classOf(tap(activity, R.id.diagnose_main_speed)));
    }

    @Test
    public void obdTileOpensDiagnosisOnlyForADownloadedPackageWithItsFolder() {
        HomeActivity activity = ready(SIGNED_IN);
        // With no stored icon the OBD tile asks for the EOBD2 download.
        Intent download = tap(activity, R.id.diagnose_main_obd_layout);
        assertEquals(DiagSoftDownloadActvitiy.class.getName(), classOf(download));
        assertEquals("EOBD2", download.getStringExtra("softPackageID"));

        // A downloaded icon whose folder does not exist, and an existing folder whose icon is not
        // downloaded, both still lead to the download screen.
        store(icon("EOBD2", true, folder() + "/missing"));
        assertEquals(DiagSoftDownloadActvitiy.class.getName(), classOf(tap(activity, R.id.diagnose_main_obd_layout)));
        store(icon("EOBD2", false, folder()));
        assertEquals(DiagSoftDownloadActvitiy.class.getName(), classOf(tap(activity, R.id.diagnose_main_obd_layout)));

        // Only both conditions together open DiagnoseActivity, with diagnose_id thinkcar_obd,
        // diag_model "0" and package EOBD2.
        store(icon("EOBD2", true, folder()));
        Intent diagnose = tap(activity, R.id.diagnose_main_obd_layout);
        assertEquals(DiagnoseActivity.class.getName(), diagnose.getComponent().getClassName());
        assertEquals("thinkcar_obd", diagnose.getBundleExtra("soft_data").getString("diagnose_id"));
        assertEquals("0", diagnose.getBundleExtra("soft_data").getString("diag_model"));
        assertEquals("EOBD2", diagnose.getBundleExtra("soft_data").getString("soft_p_id"));

        // A RESULT_OK from the download screen naming EOBD2 in s_p_id also starts diagnosis.
        shadowOf(activity).receiveResult(download, Activity.RESULT_OK, new Intent().putExtra("s_p_id", "EOBD2"));
        assertEquals(DiagnoseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradeFlagAsksFirstAndOtherTilesGoToTheirScreens() {
        HomeActivity activity = ready(SIGNED_IN);
        store(icon("EOBD2", true, folder()), icon("AUTOSEARCH", true, folder()));
        // The key joins prefix, serial and package id, here
        // "tcar_software_has_upgrade989260001234EOBD2"; while it is true the OBD tap asks first,
        // the positive button leading to the download and the negative one to diagnosis.
        SpHelper.getInstance(activity).putBoolean("tcar_software_has_upgrade" + SERIAL + "EOBD2", true);
        assertNull(tap(activity, R.id.diagnose_main_obd_layout));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.pass();
        assertEquals(DiagSoftDownloadActvitiy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity, R.id.diagnose_main_obd_layout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.pass();
        assertEquals(DiagnoseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The full-system tile starts nothing and shows a dialog containing the serial; the
        // maintenance tile opens ResetActivity.
        assertNull(tap(activity, R.id.diagnose_main_fullsys_layout));
        assertTrue(TestApp.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SERIAL));
        assertEquals(ResetActivity.class.getName(), classOf(tap(activity, R.id.diagnose_main_maintenance_layout)));

        // An upgrade flag on AUTOSEARCH makes both maintenance and full system ask first;
        // declining still opens ResetActivity for maintenance, while full system starts nothing
        // and shows the serial dialog again.
        SpHelper.getInstance(activity).putBoolean("tcar_software_has_upgrade" + SERIAL + "AUTOSEARCH", true);
        assertNull(tap(activity, R.id.diagnose_main_maintenance_layout));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.pass();
        assertEquals(ResetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity, R.id.diagnose_main_fullsys_layout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.pass();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(TestApp.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SERIAL));
    }

    @Test
    public void bluetoothOffIsTurnedOnAndMissingPermissionIsExplainedFirst() {
        HomeActivity activity = ready(SIGNED_IN);
        // With Bluetooth off the tap turns the adapter on and starts nothing.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertNull(tap(activity, R.id.diagnose_main_obd_layout));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());

        // Denying coarse location brings the permission_location_tip alert, whose positive button
        // opens the app's details page in system settings.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertNull(tap(activity, R.id.diagnose_main_obd_layout));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.permission_location_tip),
                ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.pass();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void softwareListLoadsInMode105OrTheSnackSaysWhy() {
        // SIGNED_IN ends in "}}", so this replace closes the device object and appends a top-level
        // carIcons array with one EOBD2 entry for SERIAL.
        HomeActivity activity = ready(SIGNED_IN.replace("}}", "}, 'carIcons': [{'serialNo': '" + SERIAL
                + "', 'softPackageId': 'EOBD2', 'versionNo': 'V1.00'}]}"));
        // In mode 105 the tap loads the software list until the mode returns to LOADED, after
        // which the database holds one icon for SERIAL.
        DiagModeManager.getInstance().curMode = 105;
        tap(activity, R.id.diagnose_main_obd_layout);
        TestApp.waitFor(() -> DiagModeManager.getInstance().curMode == CarIconLogic.LOADED);
        assertEquals(1, DBManager.getInstance(activity).queryCarIcons(SERIAL).size());
        // the loading shown at the tap is closed by the list's event 144
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // In mode FAILED the tap shows the load_soft_list_failed message.
        DiagModeManager.getInstance().curMode = CarIconLogic.FAILED;
        tap(activity, R.id.diagnose_main_obd_layout);
        assertTrue(TestApp.shows(activity.getWindow().getDecorView(), activity.getString(R.string.load_soft_list_failed)));

        // With no active network, mode 105 gives the err_net_not_work message instead.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DiagModeManager.getInstance().curMode = 105;
        tap(activity, R.id.diagnose_main_obd_layout);
        assertTrue(TestApp.shows(activity.getWindow().getDecorView(), activity.getString(R.string.err_net_not_work)));
    }

    @Test
    public void bluetoothBroadcastsSetTheConnectionAndRedrawTheHomeIcon() {
        HomeActivity activity = ready(SIGNED_IN);
        ImageView icon = activity.findViewById(R.id.iv_connect);
        // The connect-success action sets DiagnoseConstants.driviceConnStatus and turns the home
        // icon red; an ACL disconnect clears it and shows the disabled icon.
        activity.sendBroadcast(new Intent("action.bt.device.con.success"));
        TestApp.pass();
        assertTrue(DiagnoseConstants.driviceConnStatus);
        assertEquals(R.mipmap.home_icon_bluetooth_red, shadowOf(icon.getDrawable()).getCreatedFromResId());

        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        TestApp.pass();
        assertFalse(DiagnoseConstants.driviceConnStatus);
        assertEquals(R.mipmap.home_icon_bluetooth_disable, shadowOf(icon.getDrawable()).getCreatedFromResId());

        activity.sendBroadcast(new Intent("action.bt.device.con.success"));
        // A STATE_ON change keeps the connection flag, while STATE_TURNING_OFF clears it.
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        TestApp.pass();
        assertTrue(DiagnoseConstants.driviceConnStatus);
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        TestApp.pass();
        assertFalse(DiagnoseConstants.driviceConnStatus);
    }

    @Test
    public void licenceAndNetworkEventsShowTheirSnackAndRecordTheirTask() {
        HomeActivity activity = ready(SIGNED_IN);
        // the licence server refuses the device at start: event 68
        TestApp.waitFor(() -> Analytics.RECORDS.stream().anyMatch(record -> "false,500,44".equals(record[1])));
        // Clearing after the start-up record means the records checked below come only from the
        // posted events.
        Analytics.RECORDS.clear();
        // Events 66, 73 and 82 posted as true and 69 as false must show the read-licence and
        // network-unavailable messages but not check-licence-failed, and record task_3 and task_6.
        EventBus.getDefault().post(new CommonEvent(66, true, null));
        EventBus.getDefault().post(new CommonEvent(73, true, null));
        EventBus.getDefault().post(new CommonEvent(82, true, null));
        EventBus.getDefault().post(new CommonEvent(69, false, null));
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        assertTrue(TestApp.shows(screen, activity.getString(R.string.encryption_read_license_failed)));
        assertTrue(TestApp.shows(screen, activity.getString(R.string.common_network_unavailable)));
        assertFalse(TestApp.shows(screen, activity.getString(R.string.encryption_check_license_failed)));
        assertTrue(Analytics.keys().containsAll(Arrays.asList("task_3", "task_6")));
        // Finds task_3's record by its key's position, which relies on keys() listing keys in the
        // same order as RECORDS.
        assertEquals("false,100,42", Analytics.RECORDS.get(Analytics.keys().indexOf("task_3"))[1]);
    }
}
