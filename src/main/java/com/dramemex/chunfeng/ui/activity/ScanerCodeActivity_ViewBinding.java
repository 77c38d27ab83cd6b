/*
 * Binds ScanerCodeActivity's title text view by id and sends clicks on the album button to its
 * onClick. unbind clears the field and the listener, and it throws if called twice.
 */
package com.dramemex.chunfeng.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;

public class ScanerCodeActivity_ViewBinding implements Unbinder {
  private ScanerCodeActivity target;

  private View viewBtAlbum;

  @UiThread
  public ScanerCodeActivity_ViewBinding(ScanerCodeActivity target) {
    // Uses the window's decor view, so it needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanerCodeActivity_ViewBinding(final ScanerCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The album button is not stored in any activity field; only its listener is attached, so the
    // view is kept in viewBtAlbum for unbind.
    view = Utils.findRequiredView(source, R.id.btAlbum, "method 'onClick'");
    viewBtAlbum = view;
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
    ScanerCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewBtAlbum.setOnClickListener(null);
    viewBtAlbum = null;
  }
}
