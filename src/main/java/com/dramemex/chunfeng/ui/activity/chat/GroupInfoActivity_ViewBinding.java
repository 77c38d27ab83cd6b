/*
 * Binds a GroupInfoActivity's title text, list, name text and two clickable views, and wires both
 * clickable views to the activity's OnClick method. The one-argument constructor searches the
 * activity window's decor view, and the two-argument constructor does the lookups. The clickable
 * views are kept in fields so that unbind can clear their listeners. unbind may run only once,
 * because it nulls target and a second call then throws IllegalStateException.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  private GroupInfoActivity target;

  /**
   * Row view for the group name, kept only so unbind can detach its click listener.
   */
  private View view2131296898;

  private View view2131296479;

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlGroupName, "method 'OnClick'");
    view2131296898 = view;
    // Butter Knife's debouncing listener passes the clicked view through to OnClick, so the
    // activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dropOut, "method 'OnClick'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.recyclerView = null;
    target.tvName = null;

    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
  }
}
