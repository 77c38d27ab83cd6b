/*
 * Binds LocationActivity's eight view fields by ID under a source view, and unbind sets each back
 * to null. The fields are the title, the right-hand button and its text, the AMap MapView, the
 * progress bar and the three POI widgets. Construct it only after the activity's layout is set,
 * because lookup throws when a required view is absent or of another type. The binding holds the
 * activity only until unbind runs.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.amap.api.maps.MapView;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.poi.PoiLayout;
import com.dramemex.chunfeng.ui.weight.poi.PoiListView;
import com.dramemex.chunfeng.ui.weight.poi.PoiTextView;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Uses the decor view so that any ID in the activity's whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.reTvRight = Utils.findRequiredViewAsType(source, R.id.re_tv_right, "field 'reTvRight'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    target.poiList = Utils.findRequiredViewAsType(source, R.id.poi_list, "field 'poiList'", PoiListView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", PoiTextView.class);
    target.poiLayout = Utils.findRequiredViewAsType(source, R.id.poi_layout, "field 'poiLayout'", PoiLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above and throws, instead of
    // nulling the fields twice.
    this.target = null;

    target.tvTitle = null;
    target.reTvRight = null;
    target.tvRight = null;
    target.mapView = null;
    target.mPb = null;
    target.poiList = null;
    target.tvBottom = null;
    target.poiLayout = null;
  }
}
