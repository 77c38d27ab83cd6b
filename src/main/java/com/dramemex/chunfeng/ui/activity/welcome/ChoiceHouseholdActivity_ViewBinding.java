/*
 * Connects the layout's views to ChoiceHouseholdActivity's fields and routes clicks on the confirm
 * area and both image areas to its onViewClicked. unbind undoes both steps. Each clickable view is
 * kept in a field so that unbind can remove its listener after the activity's references are
 * cleared.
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

public class ChoiceHouseholdActivity_ViewBinding implements Unbinder {
  private ChoiceHouseholdActivity target;

  private View reTvRightView;

  private View rlPositiveView;

  private View rlOppositeView;

  @UiThread
  public ChoiceHouseholdActivity_ViewBinding(ChoiceHouseholdActivity target) {
    // With no source view given, lookups run against the window's decor view, so the activity's
    // content must already be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceHouseholdActivity_ViewBinding(final ChoiceHouseholdActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description in its message if the id is missing
    // or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // re_tv_right is both a field and a click target, so it is found once, cast, and kept for
    // unbind.
    View view = Utils.findRequiredView(source, R.id.re_tv_right, "field 'reTvRight' and method 'onViewClicked'");
    target.reTvRight = Utils.castView(view, R.id.re_tv_right, "field 'reTvRight'", RelativeLayout.class);
    reTvRightView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
    // repeated picker launches or finishes from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPositive = Utils.findRequiredViewAsType(source, R.id.iv_positive, "field 'ivPositive'", ImageView.class);
    target.tipPositive = Utils.findRequiredViewAsType(source, R.id.tip_positive, "field 'tipPositive'", TextView.class);
    target.ivOpposite = Utils.findRequiredViewAsType(source, R.id.iv_opposite, "field 'ivOpposite'", ImageView.class);
    target.tipOpposite = Utils.findRequiredViewAsType(source, R.id.tip_opposite, "field 'tipOpposite'", TextView.class);
    // rl_positive and rl_opposite have no field in the activity; they are kept here only so unbind
    // can clear their listeners.
    view = Utils.findRequiredView(source, R.id.rl_positive, "method 'onViewClicked'");
    rlPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_opposite, "method 'onViewClicked'");
    rlOppositeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceHouseholdActivity target = this.target;
    // The first call sets target to null, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.reTvRight = null;
    target.ivPositive = null;
    target.tipPositive = null;
    target.ivOpposite = null;
    target.tipOpposite = null;

    // Removing the listeners stops these views from holding references to the activity.
    reTvRightView.setOnClickListener(null);
    reTvRightView = null;
    rlPositiveView.setOnClickListener(null);
    rlPositiveView = null;
    rlOppositeView.setOnClickListener(null);
    rlOppositeView = null;
  }
}
