package com.evratix.thinksnsplus.modules.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel;
import com.us.thinkcar.R;
import com.us.thinkcar.TestApp;
import com.us.thinkcar.standin.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
    private ActivityController<AddressListActivity> controller;
    private AddressListActivity activity;

    /**
     * Builds data for user 42 with count addresses named Street 0 upward, plus one address for
     * user 7. For example, addresses(2) yields three addresses, but the list is expected to show
     * 2, so only the signed-in user's entries count.
     */
    private static String addresses(int count) {
        StringBuilder data = new StringBuilder("{'user': {'id': 42, 'name': 'Alex'}, 'addresses': [");
        for (int i = 0; i < count; i++) {
            data.append(i == 0 ? "" : ", ").append("{'user_id': '42', 'name': 'Alex', 'phone': '555', 'address': 'Street ").append(i).append("'}");
        }
        return data.append(", {'user_id': '7', 'name': 'Sam', 'address': 'Elsewhere'}]}").toString();
    }

    private void open(String data) {
        TestApp.data(data);
        controller = Robolectric.buildActivity(AddressListActivity.class).setup();
        activity = controller.get();
        // Waits until the loading dialog shown while the list loads is gone, so the tests see the
        // loaded list.
        TestApp.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv_address);
    }


    /**
     * Waits until the given text appears anywhere in the window, where the tip messages are shown.
     */
    private void snackShows(String text) {
        TestApp.waitFor(() -> TestApp.shows(activity.getWindow().getDecorView(), text));
    }

    @Test
    public void listsTheUsersAddressesAgainOnEachResume() {
        open(addresses(2));
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("Street 1", ((TextView) list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_address_detail)).getText().toString());
        Map<String, String> added = new HashMap<>();
        added.put("user_id", "42");
        added.put("address", "Street 2");
        CloudServer.add("addresses", added);
        controller.pause().resume();
        TestApp.waitFor(() -> list().getAdapter().getItemCount() == 3);
    }

    @Test
    public void noAddressesShowTheEmptyView() {
        open(addresses(0));
        // With no addresses the adapter still reports 1 item, the row that shows the list_empty
        // text.
        assertEquals(1, list().getAdapter().getItemCount());
        TestApp.pass();
        assertTrue(TestApp.shows(list(), activity.getString(R.string.list_empty)));
    }

    @Test
    public void addOpensTheAddScreenBelowTheLimitAndTheLimitDialogAtIt() {
        // One below maxAddressCount, Add starts AddAddressActivity. At the limit, no activity
        // starts and the address_limit dialog shows the tip instead, and its confirm button
        // removes that dialog.
        open(addresses(AddressSelectViewModel.maxAddressCount - 1));
        activity.findViewById(R.id.tv_add_address).performClick();
        assertEquals(AddAddressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        open(addresses(AddressSelectViewModel.maxAddressCount));
        activity.findViewById(R.id.tv_add_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        DialogFragment limit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("address_limit");
        assertEquals(activity.getString(R.string.tip_add_addresses),
                ((TextView) limit.getView().findViewById(R.id.tv_bottom_content)).getText().toString());
        limit.getView().findViewById(R.id.tv_bottom_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("address_limit"));
    }

    @Test
    public void theViewModelsLoadingAndTipsReachTheScreen() throws Exception {
        open(addresses(1));
        BaseViewModel viewModel = activity.mViewModel;
        viewModel.showLoading("Saving");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        viewModel.hideLoading();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        viewModel.showSuccessTips("Saved");
        snackShows("Saved");
        // An error tip with a null message is sent from a background thread. The test then needs
        // the later tips from the main thread to still show.
        Thread worker = new Thread(() -> viewModel.showErrorTips((String) null));
        worker.start();
        worker.join();
        viewModel.showErrorTips(R.string.list_empty);
        snackShows(activity.getString(R.string.list_empty));
        viewModel.requestError("Server busy");
        snackShows("Server busy");

        // An empty email and an email without a domain each fail and show their own message. A
        // full email passes.
        assertFalse(viewModel.checkEmail(""));
        snackShows(activity.getString(R.string.email_address_is_empty));
        assertFalse(viewModel.checkEmail("alex@"));
        snackShows(activity.getString(R.string.email_address_toast_hint));
        assertTrue(viewModel.checkEmail("alex@example.com"));
    }

    @Test
    public void subscriptionsAreDisposedWhenTheViewModelIsCleared() {
        open(addresses(1));
        // A subscription added to the view model must be disposed once pause, stop and destroy
        // have run.
        Disposable subscription = Disposables.empty();
        activity.mViewModel.addSubscrebe(subscription);
        controller.pause().stop().destroy();
        assertTrue(subscription.isDisposed());
    }
}
