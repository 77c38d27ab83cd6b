/*
 * Binds EmoticonDetailsActivity's title, grid and operate button, and routes button clicks to its
 * onClick; unbind reverses both and throws if called a second time.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;

public class EmoticonDetailsActivity_ViewBinding implements Unbinder {
  private EmoticonDetailsActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the button.
   */
  private View viewBtOperate;

  @UiThread
  public EmoticonDetailsActivity_ViewBinding(EmoticonDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmoticonDetailsActivity_ViewBinding(final EmoticonDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The button is looked up once and used twice: it is cast into the btOperate field and given
    // the click listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.btOperate, "field 'btOperate' and method 'onClick'");
    target.btOperate = Utils.castView(view, R.id.btOperate, "field 'btOperate'", Button.class);
    viewBtOperate = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not reach
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmoticonDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.btOperate = null;

    // Detaching the listener stops the button from keeping a reference to the activity after
    // unbind.
    viewBtOperate.setOnClickListener(null);
    viewBtOperate = null;
  }
}
