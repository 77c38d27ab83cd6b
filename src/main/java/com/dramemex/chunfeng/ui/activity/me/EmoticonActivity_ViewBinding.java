/*
 * Binds the title TextView and RecyclerView of EmoticonActivity into the activity's fields, and
 * unbind clears them again.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;

public class EmoticonActivity_ViewBinding implements Unbinder {
  private EmoticonActivity target;

  @UiThread
  public EmoticonActivity_ViewBinding(EmoticonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmoticonActivity_ViewBinding(final EmoticonActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing the fields makes a second unbind fail at the check below
    // instead of clearing twice.
    EmoticonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
  }
}
