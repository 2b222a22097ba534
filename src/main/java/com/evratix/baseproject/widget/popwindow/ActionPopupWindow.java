/*
 * A builder collects texts, listeners, the bottom colour, the outside-touch flag and the activity,
 * and build makes a Dialog from them at once. The dialog lays out up to three rows at the bottom
 * of the window, each shown only when its text is set. Clicking a row only runs its listener, so
 * the listener calls hide to close the sheet. show and hide just forward to the dialog.
 */
package com.evratix.baseproject.widget.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.R;

/**
 * A sheet of up to two actions and a bottom (cancel) action, at the bottom of the screen.
 */
public class ActionPopupWindow {
    public interface ItemClickListener {
        void onItemClicked();
    }

    private final Dialog dialog;

    private ActionPopupWindow(Builder builder) {
        dialog = new Dialog(builder.activity);
        dialog.setContentView(R.layout.popup_action);
        // Touching outside closes the sheet only when isOutsideTouch(true) was set; the builder's
        // default is false.
        dialog.setCanceledOnTouchOutside(builder.outsideTouch);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        item(R.id.tv_pop_item1, builder.item1Str, builder.item1ClickListener);
        item(R.id.tv_pop_item2, builder.item2Str, builder.item2ClickListener);
        TextView bottom = item(R.id.tv_pop_bottom, builder.bottomStr, builder.bottomClickListener);
        // A colour of 0, the builder default, keeps the layout's colour for the bottom row.
        if (builder.bottomColor != 0) {
            bottom.setTextColor(builder.bottomColor);
        }
    }

    private TextView item(int id, String text, ItemClickListener listener) {
        TextView item = dialog.findViewById(id);
        // A null text hides the row: with only item1Str and bottomStr set, the second row is gone.
        item.setVisibility(text == null ? View.GONE : View.VISIBLE);
        item.setText(text);
        item.setOnClickListener(v -> {
            // A row with no listener still takes clicks but does nothing.
            if (listener != null) {
                listener.onItemClicked();
            }
        });
        return item;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }

    public static class Builder {
        private Activity activity;
        private String item1Str;
        private String item2Str;
        private String bottomStr;
        private int bottomColor;
        private boolean outsideTouch;
        private ItemClickListener item1ClickListener;
        private ItemClickListener item2ClickListener;
        private ItemClickListener bottomClickListener;

        public Builder item1Str(String text) {
            item1Str = text;
            return this;
        }

        public Builder item2Str(String text) {
            item2Str = text;
            return this;
        }

        public Builder bottomStr(String text) {
            bottomStr = text;
            return this;
        }

        public Builder bottomColor(int color) {
            bottomColor = color;
            return this;
        }

        public Builder item1ClickListener(ItemClickListener listener) {
            item1ClickListener = listener;
            return this;
        }

        public Builder item2ClickListener(ItemClickListener listener) {
            item2ClickListener = listener;
            return this;
        }

        public Builder bottomClickListener(ItemClickListener listener) {
            bottomClickListener = listener;
            return this;
        }

        public Builder isOutsideTouch(boolean outsideTouch) {
            this.outsideTouch = outsideTouch;
            return this;
        }

        public Builder isFocus(boolean focus) {
            return this;
        }

        /**
         * Must be called before build, as the dialog is made from this activity.
         */
        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Each build makes a new dialog; later Builder changes don't reach one already built.
         */
        public ActionPopupWindow build() {
            return new ActionPopupWindow(this);
        }
    }
}
