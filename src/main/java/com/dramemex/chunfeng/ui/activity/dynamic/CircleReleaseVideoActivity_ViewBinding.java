/*
 * Connects CircleReleaseVideoActivity to its layout by filling the four annotated fields from
 * views found under the source view. It routes taps on the publish, add-video and mention views
 * through DebouncingOnClickListener to Onclick. The three clickable views are kept so that unbind
 * can detach their listeners, and unbind also nulls the fields and may run only once.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class CircleReleaseVideoActivity_ViewBinding implements Unbinder {
  private CircleReleaseVideoActivity target;

  private View reTvRightView;

  private View addVideoView;

  private View rlMentionView;

  @UiThread
  public CircleReleaseVideoActivity_ViewBinding(CircleReleaseVideoActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleReleaseVideoActivity_ViewBinding(final CircleReleaseVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.re_tv_right, "field 'reTvRight' and method 'Onclick'");
    target.reTvRight = Utils.castView(view, R.id.re_tv_right, "field 'reTvRight'", RelativeLayout.class);
    // Kept only so that unbind can remove the listener.
    reTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The add-video and mention views are click targets only and are not stored in activity
    // fields.
    view = Utils.findRequiredView(source, R.id.addVideo, "method 'Onclick'");
    addVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mention, "method 'Onclick'");
    rlMentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleReleaseVideoActivity target = this.target;
    // target is nulled on the first call, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reTvRight = null;
    target.etContent = null;
    target.imgVideo = null;
    target.recyclerView = null;

    // The listeners are removed so that the views no longer hold the inner listener objects that
    // refer to the activity.
    reTvRightView.setOnClickListener(null);
    reTvRightView = null;
    addVideoView.setOnClickListener(null);
    addVideoView = null;
    rlMentionView.setOnClickListener(null);
    rlMentionView = null;
  }
}
