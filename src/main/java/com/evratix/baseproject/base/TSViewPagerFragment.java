/*
 * Builds a tab bar over a pager of child fragments. initView finds both views, fills an adapter
 * from initFragments, then hands the pager and initTitles to the tab bar, which keeps the chosen
 * tab in step with the page. Subclasses supply the two lists in the same order, since tab i moves
 * the pager to page i. They may also override the spacing, the off-screen limit, the enlarge flag
 * and the status bar colour.
 */
package com.evratix.baseproject.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evratix.baseproject.R;
import com.evratix.baseproject.widget.TabSelectView;

import java.util.List;

/**
 * A screen of pages with a tab bar: pages from initFragments, tab titles from initTitles.
 */
public abstract class TSViewPagerFragment<P> extends TSFragment<P> {
    protected TabSelectView mTsvToolbar;
    protected ViewPager mVpFragment;
    protected TSViewPagerAdapter tsViewPagerAdapter;
    protected List<Fragment> mFragmentList;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_viewpager;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void initView(View rootView) {
        mTsvToolbar = rootView.findViewById(R.id.tsv_toolbar);
        mVpFragment = rootView.findViewById(R.id.vp_fragment);
        // The child fragment manager is used because the pages live inside this fragment.
        tsViewPagerAdapter = new TSViewPagerAdapter(getChildFragmentManager());
        tsViewPagerAdapter.bindData(initFragments());
        mVpFragment.setAdapter(tsViewPagerAdapter);
        mVpFragment.setOffscreenPageLimit(getOffsetPage());
        // Spacing and the enlarge flag are set before initTabView, which reads them while it
        // builds and first selects the tabs.
        mTsvToolbar.setTabSpacing(tabSpacing());
        mTsvToolbar.setChooseItemToBig(getIsNeedChooseItemToBig());
        mTsvToolbar.setLeftClickListener(v -> setLeftClick());
        mTsvToolbar.initTabView(mVpFragment, initTitles());
    }

    protected abstract List<String> initTitles();

    protected abstract List<Fragment> initFragments();

    protected int tabSpacing() {
        return 0;
    }

    protected int getOffsetPage() {
        return 1;
    }

    protected boolean getIsNeedChooseItemToBig() {
        return false;
    }

    protected int setStatusBarColor() {
        return R.color.white;
    }

    protected boolean setStatusBarView() {
        return true;
    }

    /**
     * Only valid after initView, since the tab bar is found there.
     */
    protected void setTabListener(TabSelectView.TabClickListener listener) {
        mTsvToolbar.setTabClickListener(listener);
    }

    /** Sizes the view that stands in for the status bar. */
    protected void setDefStatusBar(View statusBar) {
        statusBar.getLayoutParams().height = getStatusBarHeight();
        statusBar.setBackgroundResource(setStatusBarColor());
    }
}
