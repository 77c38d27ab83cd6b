/*
 * Connects OnLinePaymentExplainActivity's fields to views found by id, and sends clicks on
 * re_tv_right and rl_type to its onViewClicked. The one-argument constructor uses the window's
 * decor view as the root. unbind undoes both: it nulls the fields and detaches the listeners.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class OnLinePaymentExplainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here marks the bindings as already cleared.
   */
  private OnLinePaymentExplainActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131296864;

  private View view2131296993;

  @UiThread
  public OnLinePaymentExplainActivity_ViewBinding(OnLinePaymentExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLinePaymentExplainActivity_ViewBinding(final OnLinePaymentExplainActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tipTitle = Utils.findRequiredViewAsType(source, R.id.tipTitle, "field 'tipTitle'", TextView.class);
    target.tipContent = Utils.findRequiredViewAsType(source, R.id.tipContent, "field 'tipContent'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // re_tv_right is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.re_tv_right, "field 'reTvRight' and method 'onViewClicked'");
    target.reTvRight = Utils.castView(view, R.id.re_tv_right, "field 'reTvRight'", RelativeLayout.class);
    view2131296864 = view;
    // DebouncingOnClickListener ignores a click that comes too quickly after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_type has no field; it only gets a click listener.
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onViewClicked'");
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLinePaymentExplainActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvType = null;
    target.tipTitle = null;
    target.tipContent = null;
    target.tvRight = null;
    target.reTvRight = null;

    // Removing the listeners drops the views' references to the activity.
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
  }
}
