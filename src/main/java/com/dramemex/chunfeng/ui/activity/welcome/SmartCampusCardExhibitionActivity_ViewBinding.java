/*
 * Binds the four view fields of SmartCampusCardExhibitionActivity to views by id and clears them
 * on unbind. The one-argument constructor searches the activity's decor view, and
 * findRequiredViewAsType fails when an id is missing or has the wrong view type.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class SmartCampusCardExhibitionActivity_ViewBinding implements Unbinder {
  private SmartCampusCardExhibitionActivity target;

  @UiThread
  public SmartCampusCardExhibitionActivity_ViewBinding(SmartCampusCardExhibitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartCampusCardExhibitionActivity_ViewBinding(SmartCampusCardExhibitionActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartCampusCardExhibitionActivity target = this.target;
    // Because target is nulled just below, a second unbind call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAccount = null;
    target.tvBalance = null;
    target.btSubmit = null;
  }
}
