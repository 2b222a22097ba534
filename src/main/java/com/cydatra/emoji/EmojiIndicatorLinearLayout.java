/*
 * Shows a horizontal row of page dots, one ImageView per page, where the dot at the selected index
 * uses the selected drawable and every other dot uses the unselected one. Both setMaxCount and
 * setChoose discard all children and rebuild the whole row, so each call recreates every dot view.
 */
package com.cydatra.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * emoji 页面指示器
 */

public class EmojiIndicatorLinearLayout extends LinearLayout {


    /**
     * Index of the highlighted dot; it starts at 0, so the first dot is highlighted once a count
     * is set even if setChoose is never called.
     */
    private int selectedIndex = 0;
    /**
     * Number of dots; it defaults to 0, which leaves the row empty until setMaxCount is called.
     */
    private int maxCount;
    private Context context;

    public EmojiIndicatorLinearLayout(Context context) {
        super(context);
        this.context = context;
        initOrientation();
    }

    public EmojiIndicatorLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initOrientation();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        updateIndicators();
    }

    /**
     * 根据最大个数来初始化指示器
     */
    private void updateIndicators() {
        // Clearing first keeps the child count equal to maxCount across repeated calls instead of
        // appending a second row.
        removeAllViews();
        for (int i = 0; i < maxCount; i++) {
            ImageView imageView = new ImageView(context);
            // 2dp of padding on each side gives 4dp between neighbouring dots.
            int padding = DisplayUtils.dp2px(getContext(), 2.0F);
            imageView.setPadding(padding, 0,
                    padding, 0);
            Drawable drawable;
            if (i == selectedIndex) {
                drawable = getResources().getDrawable(R.drawable.indicator_selected_black_bg);
            } else {
                drawable = getResources().getDrawable(R.drawable.indicator_unselected_black_bg);
            }
            imageView.setImageDrawable(drawable);
            addView(imageView);
        }
    }

    /**
     * 对选择的行进行边界的简单判断及设置
     *
     * @param choose 选择的页码
     */
    public void setChoose(int choose) {
        // Negative values are raised to 0, e.g. -3 highlights the first dot.
        if (choose < 0) {
            choose = 0;
        } else if (choose > maxCount) {
            choose = maxCount;
        }
        selectedIndex = choose;
        updateIndicators();
    }

    /**
     * 设置布局的方向
     */
    private void initOrientation() {
        setOrientation(HORIZONTAL);
    }


}
