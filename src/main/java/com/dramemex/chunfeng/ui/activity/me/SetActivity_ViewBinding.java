/*
 * Binds SetActivity's title and both tab lists into its fields. Clicks on the message notice row,
 * the login type row and the logout button all go to its single onClick, which tells them apart by
 * view id. unbind throws on a second call, then nulls the fields and removes the three listeners.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * These three views are held only so that unbind can detach their click listeners.
   */
  private View viewRlMsgNof;

  private View viewRlLogType;

  private View viewBtLogout;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // recyclerView holds the active home tabs and recyclerViewDel the removed ones; both must
    // exist in the layout with these types or binding fails here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewDel = Utils.findRequiredViewAsType(source, R.id.recyclerViewDel, "field 'recyclerViewDel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlMsgNof, "method 'onClick'");
    viewRlMsgNof = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLogType, "method 'onClick'");
    viewRlLogType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btLogout, "method 'onClick'");
    viewBtLogout = view;
    // Debounced like the other two rows, so rapid repeat taps on logout are dropped before they
    // reach onClick.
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
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.recyclerViewDel = null;

    // Listeners are removed before the view fields are nulled, because these fields are the only
    // remaining way to reach those views.
    viewRlMsgNof.setOnClickListener(null);
    viewRlMsgNof = null;

    viewRlLogType.setOnClickListener(null);
    viewRlLogType = null;

    viewBtLogout.setOnClickListener(null);
    viewBtLogout = null;
  }
}
