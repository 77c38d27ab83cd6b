/*
 * Binds WelcomeMapActivity's title TextView (tv_title) and its MapView (map) from the layout, and
 * clears both on unbind. The one-argument constructor searches the window's decor view. Unbind may
 * run only once, because a second call finds the target already null and throws.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.amap.api.maps.MapView;
import com.dramemex.chunfeng.R;

public class WelcomeMapActivity_ViewBinding implements Unbinder {
  private WelcomeMapActivity target;

  @UiThread
  public WelcomeMapActivity_ViewBinding(WelcomeMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeMapActivity_ViewBinding(final WelcomeMapActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Butter Knife throws if either view is missing or has the wrong class.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mapView = null;
  }
}
