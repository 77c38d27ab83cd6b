/*
 * Binds ChoiceSessionActivity's recyclerView and tvTitle fields to the views with those IDs under
 * a source view, and unbind nulls them again. The one-argument constructor searches the activity's
 * window decor view, so the layout must be set first. A missing view, or one of another type,
 * makes findRequiredViewAsType throw.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;

public class ChoiceSessionActivity_ViewBinding implements Unbinder {
  private ChoiceSessionActivity target;

  @UiThread
  public ChoiceSessionActivity_ViewBinding(ChoiceSessionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceSessionActivity_ViewBinding(final ChoiceSessionActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceSessionActivity target = this.target;
    // Unbinding twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
  }
}
