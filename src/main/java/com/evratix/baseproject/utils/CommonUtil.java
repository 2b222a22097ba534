/*
 * Colours every case-insensitive match of a keyword inside a text by searching lowercased copies
 * and setting colour spans on the original.
 */
package com.evratix.baseproject.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public class CommonUtil {
    /** The text with each occurrence of the keyword (any case) in the colour. */
    public static SpannableString getSpannable(Context context, String text, String keyword, int colorRes) {
        SpannableString spannable = new SpannableString(text);
        String lower = text.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        // Matches do not overlap, and an empty keyword adds no span. In "Abc abc" the keyword
        // "ABC" colours 0–3 and 4–7; in "aaa" the keyword "aa" colours only 0–2.
        for (int at = lower.indexOf(key); at >= 0 && !key.isEmpty(); at = lower.indexOf(key, at + key.length())) {
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), at, at + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
