/*
 * Connects GreenChannelDisplayFragment's Butter Knife fields to the views of an inflated layout
 * and routes the finish button's clicks to its OnClick method, and unbind undoes both. The
 * constructor must run on the fragment's root view before any field is used, and unbind may run
 * only once.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;

public class GreenChannelDisplayFragment_ViewBinding implements Unbinder {
  private GreenChannelDisplayFragment target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's btFinish field has
   * been cleared.
   */
  private View viewBtFinish;

  @UiThread
  public GreenChannelDisplayFragment_ViewBinding(final GreenChannelDisplayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, and names
    // the field in the error message.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.tvRegisterType = Utils.findRequiredViewAsType(source, R.id.tvRegisterType, "field 'tvRegisterType'", TextView.class);
    target.tvHomeType = Utils.findRequiredViewAsType(source, R.id.tvHomeType, "field 'tvHomeType'", TextView.class);
    target.tvPopulation = Utils.findRequiredViewAsType(source, R.id.tvPopulation, "field 'tvPopulation'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    target.tvPerIncome = Utils.findRequiredViewAsType(source, R.id.tvPerIncome, "field 'tvPerIncome'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    target.llMembers = Utils.findRequiredViewAsType(source, R.id.llMembers, "field 'llMembers'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btFinish, "field 'btFinish' and method 'OnClick'");
    target.btFinish = Utils.castView(view, R.id.btFinish, "field 'btFinish'", Button.class);
    viewBtFinish = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GreenChannelDisplayFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.tvRegisterType = null;
    target.tvHomeType = null;
    target.tvPopulation = null;
    target.tvIncome = null;
    target.tvPerIncome = null;
    target.tvAmount = null;
    target.tvExplain = null;
    target.llMembers = null;
    target.btFinish = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    viewBtFinish.setOnClickListener(null);
    viewBtFinish = null;
  }
}
