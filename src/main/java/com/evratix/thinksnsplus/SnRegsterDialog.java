/*
 * Builds and shows an alert dialog whose buttons report a fixed number to the listener given at
 * construction. The message starts as a string resource and can be replaced with setContent; show
 * reads the content each time it runs, so a change only affects later calls. Cancel has no
 * listener, so it only closes the dialog with no callback.
 */
package com.evratix.thinksnsplus;

import android.app.AlertDialog;
import android.content.Context;

import com.us.thinkcar.R;

/**
 * Asks to register a device serial number (type 1: register = 1, demo = 4) or, type 3, to choose
 * the software that comes with the device (choose = 2).
 */
public class SnRegsterDialog {
    public interface OnSnRegisterListener {
        void onSnRegister(int choice);
    }

    private final Context context;
    private final int type;
    private final OnSnRegisterListener listener;
    private String content;

    public SnRegsterDialog(Context context, int type, OnSnRegisterListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
        this.content = context.getString(R.string.sn_register_tip);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content);
        // Only type 3 gets the choose-software buttons; every other type, not just 1, gets
        // register, demo and cancel.
        if (type == 3) {
            builder.setPositiveButton(R.string.sn_choose_soft, (d, w) -> listener.onSnRegister(2))
                    .setNegativeButton(R.string.cancel, null);
        } else {
            builder.setPositiveButton(R.string.sn_register, (d, w) -> listener.onSnRegister(1))
                    .setNeutralButton(R.string.sn_demo, (d, w) -> listener.onSnRegister(4))
                    .setNegativeButton(R.string.cancel, null);
        }
        builder.show();
    }
}
