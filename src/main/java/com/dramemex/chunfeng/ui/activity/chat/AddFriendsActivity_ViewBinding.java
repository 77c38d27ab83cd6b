/*
 * Fills AddFriendsActivity's three bound view fields by looking them up by ID under a root view,
 * and clears them again in unbind. The single-argument constructor uses the activity window's
 * decor view as that root.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class AddFriendsActivity_ViewBinding implements Unbinder {
    private AddFriendsActivity target;

    @UiThread
    public AddFriendsActivity_ViewBinding(AddFriendsActivity target) {
        this(target,target.getWindow().getDecorView());

    }

    @UiThread
    public AddFriendsActivity_ViewBinding(AddFriendsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with the ID is missing or of another type,
        // naming the field in its message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", android.support.v4.view.ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFriendsActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
