/*
 * Connects the layout's views to the information fragment's fields by id. It also routes clicks on
 * the address row, the next-step button and the handheld-photo row to the fragment's
 * onViewClicked. unbind later clears the fields and removes those listeners.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class SelectNumberInformationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind sets it to null, and a second unbind throws.
   */
  private SelectNumberInformationFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View rlAdressView;

  private View btNestStepView;

  private View rlHandCardView;

  @UiThread
  public SelectNumberInformationFragment_ViewBinding(final SelectNumberInformationFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // the exception message.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.cbSc = Utils.findRequiredViewAsType(source, R.id.cb_sc, "field 'cbSc'", CheckBox.class);
    target.cbHm = Utils.findRequiredViewAsType(source, R.id.cb_hm, "field 'cbHm'", CheckBox.class);
    // A view that has both a field and a click handler is looked up once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.rl_adress, "field 'rlAdress' and method 'onViewClicked'");
    target.rlAdress = Utils.castView(view, R.id.rl_adress, "field 'rlAdress'", RelativeLayout.class);
    rlAdressView = view;
    // Debounced, so a fast double tap reaches onViewClicked only once; this keeps the next-step
    // button from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", TextView.class);
    target.ivPositive = Utils.findRequiredViewAsType(source, R.id.iv_positive, "field 'ivPositive'", ImageView.class);
    target.ivOpposite = Utils.findRequiredViewAsType(source, R.id.iv_opposite, "field 'ivOpposite'", ImageView.class);
    target.ivHandCard = Utils.findRequiredViewAsType(source, R.id.iv_handCard, "field 'ivHandCard'", ImageView.class);
    target.ivHandCardAr = Utils.findRequiredViewAsType(source, R.id.iv_handCardAr, "field 'ivHandCardAr'", ImageView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btNestStep, "field 'btNestStep' and method 'onViewClicked'");
    target.btNestStep = Utils.castView(view, R.id.btNestStep, "field 'btNestStep'", Button.class);
    btNestStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The handheld-photo row has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.rl_handCard, "method 'onViewClicked'");
    rlHandCardView = view;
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
    // A local copy lets the fields be cleared after this.target is already null.
    SelectNumberInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.cbSc = null;
    target.cbHm = null;
    target.rlAdress = null;
    target.tvAdress = null;
    target.ivPositive = null;
    target.ivOpposite = null;
    target.ivHandCard = null;
    target.ivHandCardAr = null;
    target.cbAgree = null;
    target.btNestStep = null;

    // Removing the listeners drops their references to the fragment, which would otherwise stay
    // reachable from the views.
    rlAdressView.setOnClickListener(null);
    rlAdressView = null;
    btNestStepView.setOnClickListener(null);
    btNestStepView = null;
    rlHandCardView.setOnClickListener(null);
    rlHandCardView = null;
  }
}
