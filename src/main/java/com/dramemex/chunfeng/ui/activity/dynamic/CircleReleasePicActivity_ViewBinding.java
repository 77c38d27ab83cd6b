/*
 * Finds CircleReleasePicActivity's publish button, content box and two grids in a root view,
 * assigns them to the activity's fields, and sends clicks on the mention row to OnClick. The
 * one-argument constructor searches the window's decor view. unbind clears those fields and the
 * mention row's listener and may run only once; a second call throws.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class CircleReleasePicActivity_ViewBinding implements Unbinder {
  private CircleReleasePicActivity target;

  private View rlMentionView;

  @UiThread
  public CircleReleasePicActivity_ViewBinding(CircleReleasePicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleReleasePicActivity_ViewBinding(final CircleReleasePicActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws IllegalStateException naming the field; the
    // target fields are package-private so this class can assign them directly.
    target.reTvRight = Utils.findRequiredViewAsType(source, R.id.re_tv_right, "field 'reTvRight'", RelativeLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewMention = Utils.findRequiredViewAsType(source, R.id.recyclerViewMention, "field 'recyclerViewMention'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_mention, "method 'OnClick'");
    rlMentionView = view;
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
    CircleReleasePicActivity target = this.target;
    // Clearing target before anything else makes any later call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reTvRight = null;
    target.etContent = null;
    target.recyclerView = null;
    target.recyclerViewMention = null;

    rlMentionView.setOnClickListener(null);
    rlMentionView = null;
  }
}
