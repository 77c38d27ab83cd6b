/*
 * Copies each view from MsgNofActivity's layout into its annotated field by id, and nulls those
 * fields again in unbind. The one-argument constructor searches from the window's decor view.
 * Every lookup uses findRequiredViewAsType, so a missing view or a view of another class fails
 * during binding, with the quoted field description naming the culprit. The six SwitchButton
 * fields include switchButtonShowway, which is bound and cleared here like the others.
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

public class MsgNofActivity_ViewBinding implements Unbinder {
  private MsgNofActivity target;

  @UiThread
  public MsgNofActivity_ViewBinding(MsgNofActivity target) {
    // Delegates to the two-argument constructor with the decor view, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgNofActivity_ViewBinding(MsgNofActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.switchButtonNewmsg = Utils.findRequiredViewAsType(source, R.id.switch_button_newmsg, "field 'switchButtonNewmsg'", SwitchButton.class);
    target.switchButtonShow = Utils.findRequiredViewAsType(source, R.id.switch_button_show, "field 'switchButtonShow'", SwitchButton.class);
    target.switchButtonShowway = Utils.findRequiredViewAsType(source, R.id.switch_button_showway, "field 'switchButtonShowway'", SwitchButton.class);
    target.switchButtonVoice = Utils.findRequiredViewAsType(source, R.id.switch_button_voice, "field 'switchButtonVoice'", SwitchButton.class);
    target.switchButtonShake = Utils.findRequiredViewAsType(source, R.id.switch_button_shake, "field 'switchButtonShake'", SwitchButton.class);
    target.switchButtonMsgVoice = Utils.findRequiredViewAsType(source, R.id.switch_button_msg_voice, "field 'switchButtonMsgVoice'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgNofActivity target = this.target;
    // unbind works once. target is nulled right after this check, so a second call throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.switchButtonNewmsg = null;
    target.switchButtonShow = null;
    target.switchButtonShowway = null;
    target.switchButtonVoice = null;
    target.switchButtonShake = null;
    target.switchButtonMsgVoice = null;
  }
}
