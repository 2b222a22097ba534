/*
 * Drives the store page of HomeActivity under Robolectric and checks what its list of rows shows
 * and where taps lead. Each test calls open(), which hands JSON text to TestApp, builds the
 * activity with page "1", picks out the ShopMainFragment and waits for the shared CarIconLogic
 * singleton to report LOADED. The helpers then read rows from the fragment's CarIconAdapter and
 * turn data indexes into adapter positions. Static ProductConfig flags outlive a test, so
 * defaults() puts them back after each one.
 */
package com.evratix.thinksnsplus.modules.home.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.productsearch.ProductSearchActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.activity.shop.HmlSoftListActivity;
import com.renvenix.diagnose.activity.shop.ShopDeviceListActivity;
import com.renvenix.diagnose.activity.shop.ShopSoftListActivity;
import com.renvenix.diagnose.activity.shop.SoftDetailActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.us.thinkcar.R;
import com.us.thinkcar.TestApp;
import com.us.thinkcar.standin.Analytics;
import com.us.thinkcar.standin.Billing;
import com.us.thinkcar.standin.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import lib.car.diag.helper.ProductConfig;
import lib.car.logic.CarIconLogic;

/**
 * The 4000dp-high screen leaves room to lay out every row, so row() can get a bound holder for
 * lower positions; findViewHolderForAdapterPosition returns null for a row that is not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class ShopMainFragmentTest {
    /**
     * Both fields are replaced by each open() call, so a test that opens twice works only on the
     * second activity from then on.
     */
    private HomeActivity activity;
    private ShopMainFragment shop;

    /**
     * ProductConfig fields are static and productFlagsChangeTheRows changes all three; resetting
     * them here keeps that test's values from reaching later tests.
     */
    @After
    public void defaults() {
        ProductConfig.STORE_MODE = false;
        ProductConfig.HML_ENABLED = true;
        ProductConfig.NEW_MINI = false;
    }

    /**
     * Reads examples/shop.json relative to the working directory and turns every double quote into
     * a single quote, which is the form the tests' replace() patterns such as "'area': 'ASIA'" are
     * written in; a read failure becomes an IllegalStateException that fails the test.
     */
    private static String example() {
        try {
            return new String(Files.readAllBytes(Paths.get("examples/shop.json")), StandardCharsets.UTF_8).replace('"', '\'');
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * setup() takes the activity through create, start and resume before its fragments are
     * searched.
     */
    private void open(String data) {
        TestApp.data(data);
        activity = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("page", "1")).setup().get();
        // If several fragments are ShopMainFragment the last one wins; if none is, shop keeps the
        // value from an earlier open() or stays null.
        for (androidx.fragment.app.Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof ShopMainFragment) {
                shop = (ShopMainFragment) page;
            }
        }
        // Waits on two things, the singleton's state and a non-empty adapter list, because every
        // test reads rows straight after open().
        TestApp.waitFor(() -> CarIconLogic.getInstance().state == CarIconLogic.LOADED && !rows().isEmpty());
        TestApp.pass();
    }

    /**
     * Returns the adapter's data rows only, without the header, which is why carRow() adds
     * getHeaderLayoutCount() to turn an index into a position.
     */
    private List<CarIcon> rows() {
        return ((ShopMainFragment.CarIconAdapter) shop.mRecyclerView.getAdapter()).getData();
    }

    /**
     * Lists each row's itmeType in adapter order; in the first test the expected list [2, 3, 1, 4,
     * 0, 0, 0, 0] puts four non-car rows before four car rows of type 0.
     */
    private List<Integer> rowTypes() {
        List<Integer> types = new ArrayList<>();
        for (CarIcon row : rows()) {
            types.add(row.itmeType);
        }
        return types;
    }

    /**
     * Keeps only type-0 rows, so the rows of types 2, 3, 1 and 4 drop out; a blank placeholder row
     * of type 0 still counts, as the area test shows.
     */
    private List<String> carNames() {
        List<String> names = new ArrayList<>();
        for (CarIcon row : rows()) {
            if (row.itmeType == 0) {
                names.add(row.getName());
            }
        }
        return names;
    }

    /** The bound view of a row (the ad header counts as the first position). */
    private View row(int position) {
        TestApp.pass();
        // Position 0 is the ad header and data index i sits at position i plus the header count;
        // an unbound position makes findViewHolderForAdapterPosition return null and this line
        // throw NullPointerException.
        return shop.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Matches names exactly and takes the first match; with one header row and the first test's
     * data, Ford at data index 4 maps to adapter position 5. An unknown name fails with an
     * AssertionError carrying the name.
     */
    private View carRow(String name) {
        int header = ((ShopMainFragment.CarIconAdapter) shop.mRecyclerView.getAdapter()).getHeaderLayoutCount();
        for (int i = 0; i < rows().size(); i++) {
            if (name.equals(rows().get(i).getName())) {
                return row(i + header);
            }
        }
        throw new AssertionError(name);
    }

    /**
     * The id must name a TextView inside that row; its text comes back as a plain String for
     * comparison.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs work the click posted before the started intents are read;
     * getNextStartedActivity removes the intent it returns, so each click sees only later starts,
     * and null means nothing was started.
     */
    private Intent click(View view) {
        TestApp.pass();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithTheAdsDevicesResetAndHmlRowsThenHotCarsFirst() {
        open(example());
        // Rows come as the banner (2), devices (3), reset (1) and HML (4) rows, then the four cars
        // in the order Ford, Toyota, BMW, GM.
        assertEquals(java.util.Arrays.asList(2, 3, 1, 4, 0, 0, 0, 0), rowTypes());
        assertEquals(java.util.Arrays.asList("Ford", "Toyota", "BMW", "GM"), carNames());
        assertEquals("https://ads.example/activity", shop.activityAd.getUrl());
        assertEquals("https://ads.example/tcode", shop.tcodeAd.getUrl());
        View header = row(0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.rl_activity).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.rl_tcode).getVisibility());
        // findViewById is generic, so casting this lambda to ViewGroupHolder gives it a ViewGroup
        // target type and lets getChildCount() be called on the banner; one child is expected.
        assertEquals(1, ((ViewGroupHolder) () -> row(1).findViewById(R.id.banner)).get().getChildCount());
        assertEquals(2, ((RecyclerView) row(2).findViewById(R.id.device_recycler)).getAdapter().getItemCount());
        RecyclerView reset = row(3).findViewById(R.id.head_recycler);
        ImageView resetIcon = reset.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon);
        // The first item in the reset row's inner list must draw the reset_oil mipmap.
        assertEquals(R.mipmap.reset_oil, shadowOf(resetIcon.getDrawable()).getCreatedFromResId());
        assertEquals(1, ((RecyclerView) row(4).findViewById(R.id.hml_recycler)).getAdapter().getItemCount());
        // The activity's bage_view badge, outside the list, must read 2 and be visible once the
        // page has loaded.
        assertEquals("2", ((TextView) activity.findViewById(R.id.bage_view)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bage_view).getVisibility());
    }

    /**
     * Serves only to give the lambda in the first test a ViewGroup return type.
     */
    private interface ViewGroupHolder {
        android.view.ViewGroup get();
    }

    @Test
    public void carRowsShowBadgeVersionAndPriceLabelByState() {
        open(example());
        View ford = carRow("Ford");
        // A car row's badge shows the name's first letter, "F" for Ford, on a background that
        // differs by car: blue for Ford, orange for BMW, red for GM.
        assertEquals("F", text(ford, R.id.icon_name));
        assertEquals(R.drawable.bg_blue, shadowOf(ford.findViewById(R.id.icon_name).getBackground()).getCreatedFromResId());
        // Version and size are joined as "V12.00 | 20.00MB"; the hot mark shows for Ford and is
        // INVISIBLE, not GONE, for BMW.
        assertEquals("V12.00 | 20.00MB", text(ford, R.id.version_code));
        assertEquals(View.VISIBLE, ford.findViewById(R.id.iv_hot).getVisibility());
        // The price label follows each car's state: "Open" for Ford, "Renew" for Toyota, "Free"
        // for GM and the price text "$19.99" for BMW.
        assertEquals("Open", text(ford, R.id.price));
        assertEquals("Renew", text(carRow("Toyota"), R.id.price));
        assertEquals("Free", text(carRow("GM"), R.id.price));
        View bmw = carRow("BMW");
        assertEquals("$19.99", text(bmw, R.id.price));
        assertEquals(View.INVISIBLE, bmw.findViewById(R.id.iv_hot).getVisibility());
        assertEquals(R.drawable.bg_orange, shadowOf(bmw.findViewById(R.id.icon_name).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_red, shadowOf(carRow("GM").findViewById(R.id.icon_name).getBackground()).getCreatedFromResId());
    }

    @Test
    public void areaButtonsFilterTheCarsAndAnEmptyAreaShowsOneBlankRow() {
        open(example());
        // The area buttons rb_american, rb_all and rb_asian are looked up inside the Ford row's
        // view, so Ford must be present when each click is made.
        View first = carRow("Ford");
        first.findViewById(R.id.rb_american).performClick();
        assertEquals(java.util.Arrays.asList("Ford", "GM"), carNames());
        // Filtering drops car rows only: the four leading rows stay and two type-0 rows remain.
        assertEquals(java.util.Arrays.asList(2, 3, 1, 4, 0, 0), rowTypes());
        carRow("Ford").findViewById(R.id.rb_all).performClick();
        assertEquals(4, carNames().size());

        // With every ASIA area rewritten to USA no Asian car is left, so the Asian filter yields
        // one type-0 row whose id is null; with one header and n data rows that blank row sits at
        // adapter position n, where its cl_item is GONE.
        open(example().replace("'area': 'ASIA'", "'area': 'USA'"));
        carRow("Ford").findViewById(R.id.rb_asian).performClick();
        assertEquals(1, carNames().size());
        assertNull(rows().get(rows().size() - 1).getId());
        assertEquals(View.GONE, row(rows().size()).findViewById(R.id.cl_item).getVisibility());
    }

    @Test
    public void tapsOpenTheirScreensAndRecordTheirClicks() {
        open(example());
        // Each click() consumes the intent it returns, so these checks follow the order of the
        // taps.
        assertEquals(ProductSearchActivity.class.getName(), click(activity.findViewById(R.id.btn_search)).getComponent().getClassName());
        Intent cart = click(activity.findViewById(R.id.shop_car));
        assertEquals(SoftDetailActivity.class.getName(), cart.getComponent().getClassName());
        // The cart button opens SoftDetailActivity with flag 2; the Ford row's title gives flag 1
        // and the reset row's title flag 2 again.
        assertEquals(2, cart.getIntExtra("flag", 0));
        // A car row's body passes the whole CarIcon as the serializable extra "car".
        Intent detail = click(carRow("BMW").findViewById(R.id.cl_item));
        assertEquals("BMW", ((CarIcon) detail.getSerializableExtra("car")).getName());
        assertEquals(1, click(carRow("Ford").findViewById(R.id.right_title)).getIntExtra("flag", 0));
        assertEquals(ShopDeviceListActivity.class.getName(), click(row(2).findViewById(R.id.right_title)).getComponent().getClassName());
        RecyclerView devices = row(2).findViewById(R.id.device_recycler);
        // The two device items carry different web_url extras, the first the pro page and the
        // second the store root.
        assertEquals("https://store.example/pro", click(devices.findViewHolderForAdapterPosition(0).itemView).getStringExtra("web_url"));
        assertEquals("https://store.example/", click(devices.findViewHolderForAdapterPosition(1).itemView).getStringExtra("web_url"));
        assertEquals(2, click(row(3).findViewById(R.id.right_title)).getIntExtra("flag", 0));
        assertEquals(HmlSoftListActivity.class.getName(), click(row(4).findViewById(R.id.right_title)).getComponent().getClassName());
        // The activity ad opens CustomWEBActivity with the device's serial number and route_type
        // 2.
        Intent ad = click(row(0).findViewById(R.id.iv_activity));
        assertEquals(CustomWEBActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("989260001234", ad.getStringExtra("serialNo"));
        assertEquals(2, ad.getIntExtra("route_type", 0));
        // containsAll ignores order and extra keys, so other recorded clicks do not break this
        // check.
        assertTrue(Analytics.keys().containsAll(java.util.Arrays.asList("key_store_maintenance_software", "key_store_device_parts", "key_activity_ad")));
    }

    @Test
    public void priceTapRenewsFirstThenOpensBoughtSoftware() {
        // Adds isPurchased '1' to every entry written as "'price': ''}".
        open(example().replace("'price': ''}", "'price': '', 'isPurchased': '1'}"));
        // A price tap here starts nothing and shows the safe_renew_tip dialog instead.
        assertNull(click(carRow("BMW").findViewById(R.id.price)));
        assertEquals(activity.getString(R.string.safe_renew_tip),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // the data file's purchase counts for nothing: only the purchase service's answer does
        assertNull(click(carRow("Ford").findViewById(R.id.price)));
        assertEquals(activity.getString(R.string.safe_renew_tip),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Once Billing reports the car bought, the price tap shows an alert whose positive button
        // starts DiagnoseActivity; its soft_p_id is "FORD", not the display name "Ford".
        Billing.setCarBoughtForTest(true);
        assertNull(click(carRow("Ford").findViewById(R.id.price)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.pass();
        Intent diagnose = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiagnoseActivity.class.getName(), diagnose.getComponent().getClassName());
        assertEquals("FORD", diagnose.getBundleExtra("soft_data").getString("soft_p_id"));
    }

    @Test
    public void softwareChoicePromptCountsModelAndResetQuota() {
        // Moving vp_home to page 0 and back to 1, with the shadow's dialog record cleared between,
        // means a dialog found below appeared on re-entering the page.
        open(example());
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_home)).setCurrentItem(0);
        ShadowAlertDialog.reset();
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_home)).setCurrentItem(1);
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The cloud lookup for deviceCountries must map serial 989260001234 to "US".
        assertEquals("US", CloudServer.find("deviceCountries", null, null).get(0).get("989260001234").getAsString());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The example data holds model_select_number 2 and reset_select_number 1; the prompt text
        // carries " 3 " and the started list gets max 3, flag 6 and snType 0.
        assertTrue(((TextView) prompt.findViewById(android.R.id.message)).getText().toString().contains(" 3 "));
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.pass();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopSoftListActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(6, choose.getIntExtra("flag", 0));
        assertEquals(3, choose.getIntExtra("max", 0));
        assertEquals(0, choose.getIntExtra("snType", -1));

        // With both numbers set to 0 the prompt must not appear at all.
        open(example().replace("'model_select_number': 2, 'reset_select_number': 1", "'model_select_number': 0, 'reset_select_number': 0"));
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_home)).setCurrentItem(0);
        ShadowAlertDialog.reset();
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_home)).setCurrentItem(1);
        boolean prompted = true;
        // waitFor throws AssertionError when its condition never holds, so catching it turns a
        // timed-out wait into prompted = false.
        try {
            TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } catch (AssertionError timedOut) {
            prompted = false;
        }
        assertFalse(prompted);
    }

    @Test
    public void productFlagsChangeTheRows() {
        // The flags are set before open() so the page is built with them; defaults() restores them
        // afterwards.
        ProductConfig.HML_ENABLED = false;
        ProductConfig.NEW_MINI = true;
        open(example());
        // With HML off the type-4 row is gone and the four car rows follow the reset row directly.
        assertEquals(java.util.Arrays.asList(2, 3, 1, 0, 0, 0, 0), rowTypes());
        RecyclerView reset = row(3).findViewById(R.id.head_recycler);
        // NEW_MINI hides the price in the reset row's first item, and the reset row's title then
        // shows a dialog instead of starting an activity.
        assertEquals(View.GONE, reset.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.price).getVisibility());
        assertNull(click(row(3).findViewById(R.id.right_title)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The earlier two flags are still set when the page opens again with STORE_MODE; the
        // device row then uses DeviceAdapter with the same two items and URLs.
        ProductConfig.STORE_MODE = true;
        open(example());
        RecyclerView devices = row(2).findViewById(R.id.device_recycler);
        assertEquals(com.renvenix.diagnose.activity.shop.adapter.DeviceAdapter.class, devices.getAdapter().getClass());
        assertEquals(2, devices.getAdapter().getItemCount());
        assertEquals("https://store.example/pro", click(devices.findViewHolderForAdapterPosition(0).itemView).getStringExtra("web_url"));
    }

    @Test
    public void reloadEventAndRefreshResultLoadTheSoftwareAgain() {
        open(example());
        // A CommonEvent with code 147 puts the singleton back to LOADING.
        EventBus.getDefault().post(new CommonEvent(147, true, null));
        assertEquals(CarIconLogic.LOADING, CarIconLogic.getInstance().state);
        // Request code 10010 with RESULT_OK starts a refresh; the spinner must stop once loading
        // ends.
        shop.onActivityResult(10010, Activity.RESULT_OK, null);
        assertTrue(shop.mSwipeRefreshLayout.isRefreshing());
        TestApp.waitFor(() -> CarIconLogic.getInstance().state == CarIconLogic.LOADED);
        assertFalse(shop.mSwipeRefreshLayout.isRefreshing());
    }
}
