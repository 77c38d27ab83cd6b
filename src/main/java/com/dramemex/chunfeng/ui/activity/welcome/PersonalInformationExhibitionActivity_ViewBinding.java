/*
 * Connects PersonalInformationExhibitionActivity's view fields to the views in its layout and
 * later releases them, following the ButterKnife Unbinder contract. The constructor looks up each
 * view id under a root view, checks its type and stores it in the activity's matching
 * package-visible field. unbind clears the same fields and the stored activity reference. The
 * binding must be constructed before unbind is called, and unbind may run only once per binding.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

/**
 * Holds no views of its own; every bound view lives in a field of the target activity, so both
 * binding and unbinding write to the activity directly.
 */
public class PersonalInformationExhibitionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private PersonalInformationExhibitionActivity target;

  @UiThread
  public PersonalInformationExhibitionActivity_ViewBinding(PersonalInformationExhibitionActivity target) {
    // Searches from the window's decor view, so an id is found anywhere in the activity's content,
    // provided the layout is already set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationExhibitionActivity_ViewBinding(PersonalInformationExhibitionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and the quoted text names the field in that error. A layout change that breaks
    // a binding therefore fails here, at bind time, instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tvIdCard'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvPolitical = Utils.findRequiredViewAsType(source, R.id.tv_political, "field 'tvPolitical'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userPhone, "field 'tvUserPhone'", TextView.class);
    // ImageView fields are bound the same way as the text fields with only the expected class
    // changed, so changing a view's type in the layout means changing it here and in the activity
    // field.
    target.ivAdmission = Utils.findRequiredViewAsType(source, R.id.iv_admission, "field 'ivAdmission'", ImageView.class);
    target.ivRegister = Utils.findRequiredViewAsType(source, R.id.iv_register, "field 'ivRegister'", ImageView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
    target.tvUrgentContact = Utils.findRequiredViewAsType(source, R.id.tv_urgentContact, "field 'tvUrgentContact'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.ivPositive = Utils.findRequiredViewAsType(source, R.id.iv_positive, "field 'ivPositive'", ImageView.class);
    target.ivPersonalPh = Utils.findRequiredViewAsType(source, R.id.iv_personal_ph, "field 'ivPersonalPh'", ImageView.class);
    target.ivOpposite = Utils.findRequiredViewAsType(source, R.id.iv_opposite, "field 'ivOpposite'", ImageView.class);
    target.ivHouseholder = Utils.findRequiredViewAsType(source, R.id.iv_householder, "field 'ivHouseholder'", ImageView.class);
    target.ivHoususer = Utils.findRequiredViewAsType(source, R.id.iv_housuser, "field 'ivHoususer'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is nulled, so a second call finds null
    // and throws instead of clearing twice.
    PersonalInformationExhibitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the view hierarchy, so any code that
    // reads these fields after unbind sees null.
    target.tvTitle = null;
    target.tvName = null;
    target.tvBirthday = null;
    target.tvGender = null;
    target.tvNation = null;
    target.tvIdCard = null;
    target.tvAdress = null;
    target.tvPolitical = null;
    target.tvSchool = null;
    target.tvMajor = null;
    target.tvClass = null;
    target.tvUserPhone = null;
    target.ivAdmission = null;
    target.ivRegister = null;
    target.tvMail = null;
    target.tvUrgentContact = null;
    target.tvPost = null;
    target.tvReward = null;
    target.ivPositive = null;
    target.ivPersonalPh = null;
    target.ivOpposite = null;
    target.ivHouseholder = null;
    target.ivHoususer = null;
    target.recyclerView = null;
  }
}
