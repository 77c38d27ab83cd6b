/*
 * Connects ChoiceIdStudentIdCardActivity's view fields and click handlers to the layout, and
 * undoes that on unbind. The one-argument constructor binds against the window's decor view. The
 * two-argument one looks up each required view, casts it to the field type, and routes clicks on
 * re_tv_right and rl_positive through DebouncingOnClickListener to onViewClicked. Both clicked
 * views are kept in fields so unbind can detach their listeners.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class ChoiceIdStudentIdCardActivity_ViewBinding implements Unbinder {
  private ChoiceIdStudentIdCardActivity target;

  private View view2131296864;

  private View view2131296973;

  @UiThread
  public ChoiceIdStudentIdCardActivity_ViewBinding(ChoiceIdStudentIdCardActivity target) {
    // Must run after the content view is set, since every required lookup searches the decor view
    // and fails on an absent id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceIdStudentIdCardActivity_ViewBinding(final ChoiceIdStudentIdCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // re_tv_right is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.re_tv_right, "field 'reTvRight' and method 'onViewClicked'");
    target.reTvRight = Utils.castView(view, R.id.re_tv_right, "field 'reTvRight'", RelativeLayout.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPositive = Utils.findRequiredViewAsType(source, R.id.iv_positive, "field 'ivPositive'", ImageView.class);
    target.tipPositive = Utils.findRequiredViewAsType(source, R.id.tip_positive, "field 'tipPositive'", TextView.class);
    // rl_positive has no field in the activity; the view is kept only so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.rl_positive, "method 'onViewClicked'");
    view2131296973 = view;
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
    ChoiceIdStudentIdCardActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.reTvRight = null;
    target.ivPositive = null;
    target.tipPositive = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
  }
}
