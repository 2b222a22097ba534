/*
 * A Glide bitmap transformation that copies the image and strokes a rectangle along its edges. The
 * disk cache key, equals and hashCode all rest on the same width and colour, so Glide reuses a
 * cached result only for an identical border.
 */
package com.evratix.baseproject.impl.imageloader.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Draws a border of a width (pixels) and colour round an image.
 */
public class GlideStokeTransform extends BitmapTransformation {
    private final int width;
    private final int color;

    public GlideStokeTransform(Context context, int width, int color) {
        this.width = width;
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A mutable ARGB_8888 copy is drawn on, leaving the incoming bitmap untouched.
        Bitmap result = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        // The stroke is centred on the rectangle, so the rectangle is inset by half the width: for
        // width 8 on a 100×100 image it runs from 4 to 96, and the border covers pixels 0–8 and
        // 92–100.
        new Canvas(result).drawRect(width / 2f, width / 2f, result.getWidth() - width / 2f, result.getHeight() - width / 2f, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("stroke" + width + "," + color).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideStokeTransform && ((GlideStokeTransform) o).width == width && ((GlideStokeTransform) o).color == color;
    }

    @Override
    public int hashCode() {
        return 31 * width + color;
    }
}
