/*
 * Checks the top of the home page HomeActivity opens to: greeting, device badge, page count,
 * Bluetooth icon, menu taps and the dialogs shown without sign-in, without a serial number or for
 * renewal. home() hands JSON text to TestApp, builds HomeActivity and waits for CarIconLogic to
 * load; it and SIGNED_IN are package-visible so DiagnoseCheckFragmentTest reuses them. Tests
 * derive other users by replace() on SIGNED_IN.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.tools.ToolsActivity;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.activity.report.DiagnoseReportActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.us.thinkcar.R;
import com.us.thinkcar.TestApp;
import com.us.thinkcar.standin.Analytics;

import lib.car.logic.CarIconLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

@RunWith(RobolectricTestRunner.class)
public class DiagnoseFragmentTest {
    /**
     * Single-quoted JSON that tests change by exact substring, such as removing "'serialNo':
     * '989260001234', " or swapping 'devices': 3 and 'connectable': true, so those substrings must
     * stay spelled as here.
     */
    static final String SIGNED_IN = "{'user': {'id': 42, 'name': 'Alex', 'devices': 3}, 'serialNo': '989260001234', "
            + "'device': {'address': 'AA:BB', 'connectable': true}}";

    /**
     * Builds the activity without extras, unlike ShopMainFragmentTest, which passes page "1".
     */
    static HomeActivity home(String data) {
        TestApp.data(data);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the store page loads the software list once, half a second after it opens
        TestApp.waitFor(() -> CarIconLogic.getInstance().state == CarIconLogic.LOADED);
        return activity;
    }

    /**
     * Returns the first DiagnoseFragment in the activity's fragment manager and fails with an
     * AssertionError if there is none.
     */
    static DiagnoseFragment page(HomeActivity activity) {
        for (androidx.fragment.app.Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof DiagnoseFragment) {
                return (DiagnoseFragment) page;
            }
        }
        throw new AssertionError("no home page");
    }

    /**
     * Counts pages of the vp_fragment pager: 1 when signed out, 2 when signed in.
     */
    private static int pages(HomeActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.vp_fragment)).getAdapter().getCount();
    }

    /**
     * Clicks before TestApp.pass() and does not idle the looper; the returned intent is removed
     * from the shadow's queue, and null means no start.
     */
    private static Intent tap(HomeActivity activity, int id) {
        activity.findViewById(id).performClick();
        TestApp.pass();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Gives the resource id the ImageView's drawable was made from, to compare with mipmap ids.
     */
    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launcherShowsTheSignedOutHomePageWithTheCheckTabOnly() {
        // Data "{}" is the signed-out case: "Guest", a single page whose only tab holds a
        // DiagnoseCheckFragment, no device badge and the disabled Bluetooth icon.
        HomeActivity activity = home("{}");
        assertEquals("Guest", ((TextView) activity.findViewById(R.id.tv_top_name)).getText().toString());
        assertEquals(1, pages(activity));
        assertEquals(1, page(activity).initTitles().size());
        assertTrue(page(activity).getChildFragmentManager().getFragments().get(0) instanceof DiagnoseCheckFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_sn_num).getVisibility());
        assertEquals(R.mipmap.home_icon_bluetooth_disable, iconOf(activity.findViewById(R.id.iv_connect)));
    }

    @Test
    public void signedInGreetsTheUserCountsDevicesFromTwoAndAddsReports() {
        HomeActivity activity = home(SIGNED_IN);
        // The greeting puts the user name after "Hi, "; 3 devices show the badge reading "3",
        // while 1 device hides it.
        assertEquals("Hi, Alex", ((TextView) activity.findViewById(R.id.tv_top_name)).getText().toString());
        assertEquals(2, pages(activity));
        TextView badge = activity.findViewById(R.id.tv_sn_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        activity = home(SIGNED_IN.replace("'devices': 3", "'devices': 1"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_sn_num).getVisibility());
    }

    @Test
    public void connectLinksTheDeviceAndTheIconTurnsRed() {
        HomeActivity activity = home(SIGNED_IN);
        // A connectable device links on tap without starting anything, turns the icon red and
        // records key_home_click_bluetooth; when not connectable the tap opens BluetoothActivity
        // and the icon stays disabled.
        assertNull(tap(activity, R.id.tv_connect));
        assertTrue(DiagnoseConstants.driviceConnStatus);
        assertEquals(R.mipmap.home_icon_bluetooth_red, iconOf(activity.findViewById(R.id.iv_connect)));
        assertTrue(Analytics.keys().contains("key_home_click_bluetooth"));

        activity = home(SIGNED_IN.replace("'connectable': true", "'connectable': false"));
        Intent bluetooth = tap(activity, R.id.iv_connect);
        assertEquals(BluetoothActivity.class.getName(), bluetooth.getComponent().getClassName());
        assertEquals(R.mipmap.home_icon_bluetooth_disable, iconOf(activity.findViewById(R.id.iv_connect)));
    }

    @Test
    public void topMenuOpensItsScreensAndRecordsTheClicks() {
        HomeActivity activity = home(SIGNED_IN);
        // Each tap consumes its own intent, so the checks follow the taps in order; the device
        // list opens with no flag extra and the record page's URL carries "&lang=en".
        assertEquals(DiagnoseReportActivity.class.getName(), tap(activity, R.id.tv_history).getComponent().getClassName());
        Intent devices = tap(activity, R.id.tv_my_driver);
        assertEquals(SnListActivity.class.getName(), devices.getComponent().getClassName());
        assertFalse(devices.hasExtra("flag"));
        assertEquals(ToolsActivity.class.getName(), tap(activity, R.id.tv_small_tools).getComponent().getClassName());
        Intent record = tap(activity, R.id.tv_record);
        assertEquals(CustomWEBActivity.class.getName(), record.getComponent().getClassName());
        assertTrue(record.getStringExtra("web_url").contains("&lang=en"));
        assertTrue(Analytics.keys().containsAll(java.util.Arrays.asList("key_home_repair_info", "key_home_gadget", "key_home_reports")));
    }

    @Test
    public void signedOutTapsGoToSignInAndCloseTheHome() {
        HomeActivity activity = home("{}");
        // Signed out, a menu tap opens LoginActivityNew and finishes the home.
        assertEquals(LoginActivityNew.class.getName(), tap(activity, R.id.tv_small_tools).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutSerialNumberTheRegisterDialogLeadsToRegistrationOrDemo() {
        HomeActivity activity = home(SIGNED_IN.replace("'serialNo': '989260001234', ", ""));
        // Without a serial, tools still open, but history shows an alert whose positive button
        // opens SnListActivity with the string flag "1".
        assertEquals(ToolsActivity.class.getName(), tap(activity, R.id.tv_small_tools).getComponent().getClassName());

        assertNull(tap(activity, R.id.tv_history));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.pass();
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnListActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("1", register.getStringExtra("flag"));

        // The connect tap's alert offers demo mode on its neutral button, which starts
        // DiagnoseActivity with package DEMO.
        tap(activity, R.id.tv_connect);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        TestApp.pass();
        Intent demo = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiagnoseActivity.class.getName(), demo.getComponent().getClassName());
        assertEquals("DEMO", demo.getBundleExtra("soft_data").getString("soft_p_id"));
    }

    @Test
    public void renewalEventShowsTheRenewalDialog() {
        HomeActivity activity = home(SIGNED_IN);
        // Event 129 shows a dialog with the safe_renew_tip message.
        EventBus.getDefault().post(new CommonEvent(129, true, null));
        TestApp.pass();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.safe_renew_tip),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
