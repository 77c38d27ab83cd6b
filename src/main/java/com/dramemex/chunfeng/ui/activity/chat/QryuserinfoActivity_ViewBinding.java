/*
 * Binds QryuserinfoActivity's four display views and its add button, and sends the button's clicks
 * to onViewClicked; unbind clears all of them. The one-argument constructor searches the
 * activity's decor view.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class QryuserinfoActivity_ViewBinding implements Unbinder {
  private QryuserinfoActivity target;

  private View view2131296339;

  @UiThread
  public QryuserinfoActivity_ViewBinding(QryuserinfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QryuserinfoActivity_ViewBinding(final QryuserinfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    // btAdd is both an injected field and a click source. It is looked up once, cast to Button for
    // the field, and kept in view2131296339 so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btAdd, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = Utils.castView(view, R.id.btAdd, "field 'btAdd'", Button.class);
    view2131296339 = view;
    // Debounced so quick repeat taps are ignored. The clicked view is not passed on, because
    // onViewClicked takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QryuserinfoActivity target = this.target;
    // Clearing target first makes a repeated unbind throw. Nulling the fields and the listener
    // stops the views from holding on to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvNum = null;
    target.btAdd = null;

    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
