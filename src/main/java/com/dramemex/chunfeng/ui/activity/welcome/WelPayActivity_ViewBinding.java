/*
 * Binds WelPayActivity's view fields by id from a source view and routes clicks on the root
 * content view to the activity's OnClick through a debouncing listener. unbind reverses both
 * steps, clearing the fields and detaching the listener.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class WelPayActivity_ViewBinding implements Unbinder {

    private WelPayActivity target;


    @UiThread
    public WelPayActivity_ViewBinding(WelPayActivity target) {
        // Uses the window's decor view as the source, so ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelPayActivity_ViewBinding(WelPayActivity target, View source) {

        this.target = target;


        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.etPsd = Utils.findRequiredViewAsType(source, R.id.etPsd, "field 'etPsd'", EditText.class);
        target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
        View view;
        view = Utils.findRequiredView(source, R.id.content, "method 'OnClick'");
        // Keeps the clicked view so that unbind can remove its listener later.
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    private View view1;

    @Override
    @CallSuper
    public void unbind() {
        WelPayActivity target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");

        }
        this.target = null;


        target.tvTitle = null;
        target.tvAmount = null;
        target.tvAccount = null;
        target.tvBalance = null;
        target.etPsd = null;
        target.btSubmit = null;


        // Detaches the listener so the debouncing listener no longer holds the activity.
        view1.setOnClickListener(null);
        view1 = null;
    }
}
