/*
 * A dialog fragment that inflates a layout with the text and a confirm button, then pins its
 * window to the bottom of the screen once started. Pressing the button only calls the listener
 * with this dialog, which must dismiss it itself.
 */
package com.evratix.baseproject.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evratix.baseproject.R;

/**
 * A message at the bottom of the screen with one button.
 */
public class NormalFixedBottomDialog extends DialogFragment {
    public interface OnSureListener {
        void onSure(NormalFixedBottomDialog dialog);
    }

    private final String content;
    private final OnSureListener listener;

    public NormalFixedBottomDialog(String content, OnSureListener listener) {
        this.content = content;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fixed_bottom, container, false);
        ((TextView) view.findViewById(R.id.tv_bottom_content)).setText(content);
        // The listener must be non-null, as it is called without a check.
        view.findViewById(R.id.tv_bottom_sure).setOnClickListener(v -> listener.onSure(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only after the dialog is created, so gravity is set in onStart and
        // skipped when either is null.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
