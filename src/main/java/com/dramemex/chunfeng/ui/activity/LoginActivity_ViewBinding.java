/*
 * Binds the login screen's views to a LoginActivity and sends clicks from seven views to its one
 * onViewClicked(View) handler. The constructor finds each view under a source view, casts and
 * assigns it when the target has a field for it, keeps each clicked view, and attaches a
 * debouncing listener. unbind clears the target's fields and detaches every listener. A binding
 * can be unbound only once; a second call throws.
 */
package com.dramemex.chunfeng.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;
import com.flyco.tablayout.SlidingTabLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These seven fields hold the views that received click listeners, so unbind can detach each
   * listener later.
   */
  private View view7f0801e8;

  private View view7f0801e9;

  private View view7f080070;

  private View view7f080107;

  private View view7f080064;

  private View view7f080141;

  private View view7f0801d8;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The activity's window decor view is the search root, so the layout must already be set;
    // findRequiredView fails when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // The description string only appears in the error for a missing id. castView checks the type,
    // so a btLogin that is not a Button fails here rather than later.
    view = Utils.findRequiredView(source, R.id.btLogin, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.btLogin, "field 'btLogin'", Button.class);
    view7f0801e8 = view;
    // All seven listeners call the same handler with the clicked view, so onViewClicked must tell
    // the views apart by the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btReg, "field 'btReg' and method 'onViewClicked'");
    target.btReg = Utils.castView(view, R.id.btReg, "field 'btReg'", Button.class);
    view7f0801e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wcLogin, "field 'wcLogin' and method 'onViewClicked'");
    target.wcLogin = Utils.castView(view, R.id.wcLogin, "field 'wcLogin'", ImageButton.class);
    view7f080107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqLogin, "field 'qqLogin' and method 'onViewClicked'");
    target.qqLogin = Utils.castView(view, R.id.qqLogin, "field 'qqLogin'", ImageButton.class);
    view7f080064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // container, btNs and linkedinLogin have no field on the target. Only their view is kept, for
    // detaching the listener.
    view = Utils.findRequiredView(source, R.id.container, "method 'onViewClicked'");
    view7f080070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNs, "method 'onViewClicked'");
    view7f0801d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linkedinLogin, "method 'onViewClicked'");
    view7f080141 = view;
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
    LoginActivity target = this.target;
    // target is nulled right after this check, so any second unbind reaches this line with null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.slidingTabLayout = null;
    target.vp = null;
    target.btLogin = null;
    target.btReg = null;
    target.wcLogin = null;
    target.qqLogin = null;

    // Each listener captures target, so removing it frees the views from that reference.
    view7f0801e8.setOnClickListener(null);
    view7f0801e8 = null;
    view7f0801e9.setOnClickListener(null);
    view7f0801e9 = null;
    view7f080107.setOnClickListener(null);
    view7f080107 = null;
    view7f080064.setOnClickListener(null);
    view7f080064 = null;
    view7f080070.setOnClickListener(null);
    view7f080070 = null;
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f080141.setOnClickListener(null);
    view7f080141 = null;
  }
}
