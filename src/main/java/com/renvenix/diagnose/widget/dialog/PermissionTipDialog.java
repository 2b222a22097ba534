/*
 * Builds the whole dialog in the constructor and displays it only when show() is called; the
 * confirm and cancel buttons call the listener's matching method.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.us.thinkcar.R;

/**
 * Tells why a permission is asked for before the system asks (type 2: location, for Bluetooth).
 */
public class PermissionTipDialog {
    public interface OnTipClickListener {
        void onConfirm();

        void onCancel();
    }

    private final AlertDialog.Builder builder;

    /**
     * Closing by back press or by a touch outside calls neither callback, since only the two
     * buttons are wired to the listener.
     */
    public PermissionTipDialog(Activity activity, int type, OnTipClickListener listener) {
        builder = new AlertDialog.Builder(activity)
                .setMessage(R.string.permission_location_tip)
                .setPositiveButton(R.string.confirm, (d, w) -> listener.onConfirm())
                .setNegativeButton(R.string.cancel, (d, w) -> listener.onCancel());
    }

    public void show() {
        builder.show();
    }
}
