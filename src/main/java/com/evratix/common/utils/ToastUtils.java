/*
 * Shows a short toast through BaseApplication.getContext, so callers need no Context of their own.
 */
package com.evratix.common.utils;

import android.widget.Toast;

import com.evratix.common.base.BaseApplication;

public class ToastUtils {
    public static void showToast(String message) {
        Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
