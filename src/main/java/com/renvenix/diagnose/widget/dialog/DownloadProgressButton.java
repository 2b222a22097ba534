/*
 * A text view offering only the constructor that layout inflation uses, so it is created from XML
 * rather than in code.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The download button of a software row.
 */
public class DownloadProgressButton extends AppCompatTextView {
    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
