/*
 * Binds the step screen's title and step TextViews and routes clicks on the start and health
 * buttons to the activity's onClick, keeping those button views so unbind can detach their
 * listeners.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;

public class SportsActivity_ViewBinding implements Unbinder {
  private SportsActivity target;

  private View viewBtStart;

  private View viewBtHealth;

  @UiThread
  public SportsActivity_ViewBinding(SportsActivity target) {
    // Searches from the window's decor view, which holds the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportsActivity_ViewBinding(final SportsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'", TextView.class);
    // The description string names the bound method in the error thrown when the button is
    // missing.
    view = Utils.findRequiredView(source, R.id.btStart, "method 'onClick'");
    viewBtStart = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, which passes
    // the view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btHealth, "method 'onClick'");
    viewBtHealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsActivity target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStep = null;

    // Removing the listeners drops their references back to the activity.
    viewBtStart.setOnClickListener(null);
    viewBtStart = null;

    viewBtHealth.setOnClickListener(null);
    viewBtHealth = null;
  }
}
