/*
 * Drives the order list screen under Robolectric against the example orders file and CloudServer
 * records. open() seeds the data, builds the activity, takes its first fragment as the
 * OrderPagerFragment and waits until the first tab shows two rows. The list, rows and row helpers
 * switch the ViewPager to a tab, let pending work run, then reach into that tab's child fragment
 * for its RecyclerView, so every count or view lookup also selects that tab. The tests check
 * rendering, a failed and an empty reload, delete, the pay hand-off to the detail screen, and the
 * generated member injectors.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evratix.thinksnsplus.data.beans.order.OrderInfo;
import com.evratix.thinksnsplus.modules.home.mine.order.detail.MyOrderDetailActivity;
import com.evratix.thinksnsplus.modules.home.mine.order.detail.MyOrderDetailFragment;
import com.renvenix.diagnose.activity.shop.OrderFragment;
import com.renvenix.diagnose.module.diagnose.model.UserOrderListInfoResponse;
import com.us.thinkcar.R;
import com.us.thinkcar.TestApp;
import com.us.thinkcar.standin.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.base.data.repository.LaunchRepository;
import app.diagnose.reset.OrderFragmentMembersInjector;
import app.diagnose.reset.OrderPagerFragment;
import app.diagnose.reset.OrderPagerFragmentMembersInjector;
import io.reactivex.rxjava3.core.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MyOrderListActivityTest {
    /**
     * Set by open(). Every test except the injector one calls open() first, so both fields stay
     * null until then.
     */
    private MyOrderListActivity activity;
    /**
     * The pager fragment that owns the tab fragments; tests swap its repository field to force the
     * result of a reload.
     */
    private OrderPagerFragment pager;

    private void open() {
        try {
            // The JSON is handed to TestApp before the activity is built, so it is in place for
            // the screen's first load. A missing file ends the test as an unchecked
            // IllegalStateException.
            TestApp.data(new String(Files.readAllBytes(Paths.get("examples/orders.json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        activity = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        // Assumes the pager is the activity's first fragment; any other fragment there fails the
        // cast.
        pager = (OrderPagerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Waits for the asynchronous first load to finish, measured as the two unpaid rows the
        // example file yields.
        TestApp.waitFor(() -> rows(0) == 2);
    }

    private RecyclerView list(int tab) {
        ((ViewPager) activity.findViewById(R.id.vp_fragment)).setCurrentItem(tab);
        // Lets the page change settle so the tab's fragment and its list exist before they are
        // looked up.
        TestApp.pass();
        // Child fragments are taken by tab index, which relies on the pager keeping them in tab
        // order.
        Fragment page = pager.getChildFragmentManager().getFragments().get(tab);
        return page.getView().findViewById(R.id.rv_order_list);
    }

    private int rows(int tab) {
        RecyclerView list = list(tab);
        // A list whose adapter is not set yet counts as zero rows, so waitFor can poll this before
        // the load ends without a null pointer.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private View row(int tab, int position) {
        // Only bound rows have a view holder. The tall screen qualifier keeps the rows used here
        // on screen; otherwise this gets null and throws.
        return list(tab).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsTheOrdersIntoTheUnpaidAndPaidTabs() {
        open();
        assertEquals("My orders", ((TextView) activity.findViewById(R.id.tv_toolbar_center)).getText().toString());
        assertEquals(2, rows(0));
        assertEquals(1, rows(1));
        View unpaid = row(0, 0);
        assertEquals("Unpaid", text(unpaid, R.id.tv_order_state));
        // The unpaid state text is drawn in the theme color.
        assertEquals(ContextCompat.getColor(activity, R.color.themeColor), ((TextView) unpaid.findViewById(R.id.tv_order_state)).getCurrentTextColor());
        assertEquals("Full system diagnosis", text(unpaid, R.id.tv_order_name));
        assertEquals("VIN：WBA3A5C55DF123456", text(unpaid, R.id.tv_order_vin));
        assertEquals("10:00 12/01/2026", text(unpaid, R.id.tv_order_time));
        // The list shows the total as 21.4 with no trailing zero, unlike the detail screen's
        // 21.40.
        assertEquals("$21.4", text(unpaid, R.id.tv_order_price));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_order_delete).getVisibility());
        // Icons are compared by the resource they were created from. A full-system order gets the
        // VIN icon, while the reset order in the next row gets its make's icon.
        assertEquals(R.mipmap.order_vin_success, shadowOf(((ImageView) unpaid.findViewById(R.id.iv_order_icon)).getDrawable()).getCreatedFromResId());
        View reset = row(0, 1);
        assertEquals("RESET_OIL", text(reset, R.id.tv_order_name));
        assertEquals(R.mipmap.reset_oil, shadowOf(((ImageView) reset.findViewById(R.id.iv_order_icon)).getDrawable()).getCreatedFromResId());
        View paid = row(1, 0);
        assertEquals("Completed", text(paid, R.id.tv_order_state));
        // Paid orders hide both the delete button and the pay button.
        assertEquals(View.GONE, paid.findViewById(R.id.tv_order_delete).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.vehicle_purchase_ok).getVisibility());
    }

    @Test
    public void aFailureShowsTheNetworkSnackAndKeepsTheTabs() {
        open();
        // With this repository the next loadOrders call fails with an IOException, which must
        // raise the network snack.
        pager.repository = new LaunchRepository() {
            @Override
            public Observable<UserOrderListInfoResponse> getUserOrderList(String serialNo) {
                return Observable.error(new IOException("offline"));
            }
        };
        pager.loadOrders();
        TestApp.waitFor(() -> TestApp.shows(activity.getWindow().getDecorView(), activity.getString(R.string.err_net_not_work)));
        // After the failure the progress dialog is closed and the rows from the earlier load stay
        // in place.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, rows(0));

        pager.repository = new LaunchRepository() {
            @Override
            public Observable<UserOrderListInfoResponse> getUserOrderList(String serialNo) {
                // A response built with null. The dialog shows right after loadOrders, and once it
                // closes both tabs still hold their previous rows.
                return Observable.just(new UserOrderListInfoResponse(null));
            }
        };
        pager.loadOrders();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestApp.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, rows(0));
        assertEquals(1, rows(1));
    }


    @Test
    public void deleteRemovesTheOrderFromTheCloudAndTheListOncePerFastTap() {
        open();
        View first = row(0, 0);
        View second = row(0, 1);
        // Both delete taps land back to back, so only one removal is expected. The first order
        // leaves CloudServer and the list, the second stays, and it moves up to row 0.
        first.findViewById(R.id.tv_order_delete).performClick();
        second.findViewById(R.id.tv_order_delete).performClick();
        TestApp.waitFor(() -> rows(0) == 1);
        assertTrue(CloudServer.find("orders", "order_no", "TC20261201001").isEmpty());
        assertEquals(1, CloudServer.find("orders", "order_no", "TC20261203002").size());
        assertEquals("RESET_OIL", text(row(0, 0), R.id.tv_order_name));
    }

    @Test
    public void payOpensTheOrderDetailAndAPaidResultReloads() {
        open();
        TestApp.pass();
        // pass() first so the first row is bound before its pay button is clicked. Idling the main
        // looper then runs the click's posted work.
        row(0, 0).findViewById(R.id.vehicle_purchase_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped order as a parcelable extra under the fragment's
        // key.
        OrderInfo order = detail.getParcelableExtra(MyOrderDetailFragment.KEY_ORDER_INFO);
        assertEquals("TC20261201001", order.getOrder_no());

        // The second order is removed on the server before RESULT_OK is returned. This makes the
        // reload after the result, not the old list, what drops the unpaid tab to one row.
        CloudServer.delete("orders", "order_no", "TC20261203002");
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> rows(0) == 1);
    }

    @Test
    public void injectorsRejectANullTarget() {
        LaunchRepository repository = new LaunchRepository();
        // Each injector is called with null and must throw a NullPointerException with exactly
        // this message. fail() flags any run that returns normally.
        for (Runnable inject : new Runnable[]{
                () -> OrderPagerFragmentMembersInjector.create(() -> repository).injectMembers(null),
                () -> OrderFragmentMembersInjector.create(() -> repository).injectMembers(null)}) {
            try {
                inject.run();
                fail();
            } catch (NullPointerException expected) {
                assertEquals("Cannot inject members into a null reference", expected.getMessage());
            }
        }
        OrderFragment fragment = new OrderFragment();
        // A real target gets the provided repository in its mLaunchRepository field.
        OrderFragmentMembersInjector.create(() -> repository).injectMembers(fragment);
        assertEquals(repository, fragment.mLaunchRepository);
    }
}
