/*
 * Glide helpers for drawing a user's avatar as a circle and for telling GIF URLs apart.
 */
package com.evratix.thinksnsplus.utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.us.thinkcar.R;

public class ImageUtils {

    /** The user's avatar, round, over the default one. */
    public static void loadCircleUserHeadPic(UserInfoBean user, UserAvatarView view) {
        // Loads the avatar URL into the view's inner image view, cropped to a circle; the same
        // default picture covers both loading and failure.
        Glide.with(view.getContext())
                .load(user.getAvatar())
                .transform(new CircleCrop())
                .placeholder(R.mipmap.pic_default_secret)
                .error(R.mipmap.pic_default_secret)
                .into(view.getIvAvatar());
    }

    /**
     * Looks only at the ending, ignoring case: "a.GIF" is true, "a.gif?x=1" is false, and null is
     * false.
     */
    public static boolean isGif(String url) {
        return url != null && url.toLowerCase().endsWith(".gif");
    }
}
