/*
 * Connects the seven view fields of SmartCampusCardActivity to views by id and later clears them.
 * The one-argument constructor searches the activity's decor view, while the two-argument one
 * searches any given root. findRequiredViewAsType fails when an id is missing or its view has
 * another type. unbind nulls every field and may run only once.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class SmartCampusCardActivity_ViewBinding implements Unbinder {
  private SmartCampusCardActivity target;

  @UiThread
  public SmartCampusCardActivity_ViewBinding(SmartCampusCardActivity target) {
    // Searching the decor view covers the whole window content, so every bound id must exist in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartCampusCardActivity_ViewBinding(SmartCampusCardActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.cardNum, "field 'cardNum'", TextView.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.etPsd, "field 'etPsd'", EditText.class);
    target.etCheckPsd = Utils.findRequiredViewAsType(source, R.id.etCheckPsd, "field 'etCheckPsd'", EditText.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.btNext, "field 'btNext'", Button.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.llPsd = Utils.findRequiredViewAsType(source, R.id.ll_psd, "field 'llPsd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartCampusCardActivity target = this.target;
    // Because target is nulled just below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cardNum = null;
    target.etPsd = null;
    target.etCheckPsd = null;
    target.btNext = null;
    target.llCard = null;
    target.llPsd = null;
  }
}
