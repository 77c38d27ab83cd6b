/*
 * Binds the seven @BindView fields of ChoiceFriendActivity to their views and clears them again on
 * unbind. Each field is found by its id under a root view and cast to its declared type, including
 * the custom CustomEditText and SideBar widgets. initData and initListener read these fields, so
 * they must be set before those run and are null after unbind. Like the other bindings, a second
 * unbind throws.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.contacts.CustomEditText;
import com.dramemex.chunfeng.ui.weight.contacts.SideBar;

public class ChoiceFriendActivity_ViewBinding implements Unbinder {
  private ChoiceFriendActivity target;

  @UiThread
  public ChoiceFriendActivity_ViewBinding(ChoiceFriendActivity target) {
    // The decor view is used as the search root, so views anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceFriendActivity_ViewBinding(ChoiceFriendActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup throw, so activity_establishgroup must
    // contain every id bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.reTvRight = Utils.findRequiredViewAsType(source, R.id.re_tv_right, "field 'reTvRight'", RelativeLayout.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", CustomEditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    // The side bar is bound from R.id.sidrbar; the id is spelled that way in R and must stay that
    // way to match.
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSideBar'", SideBar.class);
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceFriendActivity target = this.target;
    // Unbinding twice throws; the target reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The seven fields cleared here match the seven set in the constructor; a new binding needs a
    // line in both.
    target.tvTitle = null;
    target.tvRight = null;
    target.reTvRight = null;
    target.mSearchInput = null;
    target.mListView = null;
    target.mSideBar = null;
    target.mDialog = null;
  }
}
