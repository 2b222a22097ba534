/*
 * Hosts the order pager screen: the base activity takes its content from getFragment, which passes
 * the launching intent's extras unchanged to OrderPagerFragment.newInstance, and no dependency
 * injection is done here.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import androidx.fragment.app.Fragment;

import com.renvenix.diagnose.Activity.AppVariant;
import app.diagnose.reset.OrderPagerFragment;
import com.evratix.baseproject.base.TSActivity;

/**
 * Use to 我的订单
 */
public class MyOrderListActivity extends TSActivity {

    @Override
    protected Fragment getFragment() {
        return AppVariant.isAlternate() ? OrderPagerFragment.newInstance(getIntent().getExtras()): OrderPagerFragment.newInstance(getIntent().getExtras());

    }

    @Override
    protected void componentInject() {

    }

}
