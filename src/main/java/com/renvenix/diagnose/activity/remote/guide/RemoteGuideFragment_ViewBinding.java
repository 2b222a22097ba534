/*
 * ButterKnife binding for the remote guide fragment. The constructor looks up the two tip
 * TextViews and the start button in the fragment's view and writes them into the fragment's
 * fields. unbind reverses that. Every view is required, so a layout missing one fails at bind time
 * with an exception naming the field or method.
 */
package com.renvenix.diagnose.activity.remote.guide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;

/**
 * Binds the two tip texts and routes the start button to onClick.
 */
public class RemoteGuideFragment_ViewBinding implements Unbinder {
  private RemoteGuideFragment target;

  private View startView;

  @UiThread
  public RemoteGuideFragment_ViewBinding(final RemoteGuideFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTips1 = Utils.findRequiredViewAsType(source, R.id.remote_guide_start_tips_two_step1, "field 'mTvTips1'", TextView.class);
    target.mTvTips2 = Utils.findRequiredViewAsType(source, R.id.remote_guide_start_tips_two_step2, "field 'mTvTips2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remote_diagnose_guide_start, "method 'onClick'");
    startView = view;
    // The debouncing listener drops taps that follow too closely after the last one, so a double
    // tap runs onClick once.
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
    RemoteGuideFragment target = this.target;
    // unbind may run only once: a second call finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips1 = null;
    target.mTvTips2 = null;

    // Removing the listener drops its hold on the fragment before the view reference is cleared.
    startView.setOnClickListener(null);
    startView = null;
  }
}
