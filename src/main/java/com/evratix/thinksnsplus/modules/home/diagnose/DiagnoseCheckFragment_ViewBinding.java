/*
 * Built with DiagnoseCheckFragment and its root view: it looks up each view by id, fills the
 * fragment's two view fields, and attaches a debouncing listener to each tile that calls the
 * fragment's onClick with the tapped view. Every clickable view is also kept in this object's own
 * field, so unbind can detach the listeners after the fragment's fields are cleared. A required
 * lookup whose id is missing or whose view has another type throws while binding.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

/**
 * Binds the flashlight views and routes the five tiles to onClick.
 */
public class DiagnoseCheckFragment_ViewBinding implements Unbinder {
  private DiagnoseCheckFragment target;

  private View viewSpeed;

  private View viewObd;

  private View viewFullsys;

  private View viewMaintenance;

  private View viewFlash;

  @UiThread
  public DiagnoseCheckFragment_ViewBinding(final DiagnoseCheckFragment target, View source) {
    this.target = target;

    View view;
    // The id bound here is obd_icon_ even though the field is named ivFlashlight; the id alone
    // decides which view is bound.
    target.ivFlashlight = Utils.findRequiredViewAsType(source, R.id.obd_icon_, "field 'ivFlashlight'", ImageView.class);
    // The flash tile is found once as a View and then cast for the field, so the field and the
    // click source are the same object.
    view = Utils.findRequiredView(source, R.id.diagnose_main_flash, "field 'light' and method 'onClick'");
    target.light = Utils.castView(view, R.id.diagnose_main_flash, "field 'light'", RelativeLayout.class);
    viewFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four tiles from here on have listeners but no fragment fields; onClick must tell all
    // five apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.diagnose_main_speed, "method 'onClick'");
    viewSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_main_obd_layout, "method 'onClick'");
    viewObd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_main_fullsys_layout, "method 'onClick'");
    viewFullsys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_main_maintenance_layout, "method 'onClick'");
    viewMaintenance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoseCheckFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFlashlight = null;
    target.light = null;

    // Removing every listener stops the tiles from holding this binding, and through it the
    // fragment.
    viewFlash.setOnClickListener(null);
    viewFlash = null;
    viewSpeed.setOnClickListener(null);
    viewSpeed = null;
    viewObd.setOnClickListener(null);
    viewObd = null;
    viewFullsys.setOnClickListener(null);
    viewFullsys = null;
    viewMaintenance.setOnClickListener(null);
    viewMaintenance = null;
  }
}
