/*
 * Builds styled text: a price whose dollar sign is shrunk, and text whose glyphs are filled with a
 * vertical colour gradient through a custom span.
 */
package com.evratix.baseproject.utils;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.RelativeSizeSpan;
import android.text.style.UpdateAppearance;
import android.widget.TextView;

public class SpannableStringUtil {

    /** A price as "$" and the amount, the sign smaller. */
    public static void setUpMoneyText(TextView textView, String money) {
        SpannableString text = new SpannableString("$" + money);
        // Only the sign, index 0 to 1, is drawn at 70% size; the amount keeps the view's size.
        text.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    /** Text painted with a top-to-bottom gradient between two colours. */
    public static SpannableString getLinearGradientFontText(String text, int startColor, int endColor) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new GradientSpan(startColor, endColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * As an UpdateAppearance span, it changes only how text is painted, so no new layout is
     * needed.
     */
    private static class GradientSpan extends CharacterStyle implements UpdateAppearance {
        private final int startColor;
        private final int endColor;

        GradientSpan(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // The gradient runs from y 0 to y equal to the text size, and CLAMP holds the end
            // colours beyond that band.
            paint.setShader(new LinearGradient(0, 0, 0, paint.getTextSize(), startColor, endColor, Shader.TileMode.CLAMP));
        }
    }
}
