/*
 * Connects CircleReleasePicOrVideoActivity to its layout. It finds the views by id, assigns the
 * four annotated fields and routes taps on the publish button, the add-video area and the mention
 * row to Onclick. Each tap passes through a debouncing listener. unbind reverses this by clearing
 * the fields and the three listeners, and it may run only once.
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

public class CircleReleasePicOrVideoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CircleReleasePicOrVideoActivity target;

    /**
     * Kept here so that unbind can remove the click listeners, including those on views that have
     * no field in the activity.
     */
    private View reTvRightView;
    private View addVideoView;
    private View rlMentionView;

    @UiThread
    public CircleReleasePicOrVideoActivity_ViewBinding(CircleReleasePicOrVideoActivity target) {
        // Binds against the window's decor view, so the content view must already be set or the
        // required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleReleasePicOrVideoActivity_ViewBinding(final CircleReleasePicOrVideoActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and the method so that a missing view fails with a
        // readable message.
        view = Utils.findRequiredView(source, R.id.re_tv_right, "field 'reTvRight' and method 'Onclick'");
        target.reTvRight = Utils.castView(view, R.id.re_tv_right, "field 'reTvRight'", RelativeLayout.class);
        reTvRightView = view;
        // Debouncing drops taps that repeat too quickly, which keeps a double tap on publish from
        // starting two upload chains.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.imgVideo = Utils.findRequiredViewAsType(source, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // This view only gets a click listener and no activity field; the same holds for
        // rl_mention.
        view = Utils.findRequiredView(source, R.id.addVideo, "method 'Onclick'");
        addVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mention, "method 'Onclick'");
        rlMentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleReleasePicOrVideoActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reTvRight = null;
        target.etContent = null;
        target.imgVideo = null;
        target.recyclerView = null;

        // Removing the listeners drops their references to the target activity, so the views no
        // longer hold it.
        reTvRightView.setOnClickListener(null);
        reTvRightView = null;
        addVideoView.setOnClickListener(null);
        addVideoView = null;
        rlMentionView.setOnClickListener(null);
        rlMentionView = null;
    }
}
