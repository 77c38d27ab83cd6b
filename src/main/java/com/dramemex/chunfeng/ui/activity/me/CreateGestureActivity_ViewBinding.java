/*
 * Fills CreateGestureActivity's title, indicator, pattern view and message fields from views found
 * by id, and wires the reset button to resetLockPattern. The reset button is kept in a field so
 * that unbind can detach its click listener. Unbind clears the target first, so it works once and
 * throws if it is called again.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.lockview.LockPatternIndicator;
import com.dramemex.chunfeng.ui.weight.lockview.LockPatternView;

public class CreateGestureActivity_ViewBinding implements Unbinder {
  private CreateGestureActivity target;

  /**
   * Holds the reset button from bind until unbind; it is the only view here that gets a listener.
   */
  private View view2131296877;

  @UiThread
  public CreateGestureActivity_ViewBinding(CreateGestureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGestureActivity_ViewBinding(final CreateGestureActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lockPatternIndicator = Utils.findRequiredViewAsType(source, R.id.lockPatterIndicator, "field 'lockPatternIndicator'", LockPatternIndicator.class);
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resetBtn, "method 'resetLockPattern'");
    view2131296877 = view;
    // The debouncing listener ignores repeat clicks that arrive while one is still being handled,
    // so a quick double tap calls resetLockPattern once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetLockPattern();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGestureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lockPatternIndicator = null;
    target.lockPatternView = null;
    target.messageTv = null;

    // Detaching the listener drops the listener's reference to the activity.
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
  }
}
