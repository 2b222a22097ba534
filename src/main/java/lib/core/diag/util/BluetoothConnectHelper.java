package lib.core.diag.util;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.physics.LinkManager;

/**
 * Connects to the device when not connected, announces a connection ("action.bt.device.con.success")
 * and then hands back to the caller.
 */
public class BluetoothConnectHelper {

    public BluetoothConnectHelper(Fragment fragment, String device, Runnable onFinished) {
        if (device != null && !DiagnoseConstants.driviceConnStatus && LinkManager.getInstance().connect(device)) {
            DiagnoseConstants.driviceConnStatus = true;
            fragment.requireActivity().sendBroadcast(new Intent("action.bt.device.con.success"));
        }
        onFinished.run();
    }
}
