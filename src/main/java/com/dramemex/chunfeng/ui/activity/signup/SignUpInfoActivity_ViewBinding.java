/*
 * Connects the sign-up info screen's views to fields of SignUpInfoActivity and sends clicks on
 * nine views to the activity's single OnClick method. unbind undoes all of this. The constructor
 * looks up each view by id under a root view, and ButterKnife's Utils throws, naming the quoted
 * field or method, when a view is missing or has the wrong type. Each view that gets a listener is
 * also kept in a private field here, so unbind can detach the listener later. The binding is meant
 * to be built once and unbound once; a second unbind throws IllegalStateException.
 */
package com.dramemex.chunfeng.ui.activity.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class SignUpInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private SignUpInfoActivity target;

  /**
   * This field and the View fields below it hold only views that were given a click listener here,
   * so unbind can remove each listener.
   */
  private View sidcardImgView;

  private View teacheringWayIdView;

  private View teacheringPlaceIdView;

  private View signupBtnView;

  private View teacheringTimeIdView;

  /**
   * idcard_img, course_id, course_level_id and cate_id get a listener but no activity field, so
   * these references are the only way to clear their listeners.
   */
  private View idcardImgView;

  private View courseIdView;

  private View courseLevelIdView;

  private View cateIdView;

  @UiThread
  public SignUpInfoActivity_ViewBinding(SignUpInfoActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpInfoActivity_ViewBinding(final SignUpInfoActivity target, View source) {
    this.target = target;

    // Reused for each click-bound view, which is first found as a plain View and then cast, so one
    // lookup serves both the field and the listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mSignupIdcardGroup = Utils.findRequiredViewAsType(source, R.id.signup_idcard_group, "field 'mSignupIdcardGroup'", RadioGroup.class);
    target.mSignupIdcardStu = Utils.findRequiredViewAsType(source, R.id.signup_idcard_stu, "field 'mSignupIdcardStu'", RadioButton.class);
    target.mSignupIdcardJob = Utils.findRequiredViewAsType(source, R.id.signup_idcard_job, "field 'mSignupIdcardJob'", RadioButton.class);
    target.mSignupSname = Utils.findRequiredViewAsType(source, R.id.signup_sname, "field 'mSignupSname'", TextView.class);
    target.mSignupSidcard = Utils.findRequiredViewAsType(source, R.id.signup_sidcard, "field 'mSignupSidcard'", TextView.class);
    target.mEtSidcard = Utils.findRequiredViewAsType(source, R.id.et_sidcard, "field 'mEtSidcard'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.sidcard_img, "field 'mSidcardImg' and method 'OnClick'");
    target.mSidcardImg = Utils.castView(view, R.id.sidcard_img, "field 'mSidcardImg'", ImageView.class);
    sidcardImgView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still pending, so a fast double tap on any of these views reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same OnClick, so the activity must tell
        // the views apart by their id.
        target.OnClick(p0);
      }
    });
    target.mSidcardView = Utils.findRequiredView(source, R.id.sidcard_view, "field 'mSidcardView'");
    target.mEtCourse = Utils.findRequiredViewAsType(source, R.id.et_course, "field 'mEtCourse'", TextView.class);
    target.mEtCourseLevel = Utils.findRequiredViewAsType(source, R.id.et_course_level, "field 'mEtCourseLevel'", TextView.class);
    target.mEtCate = Utils.findRequiredViewAsType(source, R.id.et_cate, "field 'mEtCate'", TextView.class);
    target.mTeacheringWay = Utils.findRequiredViewAsType(source, R.id.signup_teaching_way, "field 'mTeacheringWay'", TextView.class);
    target.mEtTeacheringWay = Utils.findRequiredViewAsType(source, R.id.et_teaching_way, "field 'mEtTeacheringWay'", TextView.class);
    target.mTeacheringWayView = Utils.findRequiredView(source, R.id.teaching_way_view, "field 'mTeacheringWayView'");
    view = Utils.findRequiredView(source, R.id.teaching_way_id, "field 'mTeacheringWayId' and method 'OnClick'");
    target.mTeacheringWayId = Utils.castView(view, R.id.teaching_way_id, "field 'mTeacheringWayId'", ImageView.class);
    teacheringWayIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtTeacheringPlace = Utils.findRequiredViewAsType(source, R.id.et_teaching_place, "field 'mEtTeacheringPlace'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
    target.mEtSname = Utils.findRequiredViewAsType(source, R.id.et_sname, "field 'mEtSname'", EditText.class);
    target.mSignupTeacheringPlace = Utils.findRequiredViewAsType(source, R.id.signup_teaching_place, "field 'mSignupTeacheringPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teaching_place_id, "field 'mTeacheringPlaceId' and method 'OnClick'");
    target.mTeacheringPlaceId = Utils.castView(view, R.id.teaching_place_id, "field 'mTeacheringPlaceId'", ImageView.class);
    teacheringPlaceIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTeacheringPlaceView = Utils.findRequiredView(source, R.id.teaching_place_view, "field 'mTeacheringPlaceView'");
    view = Utils.findRequiredView(source, R.id.signup_btn, "field 'mSignupBtn' and method 'OnClick'");
    // The sign-up button is cast to TextView, unlike the other clickable ImageViews, so the layout
    // must declare it as a TextView or a subclass.
    target.mSignupBtn = Utils.castView(view, R.id.signup_btn, "field 'mSignupBtn'", TextView.class);
    signupBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mSignupTeacheringTime = Utils.findRequiredViewAsType(source, R.id.signup_teaching_time, "field 'mSignupTeacheringTime'", TextView.class);
    target.mEtTeacheringTime = Utils.findRequiredViewAsType(source, R.id.et_teaching_time, "field 'mEtTeacheringTime'", TextView.class);
    target.mTeacheringTimeView = Utils.findRequiredView(source, R.id.teaching_time_view, "field 'mTeacheringTimeView'");
    view = Utils.findRequiredView(source, R.id.teaching_time_id, "field 'mTeacheringTimeId' and method 'OnClick'");
    target.mTeacheringTimeId = Utils.castView(view, R.id.teaching_time_id, "field 'mTeacheringTimeId'", ImageView.class);
    teacheringTimeIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound for its click only: the description names just the method, and no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.idcard_img, "method 'OnClick'");
    idcardImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_id, "method 'OnClick'");
    courseIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_level_id, "method 'OnClick'");
    courseLevelIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cate_id, "method 'OnClick'");
    cateIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so the field can be cleared first, while the activity's views are still
    // reached through the local.
    SignUpInfoActivity target = this.target;
    // A second call finds target already null and fails instead of running the clearing code
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field assigned in the constructor, so activity code that reads a view
    // after unbind gets null.
    target.tvTitle = null;
    target.mSignupIdcardGroup = null;
    target.mSignupIdcardStu = null;
    target.mSignupIdcardJob = null;
    target.mSignupSname = null;
    target.mSignupSidcard = null;
    target.mEtSidcard = null;
    target.mSidcardImg = null;
    target.mSidcardView = null;
    target.mEtCourse = null;
    target.mEtCourseLevel = null;
    target.mEtCate = null;
    target.mTeacheringWay = null;
    target.mEtTeacheringWay = null;
    target.mTeacheringWayView = null;
    target.mTeacheringWayId = null;
    target.mEtTeacheringPlace = null;
    target.mEtName = null;
    target.mEtEmail = null;
    target.mEtIdcard = null;
    target.mEtSname = null;
    target.mSignupTeacheringPlace = null;
    target.mTeacheringPlaceId = null;
    target.mTeacheringPlaceView = null;
    target.mSignupBtn = null;
    target.mSignupTeacheringTime = null;
    target.mEtTeacheringTime = null;
    target.mTeacheringTimeView = null;
    target.mTeacheringTimeId = null;

    // Removing each listener also drops the anonymous class's captured reference to the activity;
    // each View field is then cleared too.
    sidcardImgView.setOnClickListener(null);
    sidcardImgView = null;
    teacheringWayIdView.setOnClickListener(null);
    teacheringWayIdView = null;
    teacheringPlaceIdView.setOnClickListener(null);
    teacheringPlaceIdView = null;
    signupBtnView.setOnClickListener(null);
    signupBtnView = null;
    teacheringTimeIdView.setOnClickListener(null);
    teacheringTimeIdView = null;
    idcardImgView.setOnClickListener(null);
    idcardImgView = null;
    courseIdView.setOnClickListener(null);
    courseIdView = null;
    courseLevelIdView.setOnClickListener(null);
    courseLevelIdView = null;
    cateIdView.setOnClickListener(null);
    cateIdView = null;
  }
}
