/*
 * Binds MeFragment's header, title bar, scroll view and profile fields to an inflated layout and
 * attaches a click listener to each of fifteen views. All fifteen listeners forward to
 * target.onClick, so that method must tell the views apart by id. Three of the clickable views,
 * rlToSports, rlToExamine and userIcon, are also stored as fragment fields; the others are reached
 * only through the private references here. unbind clears the eleven fragment fields, then
 * detaches and drops every listener, and may be called only once.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.ArcView;
import com.dramemex.chunfeng.ui.weight.GradationScrollView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind nulls it first and treats null as the sign that unbinding already
   * happened.
   */
  private MeFragment target;

  /**
   * Each of these view fields holds one clicked view so unbind can remove its listener, including
   * the views the fragment keeps no field for.
   */
  private View viewAuthentication;

  private View viewRlWallet;

  private View viewRlAlbum;

  private View viewRlCollection;

  private View viewRlOnlineService;

  private View viewRlEmoji;

  private View viewRlPrivacy;

  private View viewRlToScan;

  private View viewRlSet;

  private View viewRlToServices;

  private View viewRlUserInfo;

  private View viewRlToSport;

  private View viewRlToSports;

  private View viewRlToExamine;

  private View viewUserIcon;

  /**
   * Must be given the fragment's inflated root, and every id listed below must be present in it.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws if the id is missing from source or the view has another type,
    // and the quoted description is used in that error.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userNum = Utils.findRequiredViewAsType(source, R.id.userNum, "field 'userNum'", TextView.class);
    // header_layout must be an ArcView in the layout, not a plain layout, or the type check fails.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", ArcView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    // The layout id scrollview is lowercase while the field is scrollView; each name must stay as
    // written on its own side.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", GradationScrollView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    // rlToExamineLine is bound as a plain View, so any view type in the layout satisfies it.
    target.rlToExamineLine = Utils.findRequiredViewAsType(source, R.id.rlToExamineLine, "field 'rlToExamineLine'", View.class);
    // authentication is clickable but has no fragment field, so viewAuthentication is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.authentication, "method 'onClick'");
    viewAuthentication = view;
    // Debouncing ignores further clicks until the current one has been handled, which stops a
    // double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the other listeners, this one passes the clicked view itself, so onClick receives the
    // view whose id it must match.
    view = Utils.findRequiredView(source, R.id.rlWallet, "method 'onClick'");
    viewRlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAlbum, "method 'onClick'");
    viewRlAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCollection, "method 'onClick'");
    viewRlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOnlineService, "method 'onClick'");
    viewRlOnlineService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEmoji, "method 'onClick'");
    viewRlEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPrivacy, "method 'onClick'");
    viewRlPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlToScan, "method 'onClick'");
    viewRlToScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSet, "method 'onClick'");
    viewRlSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlToServices, "method 'onClick'");
    viewRlToServices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is rl_userInfo even though the saved field is viewRlUserInfo, so onClick must
    // compare against R.id.rl_userInfo.
    view = Utils.findRequiredView(source, R.id.rl_userInfo, "method 'onClick'");
    viewRlUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlToSport and rlToSports are two different ids with separate listeners; only rlToSports is
    // also a fragment field.
    view = Utils.findRequiredView(source, R.id.rlToSport, "method 'onClick'");
    viewRlToSport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For a view that is both a field and a click target, findRequiredView runs once and castView
    // then checks its type, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.rlToSports, "field 'rlToSports' and method 'onClick'");
    target.rlToSports = Utils.castView(view, R.id.rlToSports, "field 'rlToSports'", RelativeLayout.class);
    viewRlToSports = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlToExamine, "field 'rlToExamine' and method 'onClick'");
    target.rlToExamine = Utils.castView(view, R.id.rlToExamine, "field 'rlToExamine'", RelativeLayout.class);
    viewRlToExamine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // userIcon is looked up as any View for the listener and cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'onClick'");
    target.userIcon = Utils.castView(view, R.id.userIcon, "field 'userIcon'", ImageView.class);
    viewUserIcon = view;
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
    MeFragment target = this.target;
    // Throws on a second call, since the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views once unbind has run.
    target.userIcon = null;
    target.userName = null;
    target.userNum = null;
    target.rlToSports = null;
    target.headerLayout = null;
    target.tvTitle = null;
    target.layoutTitle = null;
    target.scrollView = null;
    target.content = null;
    target.rlToExamine = null;
    target.rlToExamineLine = null;

    // Listeners are removed through the saved references because most of these views have no
    // fragment field left to reach them by.
    viewAuthentication.setOnClickListener(null);
    viewAuthentication = null;

    viewRlWallet.setOnClickListener(null);
    viewRlWallet = null;

    viewRlAlbum.setOnClickListener(null);
    viewRlAlbum = null;

    viewRlCollection.setOnClickListener(null);
    viewRlCollection = null;

    viewRlOnlineService.setOnClickListener(null);
    viewRlOnlineService = null;

    viewRlEmoji.setOnClickListener(null);
    viewRlEmoji = null;

    viewRlPrivacy.setOnClickListener(null);
    viewRlPrivacy = null;

    viewRlToScan.setOnClickListener(null);
    viewRlToScan = null;

    viewRlSet.setOnClickListener(null);
    viewRlSet = null;

    viewRlToServices.setOnClickListener(null);
    viewRlToServices = null;

    viewRlUserInfo.setOnClickListener(null);
    viewRlUserInfo = null;

    viewRlToSport.setOnClickListener(null);
    viewRlToSport = null;

    viewRlToSports.setOnClickListener(null);
    viewRlToSports = null;

    viewRlToExamine.setOnClickListener(null);
    viewRlToExamine = null;

    viewUserIcon.setOnClickListener(null);
    viewUserIcon = null;
  }
}
