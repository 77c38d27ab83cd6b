/*
 * Connects ForgetPsdActivity to its layout. The constructor looks up et_account, btClear and
 * btSend under the source view, casts each to its field's type, and attaches debouncing click
 * listeners on btClear, btSend and container that all call onViewClicked. The three clicked views
 * are kept in fields so unbind can detach their listeners. unbind clears the activity's fields and
 * works once; a second call throws IllegalStateException.
 */
package com.dramemex.chunfeng.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class ForgetPsdActivity_ViewBinding implements Unbinder {
  private ForgetPsdActivity target;

  private View view2131296340;

  private View view2131296354;

  private View view2131296427;

  @UiThread
  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target) {
    // The one-argument form searches the activity's whole window, using its decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPsdActivity_ViewBinding(final ForgetPsdActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing id or a view of the wrong type makes the lookup throw,
    // and the quoted text names the field in that error.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btClear, "field 'btClear' and method 'onViewClicked'");
    target.btClear = Utils.castView(view, R.id.btClear, "field 'btClear'", ImageButton.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSend, "field 'btSend' and method 'onViewClicked'");
    target.btSend = Utils.castView(view, R.id.btSend, "field 'btSend'", Button.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // container has no field in the activity; it is looked up only to attach the click listener
    // and is kept only so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.container, "method 'onViewClicked'");
    view2131296427 = view;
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
    ForgetPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated unbind hit the check above.
    this.target = null;

    target.etAccount = null;
    target.btClear = null;
    target.btSend = null;

    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
