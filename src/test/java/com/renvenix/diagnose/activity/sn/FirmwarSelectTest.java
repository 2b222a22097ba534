/*
 * Tests the firmware repair menu. open() writes the serial number and Bluetooth flag to SpHelper
 * before building FirmwarSelectActivity, so the screen sees them when it starts. click() taps an
 * entry, runs the main looper and returns the activity the tap started.
 */
package com.renvenix.diagnose.activity.sn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.renvenix.diagnose.Activity.FirmwareFixActivitity;
import com.renvenix.diagnose.activity.btfirwarefix.BluetoothFirwareFixActivity;
import com.us.thinkcar.R;

import lib.core.data.prefs.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirmwarSelectTest {

    private FirmwarSelectActivity open(String serialNo, boolean isBluetooth) {
        SpHelper sp = SpHelper.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("serialNo", serialNo);
        sp.putBoolean("is_bluetooth", isBluetooth);
        return Robolectric.buildActivity(FirmwarSelectActivity.class).setup().get();
    }

    private Intent click(FirmwarSelectActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null if the tap started nothing, which makes the caller's getComponent throw.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirRepairScreens() {
        FirmwarSelectActivity activity = open("989260001234", false);
        assertEquals("ThinkTPMS Firmware fix", ((android.widget.TextView) activity.findViewById(R.id.tv_tpms_fix)).getText().toString());

        Intent tpms = click(activity, R.id.tv_tpms_fix);
        assertEquals(FirmwareFixActivitity.class.getName(), tpms.getComponent().getClassName());
        // The TPMS and general entries open the same FirmwareFixActivitity and differ only in the
        // is_tpms extra, which the general entry leaves out.
        assertTrue(tpms.getBooleanExtra("is_tpms", false));

        Intent general = click(activity, R.id.tv_fix);
        assertEquals(FirmwareFixActivitity.class.getName(), general.getComponent().getClassName());
        assertFalse(general.hasExtra("is_tpms"));

        Intent bluetooth = click(activity, R.id.tv_bluetooth_fix);
        assertEquals(BluetoothFirwareFixActivity.class.getName(), bluetooth.getComponent().getClassName());
    }

    @Test
    public void bluetoothEntryShowsOnlyForItsSerialsWhenNotMarkedBluetooth() {
        // The Bluetooth entry shows for the first serial while the flag is off. It is hidden when
        // the flag is on, for a different serial, or for an empty serial.
        assertEquals(View.VISIBLE, open("989140005678", false).findViewById(R.id.tv_bluetooth_fix).getVisibility());
        assertEquals(View.GONE, open("989260001234", true).findViewById(R.id.tv_bluetooth_fix).getVisibility());
        assertEquals(View.GONE, open("979860001234", false).findViewById(R.id.tv_bluetooth_fix).getVisibility());
        assertEquals(View.GONE, open("", false).findViewById(R.id.tv_bluetooth_fix).getVisibility());
    }
}
