/*
 * showStateIng updates the message and the cancelable flag on every call but shows the dialog only
 * when it is hidden, so repeated loading events reuse one window. dismiss likewise acts only while
 * the dialog is showing.
 */
package com.evratix.baseproject.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.evratix.baseproject.R;

/**
 * The centre loading dialog: a spinner and a message.
 */
public class LoadingDialog extends Dialog {
    private final TextView message;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_center_loading);
        message = findViewById(R.id.tv_loading_message);
    }

    public void showStateIng(String text, boolean cancelable) {
        message.setText(text);
        // Passing false keeps the back key from closing the dialog.
        setCancelable(cancelable);
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }
}
