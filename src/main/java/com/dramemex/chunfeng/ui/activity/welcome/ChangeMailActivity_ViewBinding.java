/*
 * Wires ChangeMailActivity to its layout. The two-argument constructor finds the title, right-hand
 * text, area text and address field by id. It also attaches debounced click listeners to the save
 * container and the area row, and both forward to onViewClicked. The views that carry listeners
 * are kept in fields so that unbind can detach the listeners after nulling the activity's fields.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;

public class ChangeMailActivity_ViewBinding implements Unbinder {
  private ChangeMailActivity target;

  private View viewReTvRight;

  private View viewRlArea;

  @UiThread
  public ChangeMailActivity_ViewBinding(ChangeMailActivity target) {
    // Binding against the window's decor view reaches every id in the activity's content, so it
    // has to run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMailActivity_ViewBinding(final ChangeMailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etAdress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'etAdress'", EditText.class);
    // The save container is both a bound field and a click source, so it is looked up once, cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.re_tv_right, "field 'reTvRight' and method 'onViewClicked'");
    target.reTvRight = Utils.castView(view, R.id.re_tv_right, "field 'reTvRight'", RelativeLayout.class);
    viewReTvRight = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick passes the view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The area row has no field on the activity; it is kept only in viewRlArea so unbind can reach
    // it.
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'onViewClicked'");
    viewRlArea = view;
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
    ChangeMailActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.reTvRight = null;
    target.tvArea = null;
    target.etAdress = null;

    // Removing the listeners drops the activity reference each anonymous listener captured.
    viewReTvRight.setOnClickListener(null);
    viewReTvRight = null;

    viewRlArea.setOnClickListener(null);
    viewRlArea = null;
  }
}
