/*
 * Binds PsdLoginFragment's account and password fields and clear button to an inflated layout and
 * routes clicks on btClear and tv_forget to onViewClicked, which tells them apart by id. unbind
 * reverses this and may run only once.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;

public class PsdLoginFragment_ViewBinding implements Unbinder {
  private PsdLoginFragment target;

  private View viewBtClear;

  /**
   * tv_forget has no fragment field, so this reference is the only way unbind can reach its
   * listener.
   */
  private View viewTvForget;

  @UiThread
  public PsdLoginFragment_ViewBinding(final PsdLoginFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the error message.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btClear, "field 'btClear' and method 'onViewClicked'");
    target.btClear = Utils.castView(view, R.id.btClear, "field 'btClear'", ImageButton.class);
    viewBtClear = view;
    // Debouncing ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    viewTvForget = view;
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
    PsdLoginFragment target = this.target;
    // Throws on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, checkAccount sees null fields and returns without calling back.
    target.etAccount = null;
    target.etPassword = null;
    target.btClear = null;

    viewBtClear.setOnClickListener(null);
    viewBtClear = null;

    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
  }
}
