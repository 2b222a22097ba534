/*
 * Stand-in for the TSnackbar library (not served): a message bar at the top of the screen that
 * goes away after its time and then calls its dismiss listener.
 */
package com.trycatch.mysnackbar;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TSnackbar {
    /**
     * This stub uses the value directly as milliseconds; the library's LENGTH_SHORT is a flag that
     * its manager maps to a time.
     */
    public static final int LENGTH_SHORT = 2000;
    private final ViewGroup parent;
    private final TextView view;
    private final int duration;
    private DialogInterface.OnDismissListener onDismissListener;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(32, 32, 32, 32);
    }

    public static TSnackbar make(View parent, CharSequence text, int duration) {
        // The given view itself must be the parent; the library searches upward for one.
        return new TSnackbar((ViewGroup) parent, text, duration);
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        view.setBackgroundColor(prompt == Prompt.SUCCESS ? Color.rgb(46, 125, 50)
                : prompt == Prompt.ERROR ? Color.rgb(198, 40, 40) : Color.rgb(239, 108, 0));
        return this;
    }

    public TSnackbar setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        view.postDelayed(this::dismiss, duration);
    }

    public void dismiss() {
        parent.removeView(view);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(null);
        }
    }
}
