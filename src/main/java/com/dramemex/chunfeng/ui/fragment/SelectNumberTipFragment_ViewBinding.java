/*
 * Finds the intro fragment's next-step button and sends its debounced clicks to the fragment's
 * OnClick. No view field is assigned. unbind removes the listener and drops the fragment
 * reference.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class SelectNumberTipFragment_ViewBinding implements Unbinder {
  private SelectNumberTipFragment target;

  private View btNestStepView;

  @UiThread
  public SelectNumberTipFragment_ViewBinding(final SelectNumberTipFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btNestStep, "method 'OnClick'");
    btNestStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the fragment reference that the button's click handler holds.
    btNestStepView.setOnClickListener(null);
    btNestStepView = null;
  }
}
