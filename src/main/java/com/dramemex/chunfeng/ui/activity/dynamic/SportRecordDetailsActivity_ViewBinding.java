/*
 * Binds SportRecordDetailsActivity's title TextView, CommonTabLayout tab bar and
 * AMapScrollViewPager pager to views found by id, and nulls those fields in unbind. No click
 * listeners are wired here, so unbind only has fields to clear.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.AMapScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class SportRecordDetailsActivity_ViewBinding implements Unbinder {
    private SportRecordDetailsActivity target;

    @UiThread
    public SportRecordDetailsActivity_ViewBinding(SportRecordDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SportRecordDetailsActivity_ViewBinding(SportRecordDetailsActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
        // The field mViewPager is bound to the view with id vp; because the names differ, renaming
        // either side means this lookup must be updated.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", AMapScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SportRecordDetailsActivity target = this.target;
        // Throws if unbind is called again after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.commonTabLayout = null;
        target.mViewPager = null;
    }
}
