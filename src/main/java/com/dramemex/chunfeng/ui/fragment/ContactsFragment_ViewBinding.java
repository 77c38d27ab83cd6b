/*
 * Binds ContactsFragment's eight view fields to its layout and routes clicks on re_im_right to the
 * fragment's OnClick; unbind clears the fields and detaches that click listener.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anhx.smartrefreshlibrary.refreshlayout.SmartRefreshLayout;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.contacts.CustomEditText;
import com.dramemex.chunfeng.ui.weight.contacts.SideBar;

public class ContactsFragment_ViewBinding implements Unbinder {
    private ContactsFragment target;

    /**
     * Kept only so that unbind can remove the click listener set on this view.
     */
    private View reRightView;

    @UiThread
    public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // Found first as a plain View so the listener can be attached to it; castView then checks
        // that it is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.re_im_right, "field 'reRight' and method 'OnClick'");
        target.reRight = Utils.castView(view, R.id.re_im_right, "field 'reRight'", RelativeLayout.class);
        reRightView = view;
        // DebouncingOnClickListener drops clicks that follow an accepted one too quickly, so a
        // rapid double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", CustomEditText.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSideBar'", SideBar.class);
        target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsFragment target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mRefreshLayout = null;
        target.content = null;
        target.tvTitle = null;
        target.reRight = null;
        target.mSearchInput = null;
        target.mListView = null;
        target.mSideBar = null;
        target.mDialog = null;

        // Detaching the listener stops this view from holding the fragment through the anonymous
        // listener after unbind.
        reRightView.setOnClickListener(null);
        reRightView = null;

    }
}
