/*
 * Binds SportHealthDataActivity's two RulerView fields and two TextView fields to views found by
 * id, and clears them again in unbind. Every lookup is required, so a layout lacking one of these
 * ids fails at bind time instead of leaving a null field.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;
import com.zkk.view.rulerview.RulerView;

public class SportHealthDataActivity_ViewBinding implements Unbinder {
    private SportHealthDataActivity target;

    @UiThread
    public SportHealthDataActivity_ViewBinding(SportHealthDataActivity target) {
        // The window's decor view is the search root, so the activity's content must already be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SportHealthDataActivity_ViewBinding(SportHealthDataActivity target, View source) {
        this.target = target;

        target.ruler_height = Utils.findRequiredViewAsType(source, R.id.ruler_height, "field 'ruler_height'", RulerView.class);
        target.ruler_weight = Utils.findRequiredViewAsType(source, R.id.ruler_weight, "field 'ruler_weight'", RulerView.class);
        target.tv_register_info_weight_value = Utils.findRequiredViewAsType(source, R.id.tv_register_info_weight_value, "field 'tv_register_info_weight_value'", TextView.class);
        target.tv_register_info_height_value = Utils.findRequiredViewAsType(source, R.id.tv_register_info_height_value, "field 'tv_register_info_height_value'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SportHealthDataActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.ruler_height = null;
        target.ruler_weight = null;
        target.tv_register_info_weight_value = null;
        target.tv_register_info_height_value = null;
    }
}
