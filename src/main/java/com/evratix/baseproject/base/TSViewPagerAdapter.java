/*
 * Serves a list of fragments to a ViewPager by position, the pager asking getCount and getItem as
 * it builds pages. bindData swaps the list and tells the pager to refresh.
 */
package com.evratix.baseproject.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments; the page shown gets setUserVisibleHint(true), the others false.
 */
public class TSViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public TSViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list reach the pager only
     * after another notifyDataSetChanged.
     */
    public void bindData(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
