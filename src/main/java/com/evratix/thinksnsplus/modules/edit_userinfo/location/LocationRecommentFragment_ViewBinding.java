/*
 * Connects a LocationRecommentFragment to the views under a source view. The constructor looks up
 * each required view by id and stores typed references in the fragment's fields. It also routes
 * clicks on four of those views to the fragment's onViewClicked. unbind reverses this by nulling
 * the fragment's fields and detaching the listeners, and it may run only once per instance.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

public class LocationRecommentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, where null marks the bindings as cleared.
   */
  private LocationRecommentFragment target;

  /**
   * These view fields let unbind detach each listener without going through the fragment's fields.
   */
  private View viewTvCurrentLocation;

  private View viewIvLocation;

  private View viewTvCancel;

  private View viewTvToolbarCenterOutside;

  @UiThread
  public LocationRecommentFragment_ViewBinding(final LocationRecommentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source; the message string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_current_location, "field 'mTvCurrentLocation' and method 'onViewClicked'");
    target.mTvCurrentLocation = Utils.castView(view, R.id.tv_current_location, "field 'mTvCurrentLocation'", TextView.class);
    viewTvCurrentLocation = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same onViewClicked, which has to tell the views apart from
        // the clicked argument.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onViewClicked'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views have no click handler, so only the typed reference is stored.
    target.mIvAnimation = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'mIvAnimation'", ImageView.class);
    target.mRvHotCity = Utils.findRequiredViewAsType(source, R.id.rv_hot_city, "field 'mRvHotCity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvSearchCancel' and method 'onViewClicked'");
    target.mTvSearchCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvSearchCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvHotCityTip = Utils.findRequiredViewAsType(source, R.id.tv_hot_city_tip, "field 'mTvHotCityTip'", TextView.class);
    // This view gets only a click handler and no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_center_outside, "method 'onViewClicked'");
    viewTvToolbarCenterOutside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationRecommentFragment target = this.target;
    // A second unbind throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCurrentLocation = null;
    target.mIvLocation = null;
    target.mIvAnimation = null;
    target.mRvHotCity = null;
    target.mTvSearchCancel = null;
    target.mTvHotCityTip = null;

    // Removing each listener releases the anonymous class's captured reference to the fragment.
    viewTvCurrentLocation.setOnClickListener(null);
    viewTvCurrentLocation = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvToolbarCenterOutside.setOnClickListener(null);
    viewTvToolbarCenterOutside = null;
  }
}
