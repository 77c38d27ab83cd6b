/*
 * Binds AddFriendsFragment's four view fields to views in its layout, and clears them on unbind.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.contacts.CustomEditText;
import com.dramemex.chunfeng.ui.weight.contacts.SideBar;

public class AddFriendsFragment_ViewBinding implements Unbinder {
    private AddFriendsFragment target;


    @UiThread
    public AddFriendsFragment_ViewBinding(AddFriendsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id
        // is missing or the view has another type. The layout must therefore hold all four ids.
        target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", CustomEditText.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSideBar'", SideBar.class);
        target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFriendsFragment target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // After this the fields are null, which is what showQuickIndexBar guards against.
        target.mSearchInput = null;
        target.mListView = null;
        target.mSideBar = null;
        target.mDialog = null;
    }
}
