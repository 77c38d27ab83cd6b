/*
 * Connects GreenChannelParentFragment to its inflated layout. The constructor looks up the six
 * text views and the button by id in source and writes them into the fragment's fields. It then
 * puts a debouncing click listener on seven views, each forwarding to onViewClicked, which
 * branches on the view id. The viewNNN fields keep those views so that unbind can remove their
 * listeners, and unbind clears everything it set and may run only once.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class GreenChannelParentFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private GreenChannelParentFragment target;

  /**
   * These references exist only for unbind; the rl row views have no field on the fragment.
   */
  private View view2131296909;

  private View view2131296889;

  private View view2131296907;

  private View view2131296911;

  private View view2131296894;

  private View view2131296913;

  private View view2131296347;

  @UiThread
  public GreenChannelParentFragment_ViewBinding(final GreenChannelParentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout and the fields must agree.
    target.tvParentsName = Utils.findRequiredViewAsType(source, R.id.tvParentsName, "field 'tvParentsName'", TextView.class);
    target.tvAppellation = Utils.findRequiredViewAsType(source, R.id.tvAppellation, "field 'tvAppellation'", TextView.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tvOccupation, "field 'tvOccupation'", TextView.class);
    target.tvPolitical = Utils.findRequiredViewAsType(source, R.id.tvPolitical, "field 'tvPolitical'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    // btNestStep is both a field and a click target, so its view is found once, then cast and
    // stored, and then given a listener.
    view = Utils.findRequiredView(source, R.id.btNestStep, "field 'btNestStep' and method 'onViewClicked'");
    target.btNestStep = Utils.castView(view, R.id.btNestStep, "field 'btNestStep'", Button.class);
    view2131296347 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, which limits
    // duplicate requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rl rows only need click listeners, so they are found but not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.rlParentsName, "method 'onViewClicked'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAppellation, "method 'onViewClicked'");
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOccupation, "method 'onViewClicked'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPolitical, "method 'onViewClicked'");
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCompany, "method 'onViewClicked'");
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPosition, "method 'onViewClicked'");
    view2131296913 = view;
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
    GreenChannelParentFragment target = this.target;
    // A second unbind throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references to views of the released layout.
    target.tvParentsName = null;
    target.tvAppellation = null;
    target.tvOccupation = null;
    target.tvPolitical = null;
    target.tvCompany = null;
    target.tvPosition = null;
    target.btNestStep = null;

    // Removing each listener breaks the view's link to the fragment, which runs through the
    // anonymous listener.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
  }
}
