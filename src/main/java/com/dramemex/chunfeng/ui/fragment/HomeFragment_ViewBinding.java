/*
 * Connects a HomeFragment to its inflated view. The constructor looks up six required views by id
 * and writes them into the fragment's package-visible fields. It also gives the two "more" buttons
 * debounced click listeners that forward to HomeFragment.onClick. unbind undoes all of this,
 * nulling the fields and listeners, and refuses to run a second time.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.SmartScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can detach this listener.
   */
  private View schoolCheckMoreView;
  private View hotCheckMoreView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Throws if the id is not in source or is of another type; the quoted string names the field
    // in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SmartScrollView.class);
    target.recyclerViewSchool = Utils.findRequiredViewAsType(source, R.id.recyclerViewSchool, "field 'recyclerViewSchool'", RecyclerView.class);
    target.recyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recyclerViewHot, "field 'recyclerViewHot'", RecyclerView.class);
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.recyclerViewService, "field 'recyclerViewService'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.schoolCheckMore, "method 'onClick'");
    schoolCheckMoreView = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled, then calls onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotCheckMore, "method 'onClick'");
    hotCheckMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.tvTitle = null;
    target.scrollView = null;
    target.recyclerViewSchool = null;
    target.recyclerViewHot = null;
    target.recyclerViewService = null;

    schoolCheckMoreView.setOnClickListener(null);
    schoolCheckMoreView = null;
    hotCheckMoreView.setOnClickListener(null);
    hotCheckMoreView = null;
  }
}
