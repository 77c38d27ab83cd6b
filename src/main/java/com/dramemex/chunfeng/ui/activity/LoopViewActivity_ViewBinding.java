/*
 * Binds complete and loopView on a LoopViewActivity and sends debounced clicks on complete to its
 * no-argument onViewClicked. unbind clears both fields and the listener, and throws if called a
 * second time.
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
import com.dramemex.chunfeng.ui.weight.loopview.LoopView;

public class LoopViewActivity_ViewBinding implements Unbinder {
  private LoopViewActivity target;

  /**
   * Holds the complete view so unbind can detach its listener.
   */
  private View view7f0800b4;

  @UiThread
  public LoopViewActivity_ViewBinding(LoopViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoopViewActivity_ViewBinding(final LoopViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no arguments.
        target.onViewClicked();
      }
    });
    // Fails at bind time if the layout has no loopView or it is not a LoopView.
    target.loopView = Utils.findRequiredViewAsType(source, R.id.loopView, "field 'loopView'", LoopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoopViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complete = null;
    target.loopView = null;

    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
  }
}
