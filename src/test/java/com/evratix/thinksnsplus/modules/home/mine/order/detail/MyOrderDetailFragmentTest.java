/*
 * Tests the order detail screen under Robolectric. open() reads the order from LaunchRepository
 * using one data set, then switches TestApp to a second set before building MyOrderDetailActivity.
 * The screen therefore first shows the handed-over order and then redraws with what the cloud
 * answers. Helpers read views by id, wait for snack text, open the pay sheet from the pay button,
 * and click dialog items with the main looper idled. The tests cover state, price and date
 * rendering, the points link, the PayPal, card and T-CODE choices, Billing's accept switch, pay
 * tokens and money formatting.
 */
package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evratix.thinksnsplus.data.beans.order.OrderInfo;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.modules.home.mine.pay.creditcard.CreditCardActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.us.thinkcar.R;
import com.us.thinkcar.TestApp;
import com.us.thinkcar.standin.Billing;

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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MyOrderDetailFragmentTest {
    private MyOrderDetailActivity activity;
    private MyOrderDetailFragment screen;

    /**
     * Reads the example orders file and turns every double quote into a single quote. This lets
     * tests match and replace status snippets written in single quotes. A missing file becomes an
     * IllegalStateException.
     */
    static String example() {
        try {
            return new String(Files.readAllBytes(Paths.get("examples/orders.json")), StandardCharsets.UTF_8).replace('"', '\'');
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the detail with the order as the orders list hands it over, then the cloud's data. */
    private void open(String data, String orderNo, String cloudData) {
        TestApp.data(data);
        // blockingFirst waits for the repository's first emission and takes its first order, so
        // the order number must exist in the data given.
        OrderInfo order = new LaunchRepository().getOrderInfo(orderNo).blockingFirst().get(0);
        // Switching data after the order is read lets a test give the cloud a different answer
        // than the list handed over, such as another status or an empty object.
        TestApp.data(cloudData);
        activity = Robolectric.buildActivity(MyOrderDetailActivity.class,
                new Intent().putExtra(MyOrderDetailFragment.KEY_ORDER_INFO, order)).setup().get();
        screen = (MyOrderDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Waits on a condition that is always true, which only lets pending work run once before
        // the checks.
        TestApp.waitFor(() -> true);
    }

    private void open(String orderNo) {
        open(example(), orderNo, example());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    /**
     * Polls until the text is found anywhere in the window's decor view.
     */
    private void snackShows(String text) {
        TestApp.waitFor(() -> TestApp.shows(activity.getWindow().getDecorView(), text));
    }

    private Dialog paySheet() {
        TestApp.pass();
        activity.findViewById(R.id.vehicle_purchase_ok).performClick();
        // Idling the main looper runs the click's posted work, so the sheet is the latest dialog
        // by the time it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns whatever dialog opened last, so the pay button must be clicked first.
        return ShadowDialog.getLatestDialog();
    }

    private static void choose(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheOrderThenRedrawsWithTheCloudsAnswer() {
        open("TC20261201001");
        assertEquals("Unpaid", text(R.id.tv_order_state_text));
        assertEquals(R.mipmap.order_unpaid, shadowOf(((ImageView) activity.findViewById(R.id.iv_order_state)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vehicle_purchase_ok).getVisibility());
        assertEquals(activity.getString(R.string.vehicle_purchase_full_system), text(R.id.order_detail_type_name));
        assertEquals("WBA3A5C55DF123456", text(R.id.tv_car_vin));
        // The product date range ends one year after its start.
        assertEquals("12/01/2026 - 12/01/2027", text(R.id.tv_product_date));
        assertEquals("$19.90", text(R.id.vehicle_purchase_price));
        assertEquals("$29.90", text(R.id.tv_original_price));
        // The original price must be drawn struck through, which is checked through the
        // strike-through bit of its paint flags.
        assertTrue((((TextView) activity.findViewById(R.id.tv_original_price)).getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The total shows two decimals, while the bottom bar drops the trailing zero.
        assertEquals("$21.40", text(R.id.vehicle_purchase_total));
        assertEquals("$21.4", text(R.id.tv_bottom_price));
        assertEquals("12/01/2026 10:00:00", text(R.id.tv_order_time));

        // Only the cloud copy is changed to status 1. The screen starts as Unpaid and must redraw
        // to Successfully, with the pay bar hidden.
        open(example(), "TC20261201001", example().replace("'status': 0, 'car_make': 'BMW'", "'status': 1, 'car_make': 'BMW'"));
        TestApp.waitFor(() -> text(R.id.tv_order_state_text).equals("Successfully"));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_bottom_pay).getVisibility());

        // An empty cloud answer leaves the handed-over state in place.
        open(example(), "TC20261201001", "{}");
        assertEquals("Unpaid", text(R.id.tv_order_state_text));
    }

    @Test
    public void emptyFieldsShowDashesAResetMakeItsIconAndOtherStatusesFailure() {
        // Status 2 from the cloud ends as Order failed. The reset order has no VIN, year or end
        // date, so those show dashes or an empty end.
        open(example(), "TC20261203002", example().replace("'status': 0, 'car_make': 'RESET_OIL'", "'status': 2, 'car_make': 'RESET_OIL'"));
        assertEquals("RESET_OIL", text(R.id.order_detail_type_name));
        assertEquals(R.mipmap.reset_oil, shadowOf(((ImageView) activity.findViewById(R.id.iv_order_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("--", text(R.id.tv_car_vin));
        assertEquals("--", text(R.id.tv_car_year));
        assertEquals("12/03/2026 - ", text(R.id.tv_product_date));
        TestApp.waitFor(() -> text(R.id.tv_order_state_text).equals("Order failed"));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_bottom_pay).getVisibility());
    }

    @Test
    public void pointsIconOpensThePointsPageOfTheUser() {
        open("TC20261105003");
        activity.findViewById(R.id.iv_integral).performClick();
        Intent points = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomWEBActivity.class.getName(), points.getComponent().getClassName());
        // The points page URL carries the user id as a query value.
        assertTrue(points.getStringExtra("web_url").contains("userid=42&"));
    }

    @Test
    public void paySheetOffersPayPalAndCardOrOnlyTcode() {
        open("TC20261201001");
        Dialog sheet = paySheet();
        // An order that is not a reset offers PayPal and a card. The card choice starts
        // CreditCardActivity with the order number and pay type 1.
        assertEquals("PayPal", ((TextView) sheet.findViewById(R.id.tv_pop_item1)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tv_pop_item2).getVisibility());
        choose(sheet, R.id.tv_pop_item2);
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreditCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("TC20261201001", card.getStringExtra("order_no"));
        assertEquals(1, card.getIntExtra("payType", 0));
        // A cancelled card result keeps the screen open, while RESULT_OK finishes it and passes
        // RESULT_OK back to its caller.
        shadowOf(activity).receiveResult(card, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        choose(paySheet(), R.id.tv_pop_item2);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        open("TC20261203002");
        sheet = paySheet();
        // The reset order offers only T-CODE, with the second item hidden.
        assertEquals("T-CODE", ((TextView) sheet.findViewById(R.id.tv_pop_item1)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_pop_item2).getVisibility());
    }

    @Test
    public void payPalIsRefusedUnlessTheTestAcceptsPayments() {
        open("TC20261201001");
        // Until Billing accepts payments, choosing PayPal shows a refusal snack and starts
        // nothing.
        choose(paySheet(), R.id.tv_pop_item1);
        snackShows("PayPal refused the payment");
        assertNull(shadowOf(activity).getNextStartedActivity());

        Billing.acceptPaymentsForTest(true);
        choose(paySheet(), R.id.tv_pop_item1);
        // Once payments are accepted, the checkout page opens in CustomWEBActivity as exactly one
        // started activity. An OK result from that page finishes the screen.
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomWEBActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://pay.example/checkout?order=TC20261201001", page.getStringExtra("web_url"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).receiveResult(page, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tcodeNeedsACodeIsRefusedAndLinksToItsPage() {
        open("TC20261203002");
        choose(paySheet(), R.id.tv_pop_item1);
        Dialog tcode = ShadowDialog.getLatestDialog();
        // The get link opens the T-CODE page as the first entry of the web URL array. Paying with
        // an empty code field asks for a code.
        choose(tcode, R.id.tv_tcode_get);
        assertEquals("https://tcode.example/get", shadowOf(activity).getNextStartedActivity().getStringArrayExtra("web_urls")[0]);
        choose(tcode, R.id.tv_tcode_pay);
        snackShows(activity.getString(R.string.please_enter_tcode));

        choose(paySheet(), R.id.tv_pop_item1);
        tcode = ShadowDialog.getLatestDialog();
        ((EditText) tcode.findViewById(R.id.et_tcode)).setText("ABCD-1234");
        choose(tcode, R.id.tv_tcode_pay);
        snackShows("T-CODE ABCD-1234 was refused");
        assertFalse(activity.isFinishing());

        Billing.acceptPaymentsForTest(true);
        choose(paySheet(), R.id.tv_pop_item1);
        tcode = ShadowDialog.getLatestDialog();
        ((EditText) tcode.findViewById(R.id.et_tcode)).setText("ABCD-1234");
        choose(tcode, R.id.tv_tcode_pay);
        snackShows("Paid");
        TestApp.waitFor(activity::isFinishing);
    }

    @Test
    public void payTokenGoesOnByTheChosenMethodOrReportsSuccess() {
        open("TC20261201001");
        // A pay token that carries the order number goes on to PayPal, which is refused here. A
        // token without an order number reports success.
        screen.setPayToken(new PayInfo("TC20261201001"));
        snackShows("PayPal refused the payment");
        screen.setPayToken(new PayInfo(null));
        snackShows(activity.getString(R.string.pay_status_success));
        // formatMoney rounds to two decimals: 5 becomes 5.00 and 3.456 becomes 3.46.
        assertEquals("5.00", MyOrderDetailFragment.formatMoney(5));
        assertEquals("3.46", MyOrderDetailFragment.formatMoney(3.456));
    }
}
