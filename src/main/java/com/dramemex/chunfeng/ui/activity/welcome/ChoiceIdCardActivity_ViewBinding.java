/*
 * Binds ChoiceIdCardActivity to its layout. The two-argument constructor fills the title, the
 * right-hand text and the three image and tip pairs by id. It hooks debounced click listeners on
 * the confirm container and the three photo rows, all forwarding to onViewClicked, which tells
 * them apart by view id. Views that carry listeners are kept in private fields so unbind can
 * detach them; unbind nulls every activity field and may run only once.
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

public class ChoiceIdCardActivity_ViewBinding implements Unbinder {
  private ChoiceIdCardActivity target;

  private View viewReTvRight;

  private View viewRlPositive;

  private View viewRlOpposite;

  private View viewRlHands;

  @UiThread
  public ChoiceIdCardActivity_ViewBinding(ChoiceIdCardActivity target) {
    // Binding against the window's decor view reaches every id in the activity's content, so it
    // has to run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceIdCardActivity_ViewBinding(final ChoiceIdCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another view type, so a layout mismatch fails
    // at bind time rather than as a null later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivPositive = Utils.findRequiredViewAsType(source, R.id.iv_positive, "field 'ivPositive'", ImageView.class);
    target.tipPositive = Utils.findRequiredViewAsType(source, R.id.tip_positive, "field 'tipPositive'", TextView.class);
    target.ivOpposite = Utils.findRequiredViewAsType(source, R.id.iv_opposite, "field 'ivOpposite'", ImageView.class);
    target.tipOpposite = Utils.findRequiredViewAsType(source, R.id.tip_opposite, "field 'tipOpposite'", TextView.class);
    target.ivHands = Utils.findRequiredViewAsType(source, R.id.iv_hands, "field 'ivHands'", ImageView.class);
    target.tipHands = Utils.findRequiredViewAsType(source, R.id.tip_hands, "field 'tipHands'", TextView.class);
    // The confirm container is looked up once and used both for the reTvRight field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.re_tv_right, "field 'reTvRight' and method 'onViewClicked'");
    target.reTvRight = Utils.castView(view, R.id.re_tv_right, "field 'reTvRight'", RelativeLayout.class);
    viewReTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three photo rows have no activity fields; the views are kept only here so unbind can
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.rl_positive, "method 'onViewClicked'");
    viewRlPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_opposite, "method 'onViewClicked'");
    viewRlOpposite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hands, "method 'onViewClicked'");
    viewRlHands = view;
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
    ChoiceIdCardActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.reTvRight = null;
    target.ivPositive = null;
    target.tipPositive = null;
    target.ivOpposite = null;
    target.tipOpposite = null;
    target.ivHands = null;
    target.tipHands = null;

    // Detaching the listeners drops the activity reference captured by each anonymous listener.
    viewReTvRight.setOnClickListener(null);
    viewReTvRight = null;

    viewRlPositive.setOnClickListener(null);
    viewRlPositive = null;

    viewRlOpposite.setOnClickListener(null);
    viewRlOpposite = null;

    viewRlHands.setOnClickListener(null);
    viewRlHands = null;
  }
}
