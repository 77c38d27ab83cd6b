/*
 * Binds four view fields of WelcomeHomeActivity by id, using either a given source view or the
 * window's decor view. It registers no click handlers, so unbind only has to clear the fields.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class WelcomeHomeActivity_ViewBinding implements Unbinder {

    private WelcomeHomeActivity target;


    @UiThread
    public WelcomeHomeActivity_ViewBinding(WelcomeHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeHomeActivity_ViewBinding(WelcomeHomeActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rlGuide, "field 'rlGuide'", RelativeLayout.class);
        target.ivGuide = Utils.findRequiredViewAsType(source, R.id.ivGuide, "field 'ivGuide'", ImageView.class);
        target.btNext = Utils.findRequiredViewAsType(source, R.id.btNext, "field 'btNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelcomeHomeActivity target = this.target;
        // A second unbind throws, since the first call cleared target before nulling the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");

        }
        this.target = null;

        target.webView = null;
        target.rlGuide = null;
        target.ivGuide = null;
        target.btNext = null;
    }
}
