/*
 * Binds the WebView with id webView into WelcomeWebView_NT_Activity and clears it on unbind. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;

public class WelcomeWebView_NT_Activity_ViewBinding implements Unbinder {
  private WelcomeWebView_NT_Activity target;

  @UiThread
  public WelcomeWebView_NT_Activity_ViewBinding(WelcomeWebView_NT_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeWebView_NT_Activity_ViewBinding(final WelcomeWebView_NT_Activity target, View source) {
    this.target = target;

    // Butter Knife throws if the view is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeWebView_NT_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind finds null and throws.
    this.target = null;

    target.webView = null;
  }
}
