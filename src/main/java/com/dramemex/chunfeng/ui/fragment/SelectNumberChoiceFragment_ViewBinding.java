/*
 * Binds SelectNumberChoiceFragment's views and routes four clicks to its onViewClicked, then
 * undoes all of it in unbind. The constructor fills the fragment's fields from the source layout
 * and keeps each clickable view so unbind can detach its listener. unbind may run once; a second
 * call throws because target is already null.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class SelectNumberChoiceFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where null marks the bindings as already released.
   */
  private SelectNumberChoiceFragment target;

  private View btRefreshView;

  private View btNestStepView;

  private View contentView;

  private View btSearchView;

  @UiThread
  public SelectNumberChoiceFragment_ViewBinding(final SelectNumberChoiceFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or has another view type;
    // the quoted text names the field in that error.
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btRefresh, "field 'btRefresh' and method 'onViewClicked'");
    target.btRefresh = Utils.castView(view, R.id.btRefresh, "field 'btRefresh'", TextView.class);
    btRefreshView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap triggers one
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNestStep, "field 'btNestStep' and method 'onViewClicked'");
    target.btNestStep = Utils.castView(view, R.id.btNestStep, "field 'btNestStep'", Button.class);
    btNestStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // content and bt_search have no fields in the fragment, so only their listeners are wired and
    // their views remembered.
    view = Utils.findRequiredView(source, R.id.content, "method 'onViewClicked'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    btSearchView = view;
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
    SelectNumberChoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners removed so the views no longer reach the fragment after
    // unbinding.
    target.etKey = null;
    target.recyclerView = null;
    target.btRefresh = null;
    target.btNestStep = null;

    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
    btNestStepView.setOnClickListener(null);
    btNestStepView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
  }
}
