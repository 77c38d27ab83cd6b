/*
 * Connects a ToExamineActivity to its layout. The constructors look up the title text view and the
 * EmptyRecyclerView by id and store them in the activity's fields, and unbind clears those fields
 * again. Binding must happen before the activity reads those fields.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.EmptyRecyclerView;

public class ToExamineActivity_ViewBinding implements Unbinder {
  private ToExamineActivity target;

  @UiThread
  public ToExamineActivity_ViewBinding(ToExamineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToExamineActivity_ViewBinding(final ToExamineActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToExamineActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
  }
}
