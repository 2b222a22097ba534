/*
 * Builds its row in code: a 40dp left image, then a weighted strip that takes the remaining width
 * and holds one text view per title. initTabView rebuilds that strip and wires each title to move
 * the pager and notify the optional listener. It also registers a page listener, so swipes and
 * taps both go through select, which recolours and resizes every title. Spacing and the enlarge
 * flag must be set before initTabView, since margins are fixed when titles are made and select
 * runs at its end.
 */
package com.evratix.baseproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.evratix.baseproject.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab bar for a ViewPager: a left image, then one title per page; the chosen title is in the
 * theme colour (and larger when asked).
 */
public class TabSelectView extends LinearLayout {
    public interface TabClickListener {
        void tabClickListener(int position);
    }

    private final ImageView leftImage;
    private final LinearLayout tabs;
    private final List<TextView> titles = new ArrayList<>();
    private TabClickListener tabClickListener;
    private boolean chooseItemToBig;
    private int tabSpacing;

    public TabSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftImage = new ImageView(context);
        leftImage.setImageResource(R.mipmap.topbar_back);
        addView(leftImage, new LayoutParams(dp(40), dp(40)));
        tabs = new LinearLayout(context);
        tabs.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabs, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private int dp(int value) {
        // Converts dp to pixels for this screen: at density 2, dp(40) is 80 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** 0 hides the left image. */
    public void setLeftImg(int resId) {
        // Any non-zero id shows the image again, so a hidden image can be restored.
        if (resId == 0) {
            leftImage.setVisibility(GONE);
        } else {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageResource(resId);
        }
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public void setTabClickListener(TabClickListener listener) {
        tabClickListener = listener;
    }

    public void setChooseItemToBig(boolean chooseItemToBig) {
        this.chooseItemToBig = chooseItemToBig;
    }

    public void setTabSpacing(int tabSpacing) {
        this.tabSpacing = tabSpacing;
    }

    /** One tab per page of the pager, titled in order. */
    public void initTabView(ViewPager pager, List<String> titleList) {
        // Clearing both the views and the list keeps titles index-aligned with pager positions on
        // a second call.
        tabs.removeAllViews();
        titles.clear();
        for (int i = 0; i < titleList.size(); i++) {
            final int position = i;
            TextView title = new TextView(getContext());
            title.setText(titleList.get(i));
            title.setGravity(Gravity.CENTER);
            title.setOnClickListener(v -> {
                pager.setCurrentItem(position);
                if (tabClickListener != null) {
                    tabClickListener.tabClickListener(position);
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // The first tab sits 16dp from the left image; later tabs use tabSpacing as a raw
            // pixel margin.
            params.leftMargin = i == 0 ? dp(16) : tabSpacing;
            tabs.addView(title, params);
            titles.add(title);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the page already shown, as onPageSelected fires only on later changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < titles.size(); i++) {
            boolean chosen = i == position;
            titles.get(i).setTextColor(ContextCompat.getColor(getContext(), chosen ? R.color.themeColor : R.color.text_main));
            // Unchosen titles are 15sp; the chosen one is 18sp only when chooseItemToBig is set. A
            // position with no title leaves every title unchosen.
            titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, chosen && chooseItemToBig ? 18 : 15);
        }
    }
}
