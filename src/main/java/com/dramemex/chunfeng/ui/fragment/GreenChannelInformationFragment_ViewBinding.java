/*
 * Connects GreenChannelInformationFragment to its inflated layout for ButterKnife. The constructor
 * looks up each bound id in the source view, writes it into the fragment's package-private fields,
 * and gives eight clickable ids a debouncing listener that forwards to onViewClicked. The
 * clickable views are kept in fields so that unbind can detach their listeners and clear every
 * reference it set.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class GreenChannelInformationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private GreenChannelInformationFragment target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewBtNestStep;

  private View viewRlRegisterType;

  private View viewRlHomeType;

  private View viewRlPopulation;

  private View viewRlIncome;

  private View viewRlPerIncome;

  private View viewRlAmount;

  private View viewRlProve;

  @UiThread
  public GreenChannelInformationFragment_ViewBinding(GreenChannelInformationFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the id is missing from
    // the layout or has another type.
    target.tvRegisterType = Utils.findRequiredViewAsType(source, R.id.tvRegisterType, "field 'tvRegisterType'", TextView.class);
    target.tvHomeType = Utils.findRequiredViewAsType(source, R.id.tvHomeType, "field 'tvHomeType'", TextView.class);
    target.tvPopulation = Utils.findRequiredViewAsType(source, R.id.tvPopulation, "field 'tvPopulation'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    target.tvPerIncome = Utils.findRequiredViewAsType(source, R.id.tvPerIncome, "field 'tvPerIncome'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.ivProve = Utils.findRequiredViewAsType(source, R.id.iv_prove, "field 'ivProve'", ImageView.class);
    target.ivProveArrow = Utils.findRequiredViewAsType(source, R.id.iv_prove_arrow, "field 'ivProveArrow'", ImageView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.etExplain, "field 'etExplain'", EditText.class);
    // The next-step button is both a bound field and a click source, so it is found once and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.btNestStep, "field 'btNestStep' and method 'onViewClicked'");
    target.btNestStep = Utils.castView(view, R.id.btNestStep, "field 'btNestStep'", Button.class);
    viewBtNestStep = view;
    // The debouncing listener drops a click that follows another too quickly, so a rapid double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The row containers are not fields on the fragment; only their click listener is bound.
    view = Utils.findRequiredView(source, R.id.rlRegisterType, "method 'onViewClicked'");
    viewRlRegisterType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHomeType, "method 'onViewClicked'");
    viewRlHomeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPopulation, "method 'onViewClicked'");
    viewRlPopulation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIncome, "method 'onViewClicked'");
    viewRlIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPerIncome, "method 'onViewClicked'");
    viewRlPerIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAmount, "method 'onViewClicked'");
    viewRlAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlProve, "method 'onViewClicked'");
    viewRlProve = view;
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
    GreenChannelInformationFragment target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call sees null and throws.
    this.target = null;

    // Nulling the view fields stops the fragment from holding on to the old layout after its views
    // are destroyed.
    target.tvRegisterType = null;
    target.tvHomeType = null;
    target.tvPopulation = null;
    target.tvIncome = null;
    target.tvPerIncome = null;
    target.tvAmount = null;
    target.ivProve = null;
    target.ivProveArrow = null;
    target.etExplain = null;
    target.btNestStep = null;

    // Detaching each listener drops the reference back to the fragment that each click handler
    // holds.
    viewBtNestStep.setOnClickListener(null);
    viewBtNestStep = null;
    viewRlRegisterType.setOnClickListener(null);
    viewRlRegisterType = null;
    viewRlHomeType.setOnClickListener(null);
    viewRlHomeType = null;
    viewRlPopulation.setOnClickListener(null);
    viewRlPopulation = null;
    viewRlIncome.setOnClickListener(null);
    viewRlIncome = null;
    viewRlPerIncome.setOnClickListener(null);
    viewRlPerIncome = null;
    viewRlAmount.setOnClickListener(null);
    viewRlAmount = null;
    viewRlProve.setOnClickListener(null);
    viewRlProve = null;
  }
}
