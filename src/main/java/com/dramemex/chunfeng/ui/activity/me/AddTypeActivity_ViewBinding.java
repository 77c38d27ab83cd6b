/*
 * Binds AddTypeActivity's title text view and its phone and QR-code switches by view id, from the
 * given root or, with the one-argument constructor, from the window's decor view.
 * findRequiredViewAsType throws when a view is missing or has another type. unbind clears all
 * three fields and throws IllegalStateException on a second call, because the first call drops the
 * target reference.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;
import com.suke.widget.SwitchButton;

public class AddTypeActivity_ViewBinding implements Unbinder {
  private AddTypeActivity target;

  @UiThread
  public AddTypeActivity_ViewBinding(AddTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTypeActivity_ViewBinding(final AddTypeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.switchButtonPhone = Utils.findRequiredViewAsType(source, R.id.switch_button_phone, "field 'switchButtonPhone'", SwitchButton.class);
    target.switchButtonQrcode = Utils.findRequiredViewAsType(source, R.id.switch_button_qrcode, "field 'switchButtonQrcode'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.switchButtonPhone = null;
    target.switchButtonQrcode = null;
  }
}
