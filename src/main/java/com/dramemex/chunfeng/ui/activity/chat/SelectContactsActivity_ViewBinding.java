/*
 * Binds SelectContactsActivity's seven view fields by ID under a source view, and unbind nulls
 * them. The fields run from the title bar, search box and list to the side bar and its letter
 * popup. A view that is missing or of another type makes the lookup throw, so construct it only
 * after the activity's layout is set.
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

public class SelectContactsActivity_ViewBinding implements Unbinder {
  private SelectContactsActivity target;

  @UiThread
  public SelectContactsActivity_ViewBinding(SelectContactsActivity target) {
    // Searching from the decor view covers the whole window, title bar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectContactsActivity_ViewBinding(final SelectContactsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.reTvRight = Utils.findRequiredViewAsType(source, R.id.re_tv_right, "field 'reTvRight'", RelativeLayout.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", CustomEditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    // The side bar's ID is spelled sidrbar, and the layout must use that exact ID.
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSideBar'", SideBar.class);
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields makes a second unbind throw above.
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.reTvRight = null;
    target.mSearchInput = null;
    target.mListView = null;
    target.mSideBar = null;
    target.mDialog = null;
  }
}
