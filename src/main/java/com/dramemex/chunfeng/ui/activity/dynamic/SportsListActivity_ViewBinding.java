/*
 * Binds each annotated view field of SportsListActivity to the view with its id under a root view,
 * and sets those fields back to null on unbind. Every lookup is required. If the layout lacks one
 * of these ids, or has a view of another type there, binding fails with the field's name in the
 * message.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.CircleImageView;

public class SportsListActivity_ViewBinding implements Unbinder {
  private SportsListActivity target;

  @UiThread
  public SportsListActivity_ViewBinding(SportsListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportsListActivity_ViewBinding(SportsListActivity target, View source) {
    this.target = target;

    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'mUserIcon'", CircleImageView.class);
    target.mPerRecyclerview = Utils.findRequiredViewAsType(source, R.id.per_recyclerview, "field 'mPerRecyclerview'", RecyclerView.class);
    target.mFriendRecyclerview = Utils.findRequiredViewAsType(source, R.id.friend_recyclerview, "field 'mFriendRecyclerview'", RecyclerView.class);
    target.mFinishId = Utils.findRequiredViewAsType(source, R.id.finishid, "field 'mFinishId'", ImageView.class);
    target.mIcXx1 = Utils.findRequiredViewAsType(source, R.id.ic_xx1, "field 'mIcXx1'", ImageView.class);
    target.mIcXx2 = Utils.findRequiredViewAsType(source, R.id.ic_xx2, "field 'mIcXx2'", ImageView.class);
    target.mIcXx3 = Utils.findRequiredViewAsType(source, R.id.ic_xx3, "field 'mIcXx3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsListActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releases the activity reference before nulling its fields, so this binding no longer keeps
    // the activity alive.
    this.target = null;

    target.mUserIcon = null;
    target.mPerRecyclerview = null;
    target.mFriendRecyclerview = null;
    target.mFinishId = null;
    target.mIcXx1 = null;
    target.mIcXx2 = null;
    target.mIcXx3 = null;
  }
}
