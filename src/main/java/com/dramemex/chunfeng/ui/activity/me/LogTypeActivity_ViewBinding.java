/*
 * Copies each view from the activity's layout into its annotated field by id, and nulls those
 * fields again in unbind. The one-argument constructor uses the window's decor view as the root to
 * search. findRequiredViewAsType is given a field description for the error it raises when a view
 * is missing or has the wrong type.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class LogTypeActivity_ViewBinding implements Unbinder {
  private LogTypeActivity target;

  @UiThread
  public LogTypeActivity_ViewBinding(LogTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogTypeActivity_ViewBinding(LogTypeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.headerPic = Utils.findRequiredViewAsType(source, R.id.headerPic, "field 'headerPic'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.setGesture = Utils.findRequiredViewAsType(source, R.id.setGesture, "field 'setGesture'", Button.class);
    target.setFingerprint = Utils.findRequiredViewAsType(source, R.id.setFingerprint, "field 'setFingerprint'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogTypeActivity target = this.target;
    // unbind works once. target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.headerPic = null;
    target.userName = null;
    target.setGesture = null;
    target.setFingerprint = null;
  }
}
