/*
 * Binds ReceiptActivity's view fields and routes clicks on three views to its onViewClicked
 * handler, following the ButterKnife Unbinder contract. The constructor looks up and type-checks
 * each view, and it keeps the clickable views so that unbind can detach their listeners as well as
 * null the activity's fields.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class ReceiptActivity_ViewBinding implements Unbinder {
  private ReceiptActivity target;

  /**
   * These are kept only so unbind can remove the listeners set below; rl_numbers and rl_receipt
   * have no activity field, so these are their only references.
   */
  private View btCommitView;

  private View rlNumbersView;

  private View rlReceiptView;

  @UiThread
  public ReceiptActivity_ViewBinding(ReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptActivity_ViewBinding(ReceiptActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNumbers = Utils.findRequiredViewAsType(source, R.id.tvNumbers, "field 'tvNumbers'", TextView.class);
    target.ivReceipt = Utils.findRequiredViewAsType(source, R.id.ivReceipt, "field 'ivReceipt'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.etProve = Utils.findRequiredViewAsType(source, R.id.etProve, "field 'etProve'", EditText.class);
    View view;
    // btCommit is both a field and a click source, so it is looked up once as a plain View and
    // then cast, and that one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.btCommit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.btCommit, "field 'btCommit'", Button.class);
    btCommitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every click source passes its view to
    // the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_numbers, "method 'onViewClicked'");
    rlNumbersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_receipt, "method 'onViewClicked'");
    rlReceiptView = view;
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
    ReceiptActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNumbers = null;
    target.ivReceipt = null;
    target.ivArrow = null;
    target.etProve = null;
    target.btCommit = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the released activity.
    btCommitView.setOnClickListener(null);
    btCommitView = null;
    rlNumbersView.setOnClickListener(null);
    rlNumbersView = null;
    rlReceiptView.setOnClickListener(null);
    rlReceiptView = null;
  }
}
