/*
 * Binds GreenChannelActivity's tvTitle to the layout's title view by id and clears it in unbind;
 * no click listeners are attached.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;

public class GreenChannelActivity_ViewBinding implements Unbinder {
  private GreenChannelActivity target;

  @UiThread
  public GreenChannelActivity_ViewBinding(GreenChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GreenChannelActivity_ViewBinding(final GreenChannelActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreenChannelActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
