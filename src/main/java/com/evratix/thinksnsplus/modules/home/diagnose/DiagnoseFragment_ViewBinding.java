/*
 * Connects DiagnoseFragment's header views to its fields by id and sends every header click to
 * topMenuViewClickById. The constructor looks up the required views, casts the typed ones and
 * attaches debouncing click listeners. unbind later nulls the fields and removes the listeners. It
 * may run only once, because a second call throws.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.launch.core.R;
import com.evratix.baseproject.widget.UserAvatarView;

public class DiagnoseFragment_ViewBinding implements Unbinder {
  private DiagnoseFragment target;

  /**
   * The clickable views are kept here apart from the fragment's fields, so unbind can clear
   * listeners on views the fragment has no field for, such as history and tools.
   */
  private View viewTvConnect;

  private View viewIvConnect;

  private View viewTvMyDriver;

  private View viewTvSmallTools;

  private View viewTvRecord;

  private View viewTvHistory;

  @UiThread
  public DiagnoseFragment_ViewBinding(final DiagnoseFragment target, View source) {
    this.target = target;

    // tv_title and tv_sn_num take their ids from com.launch.core.R and the rest from the app's R
    // class, matching the fragment's annotations.
    target.tvTitle = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.v_status_bar = Utils.findRequiredView(source, com.us.thinkcar.R.id.v_status_bar, "field 'v_status_bar'");
    View view;
    // findRequiredView fails with this description text if the id is missing, so the layout has to
    // contain every view looked up here.
    view = Utils.findRequiredView(source, com.us.thinkcar.R.id.tv_connect, "field 'tvConnect' and method 'topMenuViewClickById'");
    target.tvConnect = view;
    viewTvConnect = view;
    // DebouncingOnClickListener ignores a click that follows another in quick succession, so a
    // fast double tap runs topMenuViewClickById once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topMenuViewClickById(p0);
      }
    });
    view = Utils.findRequiredView(source, com.us.thinkcar.R.id.iv_connect, "field 'ivConnect' and method 'topMenuViewClickById'");
    // castView checks that the view is an ImageView and fails naming the field if it is not.
    target.ivConnect = Utils.castView(view, com.us.thinkcar.R.id.iv_connect, "field 'ivConnect'", ImageView.class);
    viewIvConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topMenuViewClickById(p0);
      }
    });
    target.tvTopName = Utils.findRequiredViewAsType(source, com.us.thinkcar.R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, com.us.thinkcar.R.id.iv_user_avatar, "field 'ivUserAvatar'", UserAvatarView.class);
    target.tvSnNum = Utils.findRequiredViewAsType(source, R.id.tv_sn_num, "field 'tvSnNum'", TextView.class);
    // Views with no field on the fragment are kept only in this binding, for unbind.
    view = Utils.findRequiredView(source, com.us.thinkcar.R.id.tv_my_driver, "method 'topMenuViewClickById'");
    viewTvMyDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topMenuViewClickById(p0);
      }
    });
    view = Utils.findRequiredView(source, com.us.thinkcar.R.id.tv_small_tools, "method 'topMenuViewClickById'");
    viewTvSmallTools = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topMenuViewClickById(p0);
      }
    });
    view = Utils.findRequiredView(source, com.us.thinkcar.R.id.tv_record, "method 'topMenuViewClickById'");
    viewTvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topMenuViewClickById(p0);
      }
    });
    view = Utils.findRequiredView(source, com.us.thinkcar.R.id.tv_history, "method 'topMenuViewClickById'");
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topMenuViewClickById(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoseFragment target = this.target;
    // The target is cleared on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.v_status_bar = null;
    target.tvConnect = null;
    target.ivConnect = null;
    target.tvTopName = null;
    target.ivUserAvatar = null;
    target.tvSnNum = null;

    // Listeners are removed so these views can no longer call into the fragment after unbinding.
    viewTvConnect.setOnClickListener(null);
    viewTvConnect = null;
    viewIvConnect.setOnClickListener(null);
    viewIvConnect = null;
    viewTvMyDriver.setOnClickListener(null);
    viewTvMyDriver = null;
    viewTvSmallTools.setOnClickListener(null);
    viewTvSmallTools = null;
    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
  }
}
