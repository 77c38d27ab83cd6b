/*
 * Binds SelectNumberDisplayFragment's seven display views and its finish button, whose clicks go
 * to the fragment's OnClick, and releases them again in unbind. unbind may run once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class SelectNumberDisplayFragment_ViewBinding implements Unbinder {
  private SelectNumberDisplayFragment target;

  private View btFinishView;

  @UiThread
  public SelectNumberDisplayFragment_ViewBinding(final SelectNumberDisplayFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another view type; the quoted
    // text names the field in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", TextView.class);
    target.rlAdress = Utils.findRequiredViewAsType(source, R.id.rlAdress, "field 'rlAdress'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btFinish, "field 'btFinish' and method 'OnClick'");
    target.btFinish = Utils.castView(view, R.id.btFinish, "field 'btFinish'", Button.class);
    btFinishView = view;
    // Debounced, so a quick double tap does not call OnClick twice.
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
    SelectNumberDisplayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvType = null;
    target.tvAdress = null;
    target.rlAdress = null;
    target.btFinish = null;

    // Removing the listener drops the click path back to the fragment before the view reference is
    // cleared.
    btFinishView.setOnClickListener(null);
    btFinishView = null;
  }
}
