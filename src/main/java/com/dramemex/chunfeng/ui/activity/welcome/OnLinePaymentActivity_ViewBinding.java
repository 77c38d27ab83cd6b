/*
 * Binds OnLinePaymentActivity's four view fields and its payment-button click, and clears them on
 * unbind. The one-argument constructor binds against the window's decor view. The two-argument one
 * looks up each required view by id, casts it to the field's type, and attaches a click listener
 * that calls onViewClicked. unbind may run only once, because a second call finds target null and
 * throws.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class OnLinePaymentActivity_ViewBinding implements Unbinder {
  private OnLinePaymentActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View btPaymentView;

  @UiThread
  public OnLinePaymentActivity_ViewBinding(OnLinePaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLinePaymentActivity_ViewBinding(final OnLinePaymentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_payment, "field 'btPayment' and method 'onViewClicked'");
    target.btPayment = Utils.castView(view, R.id.bt_payment, "field 'btPayment'", Button.class);
    btPaymentView = view;
    // Taps in quick succession on the payment button are debounced before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLinePaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.tvTotal = null;
    target.btPayment = null;

    btPaymentView.setOnClickListener(null);
    btPaymentView = null;
  }
}
