/*
 * Binds FirmwarSelectFragment's three text views from an inflated root and wires each one to the
 * fragment's onViewClicked through a debouncing click listener. The constructor must run before
 * the fragment uses those fields. unbind clears the fields and listeners and may be called only
 * once.
 */
package com.renvenix.diagnose.activity.sn;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

public class FirmwarSelectFragment_ViewBinding implements Unbinder {
  private FirmwarSelectFragment target;

  /**
   * These are kept so unbind can detach the listeners after the target's fields are nulled.
   */
  private View tpmsFixView;
  private View fixView;
  private View bluetoothFixView;

  @UiThread
  public FirmwarSelectFragment_ViewBinding(final FirmwarSelectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from source, so the
    // layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.tv_tpms_fix, "field 'tvTpms' and method 'onViewClicked'");
    target.tvTpms = Utils.castView(view, R.id.tv_tpms_fix, "field 'tvTpms'", TextView.class);
    tpmsFixView = view;
    // The debouncing listener ignores a click that follows another one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fix, "field 'tvFix' and method 'onViewClicked'");
    target.tvFix = Utils.castView(view, R.id.tv_fix, "field 'tvFix'", TextView.class);
    fixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bluetooth_fix, "field 'btBlueFirmware' and method 'onViewClicked'");
    target.btBlueFirmware = Utils.castView(view, R.id.tv_bluetooth_fix, "field 'btBlueFirmware'", TextView.class);
    bluetoothFixView = view;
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
    FirmwarSelectFragment target = this.target;
    // target is set to null just below, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTpms = null;
    target.tvFix = null;
    target.btBlueFirmware = null;


    tpmsFixView.setOnClickListener(null);
    tpmsFixView = null;
    fixView.setOnClickListener(null);
    fixView = null;
    bluetoothFixView.setOnClickListener(null);
    bluetoothFixView = null;
  }
}
