/*
 * Binds LocationDetailsActivity's title, MapView and address fields by ID under a source view, and
 * nulls them on unbind. The one-argument form uses the window decor view, and a missing or
 * mistyped view throws.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.amap.api.maps.MapView;
import com.dramemex.chunfeng.R;

public class LocationDetailsActivity_ViewBinding implements Unbinder {
  private LocationDetailsActivity target;

  @UiThread
  public LocationDetailsActivity_ViewBinding(LocationDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationDetailsActivity_ViewBinding(final LocationDetailsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // The address field takes the view with ID tvTitle, not tv_title, so the layout must keep the
    // two IDs distinct.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationDetailsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mapView = null;
    target.tvLocation = null;
  }
}
