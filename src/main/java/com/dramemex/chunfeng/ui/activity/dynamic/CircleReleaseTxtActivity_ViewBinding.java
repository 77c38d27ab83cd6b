/*
 * Connects CircleReleaseTxtActivity's annotated fields and click method to views in its layout.
 * The constructors look up each required view, assign it to the matching activity field, and route
 * clicks on the mention row to OnClick. unbind clears those fields and that listener, and it can
 * succeed only once per binding.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class CircleReleaseTxtActivity_ViewBinding implements Unbinder {
  private CircleReleaseTxtActivity target;

  /**
   * Keeps the mention row so unbind can detach its listener.
   */
  private View view2131296961;

  @UiThread
  public CircleReleaseTxtActivity_ViewBinding(CircleReleaseTxtActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleReleaseTxtActivity_ViewBinding(final CircleReleaseTxtActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when a required view is missing.
    target.reTvRight = Utils.findRequiredViewAsType(source, R.id.re_tv_right, "field 'reTvRight'", RelativeLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_mention, "method 'OnClick'");
    view2131296961 = view;
    // The debouncing listener drops rapid repeat taps before they reach OnClick.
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
    CircleReleaseTxtActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reTvRight = null;
    target.etContent = null;
    target.recyclerView = null;

    view2131296961.setOnClickListener(null);
    view2131296961 = null;
  }
}
