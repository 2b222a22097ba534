/*
 * Banner image loader that is handed whole ad objects as its paths and shows each ad's first image
 * URL through Glide.
 */
package com.evratix.thinksnsplus.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvenix.data.beans.AdBean;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner ad's first image.
 */
public class ShopMainBannerLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner must be fed AdBean.Advertising items; any other type throws
        // ClassCastException here.
        AdBean.Advertising ad = (AdBean.Advertising) path;
        // An ad with a null or empty image list loads nothing and leaves the image view as it was.
        if (ad.getImg() != null && !ad.getImg().isEmpty()) {
            Glide.with(context).load(ad.getImg().get(0)).placeholder(com.launch.core.R.drawable.shape_default_image).into(imageView);
        }
    }
}
