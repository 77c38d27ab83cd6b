/*
 * Connects FriendInformationActivity's annotated fields and its onClick handler to the views of
 * its layout, and undoes that in unbind. The constructor looks up each id in the given root view,
 * fails if a required view is missing and casts the view into the matching field. For the seven
 * clickable ids it installs a listener that forwards to target.onClick. Those listener views are
 * kept in fields so that unbind can detach them later.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class FriendInformationActivity_ViewBinding implements Unbinder {
  private FriendInformationActivity target;

  private View reImRightView;
  private View headerPicView;
  private View trajectoryView;
  private View sendMsgView;
  private View rlRemarksView;
  private View rlCollegeView;
  private View rlMajorView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when binding happens.
   */
  @UiThread
  public FriendInformationActivity_ViewBinding(FriendInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendInformationActivity_ViewBinding(final FriendInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // reImRight is both a field and a click source, so the view is found once, cast into the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.re_im_right, "field 'reImRight' and method 'onClick'");
    target.reImRight = Utils.castView(view, R.id.re_im_right, "field 'reImRight'", RelativeLayout.class);
    reImRightView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive before it re-enables
    // itself on the next main-thread pass, then hands the view to onClick, which switches on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headerPic, "field 'headerPic' and method 'onClick'");
    target.headerPic = Utils.castView(view, R.id.headerPic, "field 'headerPic'", ImageView.class);
    headerPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userNum = Utils.findRequiredViewAsType(source, R.id.userNum, "field 'userNum'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
    target.college = Utils.findRequiredViewAsType(source, R.id.college, "field 'college'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trajectory, "field 'trajectory' and method 'onClick'");
    target.trajectory = Utils.castView(view, R.id.trajectory, "field 'trajectory'", ImageView.class);
    trajectoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_userinfo = Utils.findRequiredViewAsType(source, R.id.ll_userinfo, "field 'll_userinfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sendMsg, "field 'sendMsg' and method 'onClick'");
    target.sendMsg = Utils.castView(view, R.id.sendMsg, "field 'sendMsg'", Button.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlRemarks, rlCollege and rlMajor need only a click handler, so no activity field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.rlRemarks, "method 'onClick'");
    rlRemarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCollege, "method 'onClick'");
    rlCollegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMajor, "method 'onClick'");
    rlMajorView = view;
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
    FriendInformationActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, these activity fields are null, so any later use of them in the activity
    // throws NullPointerException.
    target.tvTitle = null;
    target.ivRight = null;
    target.reImRight = null;
    target.headerPic = null;
    target.userName = null;
    target.userNum = null;
    target.remarks = null;
    target.college = null;
    target.major = null;
    target.trajectory = null;
    target.ll_userinfo = null;
    target.sendMsg = null;

    // Clearing the listeners stops the views from holding references back to the activity through
    // the forwarding callbacks.
    reImRightView.setOnClickListener(null);
    reImRightView = null;
    headerPicView.setOnClickListener(null);
    headerPicView = null;
    trajectoryView.setOnClickListener(null);
    trajectoryView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    rlRemarksView.setOnClickListener(null);
    rlRemarksView = null;
    rlCollegeView.setOnClickListener(null);
    rlCollegeView = null;
    rlMajorView.setOnClickListener(null);
    rlMajorView = null;
  }
}
