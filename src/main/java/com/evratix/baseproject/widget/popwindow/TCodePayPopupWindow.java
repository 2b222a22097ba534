/*
 * The dialog's layout is set once in the constructor, and show wires both buttons and shows it.
 * Pay closes the dialog before reporting the trimmed entry, while the get link reports a null code
 * and leaves the dialog open.
 */
package com.evratix.baseproject.widget.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.evratix.baseproject.R;

/**
 * Takes a T-CODE: pay answers code 0 with the entered code, the link answers code 1.
 */
public class TCodePayPopupWindow {
    public interface TCodePayCallback {
        void onTCodePayCallback(int code, String tcode);
    }

    private final Dialog dialog;

    public TCodePayPopupWindow(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.popup_tcode_pay);
    }

    /**
     * Calling show again replaces the listeners with the new callback.
     */
    public void show(TCodePayCallback callback) {
        EditText code = dialog.findViewById(R.id.et_tcode);
        dialog.findViewById(R.id.tv_tcode_pay).setOnClickListener(v -> {
            dialog.dismiss();
            callback.onTCodePayCallback(0, code.getText().toString().trim());
        });
        dialog.findViewById(R.id.tv_tcode_get).setOnClickListener(v -> callback.onTCodePayCallback(1, null));
        dialog.show();
    }
}
