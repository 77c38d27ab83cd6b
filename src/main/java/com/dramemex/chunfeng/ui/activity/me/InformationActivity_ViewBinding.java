/*
 * Connects InformationActivity's annotated fields and click handler to views found under a given
 * root view. Each required view is looked up, cast to its field's type and assigned, and each
 * clickable row gets a DebouncingOnClickListener that forwards to target.onClick. The row views
 * are also kept in fields so unbind can detach their listeners. unbind nulls every assigned field
 * and listener and then target, so a second call throws IllegalStateException.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.CircleImageView;

public class InformationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that to refuse a second call.
   */
  private InformationActivity target;

  /**
   * Clickable row views, kept only so unbind can remove their listeners.
   */
  private View view2131296999;

  private View view2131297000;

  private View view2131296985;

  private View view2131296976;

  private View view2131296983;

  private View view2131296940;

  private View view2131296960;

  private View view2131296969;

  private View view2131296997;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Looks views up in the activity's decor view, so ids from the whole window can match.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type,
    // naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userNum = Utils.findRequiredViewAsType(source, R.id.userNum, "field 'userNum'", TextView.class);
    // rl_qrcode is both a field and a click target, so it is found once, cast and stored, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.rl_qrcode, "field 'rlQrcode' and method 'onClick'");
    target.rlQrcode = Utils.castView(view, R.id.rl_qrcode, "field 'rlQrcode'", RelativeLayout.class);
    view2131296976 = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.schoolNum = Utils.findRequiredViewAsType(source, R.id.schoolNum, "field 'schoolNum'", TextView.class);
    target.college = Utils.findRequiredViewAsType(source, R.id.college, "field 'college'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", CircleImageView.class);
    // Rows with only a click handler are found and kept here but not cast or assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.rl_userName, "method 'onClick'");
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userNum, "method 'onClick'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_schoolNum, "method 'onClick'");
    view2131296983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_college, "method 'onClick'");
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_major, "method 'onClick'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userHead, "method 'onClick'");
    view2131296997 = view;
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
    InformationActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.userName = null;
    target.userNum = null;
    target.rlQrcode = null;
    target.gender = null;
    target.schoolNum = null;
    target.college = null;
    target.major = null;
    target.phone = null;
    target.userIcon = null;

    // Removing the listeners drops their references to target, so these views no longer hold the
    // activity.
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296983.setOnClickListener(null);
    view2131296983 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
