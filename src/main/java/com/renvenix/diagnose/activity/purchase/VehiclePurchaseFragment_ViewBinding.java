/*
 * Connects a vehicle purchase screen's fragment to its inflated layout. The constructor looks up
 * every required view by id, stores each in a field of the fragment, and attaches debounced click
 * listeners to the confirm view and the integral view, both of which forward to the fragment's
 * onClick. The binding keeps the fragment and the two clickable views so that unbind can later
 * null every bound field and detach both listeners. The constructor must run on the UI thread
 * after the layout exists, and unbind must be called only once.
 */
package com.renvenix.diagnose.activity.purchase;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

/**
 * Implements Butter Knife's Unbinder, so the caller holds this object and calls unbind to release
 * what the constructor set up.
 */
public class VehiclePurchaseFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to detect a second call.
     */
    private VehiclePurchaseFragment target;
    /**
     * Kept only so unbind can remove the click listener, since the fragment has no field for this
     * view.
     */
    private View viewIntegral;
    private View viewPurchaseOk;

    @UiThread
    public VehiclePurchaseFragment_ViewBinding(final VehiclePurchaseFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted text names the field in that error. Ids come from several
        // generated R classes, so each must still resolve to a view inside this layout.
        target.vehiclePurchasePrice = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_price, "field 'vehiclePurchasePrice'", TextView.class);
        target.vehiclePurchaseTax = Utils.findRequiredViewAsType(source, com.us.smartdiag.mini.R.id.vehicle_purchase_tax, "field 'vehiclePurchaseTax'", TextView.class);
        target.vehiclePurchaseFreight = Utils.findRequiredViewAsType(source, R.id.vehicle_purchase_freight, "field 'vehiclePurchaseFreight'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, com.renvenix.baselib.R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.vehiclePurchaseIntegral = Utils.findRequiredViewAsType(source, com.us.smartdiag.mini.R.id.vehicle_purchase_integral, "field 'vehiclePurchaseIntegral'", TextView.class);
        target.vehiclePurchaseTotal = Utils.findRequiredViewAsType(source, com.us.smartdiag.mini.R.id.vehicle_purchase_total, "field 'vehiclePurchaseTotal'", TextView.class);
        target.tv_bottom_price = Utils.findRequiredViewAsType(source, com.us.smartdiag.mini.R.id.tv_bottom_price, "field 'tv_bottom_price'", TextView.class);
        target.tvCarVin = Utils.findRequiredViewAsType(source, com.us.smartdiag.mini.R.id.tv_car_vin, "field 'tvCarVin'", TextView.class);
        target.tvCarMake = Utils.findRequiredViewAsType(source, com.us.smartdiag.mini.R.id.tv_car_make, "field 'tvCarMake'", TextView.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, com.us.smartdiag.mini.R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
        target.tvCarYear = Utils.findRequiredViewAsType(source, com.us.smartdiag.mini.R.id.tv_car_year, "field 'tvCarYear'", TextView.class);
        target.tvSerialNo = Utils.findRequiredViewAsType(source, com.renvenix.baselib.R.id.tv_serialNo, "field 'tvSerialNo'", TextView.class);
        // One lookup serves both the field and the click handler, so its error text names both.
        View purchaseView = Utils.findRequiredView(source, com.us.smartdiag.mini.R.id.vehicle_purchase_ok, "field 'mTvPurchase' and method 'onClick'");
        // castView checks the view already found against TextView instead of searching for it
        // again.
        target.mTvPurchase = Utils.castView(purchaseView, com.us.smartdiag.mini.R.id.vehicle_purchase_ok, "field 'mTvPurchase'", TextView.class);
        viewPurchaseOk = purchaseView;
        // The listener captures the fragment, which is why unbind must remove it; debouncing drops
        // repeated taps before onClick sees them.
        purchaseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPayView = Utils.findRequiredViewAsType(source, com.us.smartdiag.mini.R.id.vehicle_purchase_list, "field 'mPayView'", LinearLayout.class);
        target.originalPriceTag = Utils.findRequiredViewAsType(source, com.us.smartdiag.mini.R.id.original_price_tag, "field 'originalPriceTag'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, com.us.smartdiag.mini.R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.mCheckPoint = Utils.findRequiredViewAsType(source, R.id.check_point, "field 'mCheckPoint'", CheckBox.class);
        target.mIvOrderIcon = Utils.findRequiredViewAsType(source, com.us.smartdiag.mini.R.id.iv_order_icon, "field 'mIvOrderIcon'", ImageView.class);
        target.mOrderDetailTypeName = Utils.findRequiredViewAsType(source, com.us.smartdiag.mini.R.id.order_detail_type_name, "field 'mOrderDetailTypeName'", TextView.class);
        target.mVehiclePurchaseFullSystemMessage = Utils.findRequiredViewAsType(source, com.us.smartdiag.mini.R.id.vehicle_purchase_full_system_message, "field 'mVehiclePurchaseFullSystemMessage'", TextView.class);
        // Bound for clicks only, so the fragment gets no field for this view.
        View integralView = Utils.findRequiredView(source, R.id.iv_integral, "method 'onClick'");
        viewIntegral = integralView;
        integralView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so target can be cleared before the fields are; a second unbind then
        // finds null and throws.
        VehiclePurchaseFragment target_local = target;
        if(target_local == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // reset target
        target = null;
        // clear all fields
        target_local.vehiclePurchasePrice = null;
        target_local.vehiclePurchaseTax = null;
        target_local.vehiclePurchaseFreight = null;
        target_local.tvPrice = null;
        target_local.vehiclePurchaseIntegral = null;
        target_local.vehiclePurchaseTotal = null;
        target_local.tv_bottom_price = null;
        target_local.tvCarVin = null;
        target_local.tvCarMake = null;
        target_local.tvCarModel = null;
        target_local.tvCarYear = null;
        target_local.tvSerialNo = null;
        target_local.mTvPurchase = null;
        target_local.mPayView = null;
        target_local.originalPriceTag = null;
        target_local.tvOriginalPrice = null;
        target_local.mCheckPoint = null;
        target_local.mIvOrderIcon = null;
        target_local.mOrderDetailTypeName = null;
        target_local.mVehiclePurchaseFullSystemMessage = null;

        // Removing the listeners releases their captured reference to the fragment, even if the
        // views themselves stay alive.
        viewPurchaseOk.setOnClickListener(null);
        viewPurchaseOk = null;
        viewIntegral.setOnClickListener(null);
        viewIntegral = null;
    }
}
