/*
 * Wires the loan screen's six views into LoanActivity's fields by id under the given root view,
 * failing with the quoted description when a view is missing or of the wrong type. The receipt
 * button sends taps to onViewClicked through a debouncing listener. unbind is allowed once per
 * binding; it nulls all six fields and removes the button's listener.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;

public class LoanActivity_ViewBinding implements Unbinder {
  private LoanActivity target;

  /**
   * Kept so unbind can remove the button's click listener after target.btReceipt has been set to
   * null.
   */
  private View viewBtReceipt;

  @UiThread
  public LoanActivity_ViewBinding(LoanActivity target) {
    // Searches ids under the window's decor view, so the whole window is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanActivity_ViewBinding(final LoanActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvNumbers = Utils.findRequiredViewAsType(source, R.id.tvNumbers, "field 'tvNumbers'", TextView.class);
    target.tvProve = Utils.findRequiredViewAsType(source, R.id.tvProve, "field 'tvProve'", TextView.class);
    target.ivReceipt = Utils.findRequiredViewAsType(source, R.id.ivReceipt, "field 'ivReceipt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btReceipt, "field 'btReceipt' and method 'onViewClicked'");
    target.btReceipt = Utils.castView(view, R.id.btReceipt, "field 'btReceipt'", Button.class);
    viewBtReceipt = view;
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
    LoanActivity target = this.target;
    // A second call fails here because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvState = null;
    target.tvNumbers = null;
    target.tvProve = null;
    target.ivReceipt = null;
    target.btReceipt = null;

    viewBtReceipt.setOnClickListener(null);
    viewBtReceipt = null;
  }
}
