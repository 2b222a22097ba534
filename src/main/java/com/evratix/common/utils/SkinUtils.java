/*
 * Turns a color resource id into its int value through BaseApplication.getContext, so callers need
 * no Context.
 */
package com.evratix.common.utils;

import androidx.core.content.ContextCompat;

import com.evratix.common.base.BaseApplication;

public class SkinUtils {
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getContext(), colorRes);
    }
}
