/*
 * Binds ParentInfoActivity's title, list, re_im_right layout and commit button with ButterKnife,
 * and sends clicks on the last two to the activity's onViewClicked. unbind undoes all of it and
 * throws if it is called twice.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class ParentInfoActivity_ViewBinding implements Unbinder {
  private ParentInfoActivity target;

  private View reImRightView;
  private View commitView;

  @UiThread
  public ParentInfoActivity_ViewBinding(ParentInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentInfoActivity_ViewBinding(final ParentInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // re_im_right is both a field and a click target. It is fetched once as a View, cast for the
    // field, and kept in reImRightView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.re_im_right, "field 'reImRight' and method 'onViewClicked'");
    target.reImRight = Utils.castView(view, R.id.re_im_right, "field 'reImRight'", RelativeLayout.class);
    reImRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentInfoActivity target = this.target;
    // A second call finds target already null and throws here. target is nulled before the fields
    // are cleared, so that check holds on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.reImRight = null;
    target.commit = null;

    // The anonymous listeners hold target, so leaving them on these views would keep the activity
    // reachable through them.
    reImRightView.setOnClickListener(null);
    reImRightView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
