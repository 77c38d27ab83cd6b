/*
 * Connects EnterActivity's annotated fields to views found under a root view. Clicks on the
 * chronometer, the login button, the background container and the close button are routed to the
 * activity's OnClick through ButterKnife's debouncing listener. The clickable views are kept in
 * fields so that unbind can detach their listeners. unbind also clears the activity's view fields.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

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

public class EnterActivity_ViewBinding implements Unbinder {
  private EnterActivity target;

  private View view2131296427;

  private View view2131296341;

  private View view2131296401;

  private View view2131296358;

  @UiThread
  public EnterActivity_ViewBinding(EnterActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterActivity_ViewBinding(final EnterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing from the layout or the
    // view has the wrong type.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", EditText.class);
    // The chronometer is both a bound field and a click target, so the raw view is looked up first
    // and then cast.
    view = Utils.findRequiredView(source, R.id.chronometer, "field 'chronometer' and method 'OnClick'");
    target.chronometer = Utils.castView(view, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'OnClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // The container and the close button are click targets only and get no activity field.
    view = Utils.findRequiredView(source, R.id.container, "method 'OnClick'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btClose, "method 'OnClick'");
    view2131296341 = view;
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
    EnterActivity target = this.target;
    // A second call to unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPhone = null;
    target.etVerification = null;
    target.chronometer = null;
    target.btLogin = null;
    target.tvTip = null;

    // Removing the listeners means the views no longer call into the activity.
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
