/*
 * Built with MyOrderDetailFragment and its root view: it puts the views that display the order
 * into the fragment's fields, and attaches debouncing listeners that call the fragment's
 * onViewClicked. unbind clears the twenty-three fragment fields, then detaches both listeners. The
 * two clickable views are also kept in this object's own fields, so their listeners can be removed
 * after the fragment's fields are cleared. A required lookup whose id is missing or whose view has
 * another type throws while binding, not later when the fragment uses the field.
 */
package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

/**
 * Binds the order detail's views and routes the pay button and the points icon to onViewClicked.
 */
public class MyOrderDetailFragment_ViewBinding implements Unbinder {
  private MyOrderDetailFragment target;

  private View viewPurchaseOk;

  private View viewIntegral;

  @UiThread
  public MyOrderDetailFragment_ViewBinding(final MyOrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // Twenty-two display views are bound from here on with findRequiredViewAsType, which also
    // checks the type. Changing one of these ids in the layout to another widget type makes
    // binding fail at once.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_full_system_message, "field 'mTvTips'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.order_detail_type_name, "field 'mTvProductName'", TextView.class);
    target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tv_serialNo, "field 'tvSerialNo'", TextView.class);
    target.tvCarVin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'tvCarVin'", TextView.class);
    target.tvCarMake = Utils.findRequiredViewAsType(source, R.id.tv_car_make, "field 'tvCarMake'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvCarYear = Utils.findRequiredViewAsType(source, R.id.tv_car_year, "field 'tvCarYear'", TextView.class);
    target.tvProductDate = Utils.findRequiredViewAsType(source, R.id.tv_product_date, "field 'tvProductDate'", TextView.class);
    target.vehiclePurchasePrice = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_price, "field 'vehiclePurchasePrice'", TextView.class);
    target.vehiclePurchaseTax = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_tax, "field 'vehiclePurchaseTax'", TextView.class);
    target.vehiclePurchaseFreight = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_freight, "field 'vehiclePurchaseFreight'", TextView.class);
    target.vehiclePurchaseIntegral = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_integral, "field 'vehiclePurchaseIntegral'", TextView.class);
    target.vehiclePurchaseTotal = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_total, "field 'vehiclePurchaseTotal'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tv_bottom_price = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tv_bottom_price'", TextView.class);
    target.originalPriceTag = Utils.findRequiredViewAsType(source, R.id.original_price_tag, "field 'originalPriceTag'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvOrderStateText = Utils.findRequiredViewAsType(source, R.id.tv_order_state_text, "field 'tvOrderStateText'", TextView.class);
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.rl_bottom_pay = Utils.findRequiredViewAsType(source, R.id.rl_bottom_pay, "field 'rl_bottom_pay'", RelativeLayout.class);
    target.ivOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_icon, "field 'ivOrderIcon'", ImageView.class);
    // The pay button is found once as a View and then cast for the field, so the field and the
    // click source are the same object.
    view = Utils.findRequiredView(source, R.id.vehicle_purchase_ok, "field 'vehiclePurchaseOk' and method 'onViewClicked'");
    target.vehiclePurchaseOk = Utils.castView(view, R.id.vehicle_purchase_ok, "field 'vehiclePurchaseOk'", TextView.class);
    viewPurchaseOk = view;
    // Debouncing lets only the first of several quick taps through, so the pay action does not run
    // again on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The points icon only needs a listener, so no fragment field is set for it. onViewClicked
    // receives the tapped view and must branch on its id to tell it from the pay button.
    view = Utils.findRequiredView(source, R.id.iv_integral, "method 'onViewClicked'");
    viewIntegral = view;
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
    MyOrderDetailFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor, including the pay button, is set to null so the
    // fragment stops pointing at views from a destroyed layout.
    target.mTvTips = null;
    target.mTvProductName = null;
    target.tvSerialNo = null;
    target.tvCarVin = null;
    target.tvCarMake = null;
    target.tvCarModel = null;
    target.tvCarYear = null;
    target.tvProductDate = null;
    target.vehiclePurchasePrice = null;
    target.vehiclePurchaseTax = null;
    target.vehiclePurchaseFreight = null;
    target.vehiclePurchaseIntegral = null;
    target.vehiclePurchaseTotal = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tv_bottom_price = null;
    target.originalPriceTag = null;
    target.tvOriginalPrice = null;
    target.tvOrderStateText = null;
    target.ivOrderState = null;
    target.rl_bottom_pay = null;
    target.ivOrderIcon = null;
    target.vehiclePurchaseOk = null;

    // Removing both listeners stops the views from holding this binding, and through it the
    // fragment.
    viewPurchaseOk.setOnClickListener(null);
    viewPurchaseOk = null;
    viewIntegral.setOnClickListener(null);
    viewIntegral = null;
  }
}
