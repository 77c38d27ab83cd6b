/*
 * Connects FastLoginFragment's fields to views in a layout and routes clicks on the clear button
 * and the chronometer to onViewClicked, which switches on the view id. Both listeners are
 * DebouncingOnClickListener instances, which ignore further clicks until a reset posted to the
 * main thread has run. The clicked views are kept so that unbind can detach their listeners after
 * nulling the fields.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class FastLoginFragment_ViewBinding implements Unbinder {
  private FastLoginFragment target;

  /**
   * The clear button, kept only so unbind can remove its listener.
   */
  private View view2131296340;

  /**
   * The chronometer, kept for the same reason.
   */
  private View view2131296401;

  @UiThread
  public FastLoginFragment_ViewBinding(final FastLoginFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // findRequiredView fails if the id is missing, and castView fails if the view has another
    // type.
    view = Utils.findRequiredView(source, R.id.btClear, "field 'btClear' and method 'onViewClicked'");
    target.btClear = Utils.castView(view, R.id.btClear, "field 'btClear'", ImageButton.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chronometer, "field 'chronometer' and method 'onViewClicked'");
    target.chronometer = Utils.castView(view, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    view2131296401 = view;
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
    FastLoginFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btClear = null;
    target.chronometer = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // fragment.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}
