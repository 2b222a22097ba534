package com.evratix.thinksnsplus.modules.home.mine.order;

import android.support.v4.app.Fragment;

import com.renvenix.diagnose.Activity.AppVariant;
import com.evratix.baseproject.base.TSActivity;

/**
 * Use to 我的订单
 */
public class MyOrderListActivity extends TSActivity {

    @Override
    protected Fragment getFragment() {
        // Both fragment variants receive the same intent extras, so callers fill one bundle
        // whichever variant is active.
        return AppVariant.isAlternate() ? AlternateOrderListFragment.newInstance(getIntent().getExtras()): OrderListFragment.newInstance(getIntent().getExtras());

    }

    @Override
    protected void componentInject() {

    }

}
