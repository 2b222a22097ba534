/*
 * Wraps a single full-size image view that fills the frame and crops any overflow with
 * CENTER_CROP. getIvAvatar hands it out so callers can load the picture into it.
 */
package com.evratix.baseproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A user's avatar.
 */
public class UserAvatarView extends FrameLayout {
    private final ImageView ivAvatar;

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivAvatar = new ImageView(context);
        ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivAvatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getIvAvatar() {
        return ivAvatar;
    }
}
