/*
 * Binds tvTip and gives the btNestStep button a debouncing click listener that forwards to
 * GreenChannelTipFragment.OnClick; unbind reverses both steps and throws if it is called twice.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class GreenChannelTipFragment_ViewBinding implements Unbinder {
  private GreenChannelTipFragment target;

  /**
   * Kept so that unbind can remove the listener; the button has no field on the fragment.
   */
  private View view2131296347;

  @UiThread
  public GreenChannelTipFragment_ViewBinding(final GreenChannelTipFragment target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The button is looked up only to attach its listener; if the id is missing, findRequiredView
    // fails with a message naming OnClick.
    view = Utils.findRequiredView(source, R.id.btNestStep, "method 'OnClick'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GreenChannelTipFragment target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;

    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}
