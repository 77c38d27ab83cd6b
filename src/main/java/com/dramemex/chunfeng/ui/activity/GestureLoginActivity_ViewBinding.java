/*
 * Connects GestureLoginActivity to its layout. The constructor finds lockPatternView, messageTv,
 * forgetGestureBtn and checkFingerprint under the source view and sends debounced clicks on the
 * two text buttons to OnClick. unbind nulls those four fields, removes the two click listeners,
 * and throws IllegalStateException if called again.
 */
package com.dramemex.chunfeng.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.lockview.LockPatternView;

public class GestureLoginActivity_ViewBinding implements Unbinder {
  private GestureLoginActivity target;

  private View view2131296548;

  private View view2131296397;

  @UiThread
  public GestureLoginActivity_ViewBinding(GestureLoginActivity target) {
    // The one-argument form searches the activity's whole window, using its decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureLoginActivity_ViewBinding(final GestureLoginActivity target, View source) {
    this.target = target;

    View view;
    // lockPatternView and messageTv get no click listener here; pattern input is attached by the
    // activity's initListener.
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forgetGestureBtn, "field 'forgetGestureBtn' and method 'OnClick'");
    target.forgetGestureBtn = Utils.castView(view, R.id.forgetGestureBtn, "field 'forgetGestureBtn'", TextView.class);
    // Kept only so unbind can detach this listener later.
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkFingerprint, "field 'checkFingerprint' and method 'OnClick'");
    target.checkFingerprint = Utils.castView(view, R.id.checkFingerprint, "field 'checkFingerprint'", TextView.class);
    view2131296397 = view;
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
    GestureLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above instead of repeating
    // the cleanup.
    this.target = null;

    target.lockPatternView = null;
    target.messageTv = null;
    target.forgetGestureBtn = null;
    target.checkFingerprint = null;

    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
