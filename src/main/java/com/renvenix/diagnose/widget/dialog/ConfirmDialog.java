/*
 * Wraps an AlertDialog.Builder: each setter configures the builder, so all of them must run before
 * show, which builds and displays a new dialog on every call.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * A message with a confirm and a cancel button.
 */
public class ConfirmDialog {
    private final AlertDialog.Builder builder;

    public ConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    /**
     * The listener is called with a null view, so it must not use its argument; AlertDialog closes
     * the dialog once the button handler has run.
     */
    public void setPositiveButton(int text, boolean dismiss, View.OnClickListener listener) {
        builder.setPositiveButton(text, (d, w) -> listener.onClick(null));
    }

    public void setNegativeButton(int text, boolean dismiss, View.OnClickListener listener) {
        builder.setNegativeButton(text, (d, w) -> listener.onClick(null));
    }

    public void show() {
        builder.show();
    }
}
