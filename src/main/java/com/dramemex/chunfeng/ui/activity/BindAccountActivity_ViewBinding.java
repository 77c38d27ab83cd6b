/*
 * Wires a BindAccountActivity to its layout. The constructor finds the username and code inputs,
 * the title, the chronometer and the login button by id and stores them in the activity's fields.
 * Clicks on the container, the chronometer and the login button all go to the activity's single
 * onClick, which must tell them apart by view id. unbind must be called once; it nulls those
 * fields and detaches the listeners so the activity and its views can be released.
 */
package com.dramemex.chunfeng.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  private View viewContainer;

  private View viewChronometer;

  private View viewBtLogin;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // Searches the whole window's decor view, so it must run after setContentView, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws when the id is missing from the layout; the string names the field
    // and the method for that error message.
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    viewContainer = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chronometer, "field 'chronometer' and method 'onClick'");
    target.chronometer = Utils.castView(view, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    viewChronometer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    viewBtLogin = view;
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
    BindAccountActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etCode = null;
    target.btLogin = null;
    target.tvTitle = null;
    target.chronometer = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;

    viewChronometer.setOnClickListener(null);
    viewChronometer = null;

    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
  }
}
