/*
 * Binds RegistActivity's views and click handlers. The constructor looks up each view by id under
 * the given root, stores it in the activity's fields, and routes clicks on six views to
 * onViewClicked through debouncing listeners. The clickable views are also kept here so that
 * unbind can detach their listeners after it nulls the activity fields. unbind may run only once
 * per binding, because the cleared target makes a second call throw.
 */
package com.dramemex.chunfeng.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects that it already ran.
   */
  private RegistActivity target;

  /**
   * Kept only so unbind can remove the click listeners; container, rlBadk and btToEmail have no
   * activity field of their own.
   */
  private View iBSwitchView;
  private View chronometerView;
  private View btRegistView;
  private View containerView;
  private View rlBadkView;
  private View btToEmailView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails here at bind time, not later with a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    target.scRe = Utils.findRequiredViewAsType(source, R.id.scRe, "field 'scRe'", ScrollView.class);
    target.toEmail = Utils.findRequiredViewAsType(source, R.id.toEmail, "field 'toEmail'", RelativeLayout.class);
    target.imError = Utils.findRequiredViewAsType(source, R.id.im_error, "field 'imError'", ImageView.class);
    target.ivPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_phoneIcon, "field 'ivPhoneIcon'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    // A clickable view that also has a field is looked up once, cast for the field and kept for
    // unbind; the error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iBSwitch, "field 'iBSwitch' and method 'onViewClicked'");
    target.iBSwitch = Utils.castView(view, R.id.iBSwitch, "field 'iBSwitch'", TextView.class);
    iBSwitchView = view;
    // DebouncingOnClickListener drops a repeated click that comes before the previous one has been
    // handled, then forwards to the shared onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.chronometer, "field 'chronometer' and method 'onViewClicked'");
    target.chronometer = Utils.castView(view, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    chronometerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    target.etCheckPsd = Utils.findRequiredViewAsType(source, R.id.et_checkPsd, "field 'etCheckPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_regist, "field 'btRegist' and method 'onViewClicked'");
    target.btRegist = Utils.castView(view, R.id.bt_regist, "field 'btRegist'", Button.class);
    btRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only need the click handler, so they are looked up with no cast and no
    // field.
    view = Utils.findRequiredView(source, R.id.container, "method 'onViewClicked'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBadk, "method 'onViewClicked'");
    rlBadkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btToEmail, "method 'onViewClicked'");
    btToEmailView = view;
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
    RegistActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.etUserName = null;
    target.scRe = null;
    target.toEmail = null;
    target.imError = null;
    target.ivPhoneIcon = null;
    target.etAccount = null;
    target.iBSwitch = null;
    target.etCode = null;
    target.rlCode = null;
    target.chronometer = null;
    target.etPsd = null;
    target.etCheckPsd = null;
    target.btRegist = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // activity.
    iBSwitchView.setOnClickListener(null);
    iBSwitchView = null;
    chronometerView.setOnClickListener(null);
    chronometerView = null;
    btRegistView.setOnClickListener(null);
    btRegistView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    rlBadkView.setOnClickListener(null);
    rlBadkView = null;
    btToEmailView.setOnClickListener(null);
    btToEmailView = null;
  }
}
