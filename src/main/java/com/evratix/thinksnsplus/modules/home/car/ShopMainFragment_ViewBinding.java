/*
 * Built with the fragment and its root view: it looks up each view by id, puts it in the
 * fragment's field, and attaches a debouncing click listener that calls the fragment's
 * onViewClicked; unbind undoes all of it. The three clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners after the fragment's fields are cleared. A
 * required lookup whose id is missing from the layout, or whose view has another type, throws
 * while binding instead of leaving a null field.
 */
package com.evratix.thinksnsplus.modules.home.car;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

/**
 * Binds the store page's views and routes search, cart and badge taps to onViewClicked.
 */
public class ShopMainFragment_ViewBinding implements Unbinder {
  private ShopMainFragment target;

  private View viewSearch;

  private View viewShopCar;

  private View viewBadge;

  @UiThread
  public ShopMainFragment_ViewBinding(final ShopMainFragment target, View source) {
    this.target = target;

    View view;
    target.fragmentDiagnoseTitle = Utils.findRequiredViewAsType(source, R.id.fragment_diagnose_title, "field 'fragmentDiagnoseTitle'", TextView.class);
    // The recycler view's id comes from com.launch.core's R rather than the app's, so that id must
    // be present in the inflated layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.launch.core.R.id.vp_fragment, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLLTop'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The cart view is found once as a plain View, then cast for the field, so the field and the
    // click source are the same object.
    view = Utils.findRequiredView(source, R.id.shop_car, "field 'shopCar' and method 'onViewClicked'");
    target.shopCar = Utils.castView(view, R.id.shop_car, "field 'shopCar'", RelativeLayout.class);
    viewShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The badge has its own listener, and onViewClicked receives whichever view was tapped, so it
    // can tell the cart, badge and search apart by id.
    view = Utils.findRequiredView(source, R.id.bage_view, "field 'bageViewCart' and method 'onViewClicked'");
    target.bageViewCart = Utils.castView(view, R.id.bage_view, "field 'bageViewCart'", TextView.class);
    viewBadge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search button only needs a listener, so no fragment field is set for it.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMainFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentDiagnoseTitle = null;
    target.mRecyclerView = null;
    target.mLLTop = null;
    target.mSwipeRefreshLayout = null;
    target.shopCar = null;
    target.bageViewCart = null;

    // Removing the listeners stops the views from holding this binding, and through it the
    // fragment.
    viewShopCar.setOnClickListener(null);
    viewShopCar = null;
    viewBadge.setOnClickListener(null);
    viewBadge = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
