/*
 * Binds PrivacyActivity's title, four SwitchButtons and the sport ranking row into its fields. It
 * also attaches a debounced click listener to each of eight more views, and all eight forward to
 * the activity's single onClick. Those eight views are found by raw numeric resource ids and kept
 * in fields only so that unbind can detach their listeners. unbind throws on a second call, then
 * nulls every bound field and removes each listener.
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
import com.suke.widget.SwitchButton;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  /**
   * Each of these eight fields holds one clickable view named after its id; the activity never
   * gets these views as fields, so onClick has to tell them apart by view id.
   */
  private View view2131297124;

  private View view2131296929;

  private View view2131296930;

  private View view2131297130;

  private View view2131296978;

  private View view2131296936;

  private View view2131296991;

  private View view2131296955;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // All four switches are required; a missing or wrongly typed view makes binding fail here
    // rather than later inside the activity.
    target.switchButtonMotion = Utils.findRequiredViewAsType(source, R.id.switch_button_motion, "field 'switchButtonMotion'", SwitchButton.class);
    target.switchButtonSportRaning = Utils.findRequiredViewAsType(source, R.id.switch_button_sport_raning, "field 'switchButtonSportRaning'", SwitchButton.class);
    target.switchButtonAdd = Utils.findRequiredViewAsType(source, R.id.switch_button_add, "field 'switchButtonAdd'", SwitchButton.class);
    target.switchButtonRecommend = Utils.findRequiredViewAsType(source, R.id.switch_button_recommend, "field 'switchButtonRecommend'", SwitchButton.class);
    target.rlSportRanking = Utils.findRequiredViewAsType(source, R.id.rl_sport_ranking, "field 'rlSportRanking'", RelativeLayout.class);
    // No field receives this view, so the description names only the method, and that is what the
    // error for a missing view will mention.
    view = Utils.findRequiredView(source, 2131297124, "method 'onClick'");
    view2131297124 = view;
    // Every listener forwards to the same target.onClick, passing the clicked view along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296929, "method 'onClick'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296930, "method 'onClick'");
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297130, "method 'onClick'");
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296978, "method 'onClick'");
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296936, "method 'onClick'");
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296991, "method 'onClick'");
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the eight click targets; adding another needs a new field, a binding
    // block here and a matching cleanup in unbind.
    view = Utils.findRequiredView(source, 2131296955, "method 'onClick'");
    view2131296955 = view;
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
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.tvTitle = null;
    target.switchButtonMotion = null;
    target.switchButtonSportRaning = null;
    target.switchButtonAdd = null;
    target.switchButtonRecommend = null;
    target.rlSportRanking = null;

    // Listeners are removed view by view in the order they were attached, and each field is nulled
    // right after so that no view reference outlives the binding.
    view2131297124.setOnClickListener(null);
    view2131297124 = null;

    view2131296929.setOnClickListener(null);
    view2131296929 = null;

    view2131296930.setOnClickListener(null);
    view2131296930 = null;

    view2131297130.setOnClickListener(null);
    view2131297130 = null;

    view2131296978.setOnClickListener(null);
    view2131296978 = null;

    view2131296936.setOnClickListener(null);
    view2131296936 = null;

    view2131296991.setOnClickListener(null);
    view2131296991 = null;

    view2131296955.setOnClickListener(null);
    view2131296955 = null;
  }
}
