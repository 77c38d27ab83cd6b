/*
 * Binds the step-chart screen: two ChartView fields, the round user icon, the right title
 * container, the background image and the right title text, with taps on the last two both sent to
 * onViewClicked. The two clickable views are also kept here so unbind can remove their listeners
 * after nulling all six fields.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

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
import com.dramemex.chunfeng.ui.weight.ChartView;
import com.dramemex.chunfeng.ui.weight.CircleImageView;

public class StepPolygonalChartActivity_ViewBinding implements Unbinder {
  private StepPolygonalChartActivity target;

  private View viewIvBackground;

  private View viewTvRight;

  @UiThread
  public StepPolygonalChartActivity_ViewBinding(StepPolygonalChartActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepPolygonalChartActivity_ViewBinding(final StepPolygonalChartActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is another type, naming the field in the
    // message.
    target.chartView = Utils.findRequiredViewAsType(source, R.id.step_chartview, "field 'chartView'", ChartView.class);
    target.calorieChartView = Utils.findRequiredViewAsType(source, R.id.calorie_chartview, "field 'calorieChartView'", ChartView.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", CircleImageView.class);
    target.rlRightTitle = Utils.findRequiredViewAsType(source, R.id.re_tv_right, "field 'rlRightTitle'", RelativeLayout.class);
    // For a view that is both a field and a click target, it is found once, then castView checks
    // its type before assignment.
    view = Utils.findRequiredView(source, R.id.iv_background, "field 'mIvBackground' and method 'onViewClicked'");
    target.mIvBackground = Utils.castView(view, R.id.iv_background, "field 'mIvBackground'", ImageView.class);
    viewIvBackground = view;
    // Both clickable views call the same onViewClicked, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right, "field 'tvRightTitle'", TextView.class);
    viewTvRight = view;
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
    StepPolygonalChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above.
    this.target = null;

    target.chartView = null;
    target.calorieChartView = null;
    target.mIvBackground = null;
    target.mIvUserIcon = null;
    target.rlRightTitle = null;
    target.tvRightTitle = null;

    // Removing the listeners releases the activity they captured.
    viewIvBackground.setOnClickListener(null);
    viewIvBackground = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
