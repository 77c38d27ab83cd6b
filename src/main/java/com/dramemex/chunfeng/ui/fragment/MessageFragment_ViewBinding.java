/*
 * Binds MessageFragment's six cfs and sc text fields, its title, RecyclerView and
 * SmartRefreshLayout to an inflated layout and routes clicks on four views to target.onClick.
 * reRight and content are both fields and click targets, while ll_cfs and ll_sc are click targets
 * only. unbind nulls the eleven fields and detaches the four listeners, and only one call is
 * allowed.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.anhx.smartrefreshlibrary.refreshlayout.SmartRefreshLayout;
import com.dramemex.chunfeng.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Saved click targets let unbind detach the listeners after the matching fields have been
   * nulled.
   */
  private View viewReImRight;

  private View viewContent;

  private View viewLlCfs;

  private View viewLlSc;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the snake_case ids map
    // to camelCase fields.
    target.tvCfsDate = Utils.findRequiredViewAsType(source, R.id.tv_cfs_date, "field 'tvCfsDate'", TextView.class);
    target.tvScDate = Utils.findRequiredViewAsType(source, R.id.tv_sc_date, "field 'tvScDate'", TextView.class);
    target.tvCfsMsg = Utils.findRequiredViewAsType(source, R.id.tv_cfs_msg, "field 'tvCfsMsg'", TextView.class);
    target.tvScMsg = Utils.findRequiredViewAsType(source, R.id.tv_sc_msg, "field 'tvScMsg'", TextView.class);
    target.tvCfsNum = Utils.findRequiredViewAsType(source, R.id.tv_cfs_num, "field 'tvCfsNum'", TextView.class);
    target.tvScNum = Utils.findRequiredViewAsType(source, R.id.tv_sc_num, "field 'tvScNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The id refreshLayout maps to the field mRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The id re_im_right is stored in the field reRight, and a click passes this same view to
    // onClick.
    view = Utils.findRequiredView(source, R.id.re_im_right, "field 'reRight' and method 'onClick'");
    target.reRight = Utils.castView(view, R.id.re_im_right, "field 'reRight'", RelativeLayout.class);
    viewReImRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // content is itself clickable and forwards to the same onClick as the other three views, so
    // onClick must branch on the view id.
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onClick'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", RelativeLayout.class);
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_cfs and ll_sc have no fragment fields; the saved views here are their only references.
    view = Utils.findRequiredView(source, R.id.ll_cfs, "method 'onClick'");
    viewLlCfs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sc, "method 'onClick'");
    viewLlSc = view;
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
    MessageFragment target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCfsDate = null;
    target.tvScDate = null;
    target.tvCfsMsg = null;
    target.tvScMsg = null;
    target.tvCfsNum = null;
    target.tvScNum = null;
    target.content = null;
    target.tvTitle = null;
    target.reRight = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;

    // Removing each listener drops the anonymous class's hold on the fragment.
    viewReImRight.setOnClickListener(null);
    viewReImRight = null;

    viewContent.setOnClickListener(null);
    viewContent = null;

    viewLlCfs.setOnClickListener(null);
    viewLlCfs = null;

    viewLlSc.setOnClickListener(null);
    viewLlSc = null;
  }
}
