/*
 * Fills the fifteen view fields of SubmitSignupActivity by id from a root view and sets them all
 * back to null in unbind. Unlike the sign-up info binding, it attaches no click listeners, so
 * there is nothing else to release. Each lookup goes through ButterKnife's Utils, which throws
 * with the quoted field description when an id is missing or has the wrong type. The binding is
 * meant to be built once and unbound once; a second unbind throws IllegalStateException.
 */
package com.dramemex.chunfeng.ui.activity.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class SubmitSignupActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets this to null, and that null marks the binding as
   * cleared.
   */
  private SubmitSignupActivity target;

  @UiThread
  public SubmitSignupActivity_ViewBinding(SubmitSignupActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitSignupActivity_ViewBinding(SubmitSignupActivity target, View source) {
    this.target = target;

    // Every id is required, so a layout without one of them fails here rather than leaving a null
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", TextView.class);
    target.mEtKind = Utils.findRequiredViewAsType(source, R.id.et_kind, "field 'mEtKind'", TextView.class);
    target.mEtTeacher = Utils.findRequiredViewAsType(source, R.id.et_teacher, "field 'mEtTeacher'", TextView.class);
    target.mEtTeacherCall = Utils.findRequiredViewAsType(source, R.id.et_teacher_call, "field 'mEtTeacherCall'", TextView.class);
    target.mEtTeacherPlace = Utils.findRequiredViewAsType(source, R.id.et_teacher_place, "field 'mEtTeacherPlace'", TextView.class);
    target.mSubmitTeacherPlace = Utils.findRequiredViewAsType(source, R.id.submit_teacher_place, "field 'mSubmitTeacherPlace'", TextView.class);
    target.mEtTeacherWay = Utils.findRequiredViewAsType(source, R.id.et_teacher_way, "field 'mEtTeacherWay'", TextView.class);
    target.mSubmitTeacher = Utils.findRequiredViewAsType(source, R.id.submit_teacher, "field 'mSubmitTeacher'", TextView.class);
    // Divider views are bound as plain View with no cast, so any view type fits these ids.
    target.mTeacherView = Utils.findRequiredView(source, R.id.teacher_view, "field 'mTeacherView'");
    target.mSubmitTeacherCall = Utils.findRequiredViewAsType(source, R.id.submit_teacher_call, "field 'mSubmitTeacherCall'", TextView.class);
    target.mTeacherCallView = Utils.findRequiredView(source, R.id.teacherCall_view, "field 'mTeacherCallView'");
    target.mSubmitAudit = Utils.findRequiredViewAsType(source, R.id.submit_audit, "field 'mSubmitAudit'", ImageView.class);
    target.mSubmitUnAudit = Utils.findRequiredViewAsType(source, R.id.submit_unaudit, "field 'mSubmitUnAudit'", ImageView.class);
    target.mTeacherPlaceView = Utils.findRequiredView(source, R.id.teacher_place_view, "field 'mTeacherPlaceView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitSignupActivity target = this.target;
    // A repeated call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, so the activity's view fields read as null
    // after unbind.
    target.tvTitle = null;
    target.mEtName = null;
    target.mEtKind = null;
    target.mEtTeacher = null;
    target.mEtTeacherCall = null;
    target.mEtTeacherPlace = null;
    target.mSubmitTeacherPlace = null;
    target.mEtTeacherWay = null;
    target.mSubmitTeacher = null;
    target.mTeacherView = null;
    target.mSubmitTeacherCall = null;
    target.mTeacherCallView = null;
    target.mSubmitAudit = null;
    target.mSubmitUnAudit = null;
    target.mTeacherPlaceView = null;
  }
}
