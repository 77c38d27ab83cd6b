/*
 * Binds NewFriendActivity's title and list views from the layout and clears both again on unbind;
 * there are no click handlers. The one-argument form searches the activity's decor view, and each
 * lookup throws if the id is missing or the view has a different type.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.EmptyRecyclerView;

public class NewFriendActivity_ViewBinding implements Unbinder {
  private NewFriendActivity target;

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
  }
}
