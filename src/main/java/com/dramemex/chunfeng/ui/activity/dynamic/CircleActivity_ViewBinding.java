/*
 * Looks up CircleActivity's views inside a root view, stores them in the activity's fields, and
 * sends clicks on the send icon and the right-hand header view to the activity's OnClick. The
 * one-argument constructor uses the window's decor view as that root. unbind may run only once
 * after construction: it clears target, nulls the activity's fields and detaches both listeners,
 * so a second call throws.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anhx.smartrefreshlibrary.refreshlayout.SmartRefreshLayout;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.EmptyRecyclerView;

public class CircleActivity_ViewBinding implements Unbinder {
  private CircleActivity target;

  private View sendIvView;

  private View reImRightView;

  @UiThread
  public CircleActivity_ViewBinding(CircleActivity target) {
    // Uses the decor view so ids are searched across the whole window; the content view must
    // already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleActivity_ViewBinding(final CircleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing from
    // source or the view has another class; the first failure ends the constructor.
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", EmptyRecyclerView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.bodyLayout, "field 'bodyLayout'", FrameLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'editText'", EditText.class);
    target.edittextbody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'edittextbody'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sendIv, "method 'OnClick'");
    // Kept in a field so unbind can remove the listener; the local variable is reused for the next
    // lookup.
    sendIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same OnClick, so the activity must tell them apart by view
        // id.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_im_right, "method 'OnClick'");
    reImRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleActivity target = this.target;
    // Reading target into a local and clearing the field first makes a repeated unbind fail at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.tvTitle = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.bodyLayout = null;
    target.editText = null;
    target.edittextbody = null;

    sendIvView.setOnClickListener(null);
    sendIvView = null;
    reImRightView.setOnClickListener(null);
    reImRightView = null;
  }
}
