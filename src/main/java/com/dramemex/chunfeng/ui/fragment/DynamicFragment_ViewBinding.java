/*
 * Connects DynamicFragment's bound view fields to the views in a layout and clears them again. The
 * constructor looks up each id in source and assigns the cast view to the matching field, failing
 * if a view is missing or has another type. unbind nulls the same fields and can run only once.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anhx.smartrefreshlibrary.refreshlayout.SmartRefreshLayout;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.EmptyRecyclerView;

public class DynamicFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same fragment; it is set to null on unbind, which marks the
   * binding as cleared.
   */
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.reImRight = Utils.findRequiredViewAsType(source, R.id.re_im_right, "field 'reImRight'", RelativeLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.content = null;
    target.tvTitle = null;
    target.reImRight = null;
    target.ivRight = null;
  }
}
