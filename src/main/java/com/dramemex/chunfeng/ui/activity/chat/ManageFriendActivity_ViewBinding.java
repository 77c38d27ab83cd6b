/*
 * Connects ManageFriendActivity to its layout. The constructor finds the three views it displays
 * and sends clicks on both the accept and decline buttons to its single onClick method. unbind
 * undoes all of this. The one-argument constructor searches the activity's decor view.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class ManageFriendActivity_ViewBinding implements Unbinder {
  private ManageFriendActivity target;

  private View view2131296307;

  private View view2131296872;

  @UiThread
  public ManageFriendActivity_ViewBinding(ManageFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageFriendActivity_ViewBinding(final ManageFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout mismatch fails here at binding time.
    target.headPic = Utils.findRequiredViewAsType(source, R.id.headPic, "field 'headPic'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refuseBt, "method 'onClick'");
    view2131296872 = view;
    // Both buttons share target.onClick, which tells them apart by view id.
    // DebouncingOnClickListener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreeBt, "method 'onClick'");
    view2131296307 = view;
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
    ManageFriendActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice. Removing the
    // listeners drops the buttons' references back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPic = null;
    target.userName = null;
    target.tvTitle = null;

    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
  }
}
