/*
 * Connects PersonalInformationActivity to its layout with ButterKnife. The constructor looks up
 * every required view by id and stores it in the activity's fields. It also attaches a debounced
 * click listener to twelve views, and each of these forwards to the activity's single
 * onViewClicked. The binder keeps its own references to those clickable views so that unbind can
 * detach their listeners later. unbind reverses the constructor by nulling the activity's fields
 * and clearing the listeners.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses its null state to detect a repeated call.
   */
  private PersonalInformationActivity target;

  /**
   * The clickable views are kept here because most of them (the rl_ rows and container) have no
   * activity field, and unbind needs each one to remove its listener.
   */
  private View commitView;
  private View rlMailView;
  private View rlPhoneView;
  private View rlAdmissionView;
  private View rlRegisterView;
  private View rlIdCardView;
  private View rlHouseholdView;
  private View rlPersonalPhView;
  private View rlUrgentContactView;
  private View rlPostView;
  private View rlRewardView;
  private View containerView;

  /**
   * Uses the window's decor view as the search root, which covers the whole content hierarchy.
   * This has to run after the activity's content view is set, or the required lookups below find
   * nothing and throw.
   */
  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run from top to bottom. ButterKnife's required lookups throw IllegalStateException,
   * quoting the description string, when an id is absent or has the wrong view type. Such a throw
   * leaves every later field unassigned and every later listener unattached.
   */
  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each assignment writes straight into the activity, so these fields cannot be private there.
    // The layout must declare every id used here with the matching type; for example, tv_title
    // must be a TextView.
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
    // The iv_ar_ images are bound as fields only, and no listener is attached to them.
    target.ivPersonalPh = Utils.findRequiredViewAsType(source, R.id.iv_personal_ph, "field 'ivPersonalPh'", ImageView.class);
    target.ivArPersonalPh = Utils.findRequiredViewAsType(source, R.id.iv_ar_personal_ph, "field 'ivArPersonalPh'", ImageView.class);
    target.ivAdmission = Utils.findRequiredViewAsType(source, R.id.iv_admission, "field 'ivAdmission'", ImageView.class);
    target.ivArAdmission = Utils.findRequiredViewAsType(source, R.id.iv_ar_admission, "field 'ivArAdmission'", ImageView.class);
    target.ivRegister = Utils.findRequiredViewAsType(source, R.id.iv_register, "field 'ivRegister'", ImageView.class);
    target.ivArRegister = Utils.findRequiredViewAsType(source, R.id.iv_ar_register, "field 'ivArRegister'", ImageView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvUrgentContact = Utils.findRequiredViewAsType(source, R.id.tv_urgentContact, "field 'tvUrgentContact'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    // commit is both a field and a click source. It is fetched as a plain View, cast for the
    // field, and that same View gets the listener and is kept in commitView.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    commitView = view;
    // DebouncingOnClickListener ignores a tap on any debounced view that arrives before the
    // previous tap's re-enable is posted. Two near-simultaneous taps on different rows therefore
    // reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPositive = Utils.findRequiredViewAsType(source, R.id.iv_positive, "field 'ivPositive'", ImageView.class);
    target.ivOpposite = Utils.findRequiredViewAsType(source, R.id.iv_opposite, "field 'ivOpposite'", ImageView.class);
    target.ivHouseholder = Utils.findRequiredViewAsType(source, R.id.iv_householder, "field 'ivHouseholder'", ImageView.class);
    target.ivHoususer = Utils.findRequiredViewAsType(source, R.id.iv_housuser, "field 'ivHoususer'", ImageView.class);
    target.ivHousehold = Utils.findRequiredViewAsType(source, R.id.iv_household, "field 'ivHousehold'", ImageView.class);
    target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.iv_idCard, "field 'ivIdCard'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The rl_ rows are click targets only. Their description string names just the method, and the
    // View is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.rl_mail, "method 'onViewClicked'");
    rlMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the single onViewClicked tell all twelve sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_admission, "method 'onViewClicked'");
    rlAdmissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_register, "method 'onViewClicked'");
    rlRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_idCard, "method 'onViewClicked'");
    rlIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_household, "method 'onViewClicked'");
    rlHouseholdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_ph, "method 'onViewClicked'");
    rlPersonalPhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_urgentContact, "method 'onViewClicked'");
    rlUrgentContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_post, "method 'onViewClicked'");
    rlPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reward, "method 'onViewClicked'");
    rlRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // container is also routed to onViewClicked, so the handler receives clicks on the container
    // as well as on the rows.
    view = Utils.findRequiredView(source, R.id.container, "method 'onViewClicked'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is copied into a local and the field is nulled first. A repeat call then hits the
   * check below and throws, instead of working on views that were already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, and any later use of them
    // in the activity throws NullPointerException.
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
    target.ivPersonalPh = null;
    target.ivArPersonalPh = null;
    target.ivAdmission = null;
    target.ivArAdmission = null;
    target.ivRegister = null;
    target.ivArRegister = null;
    target.tvMail = null;
    target.tvPhone = null;
    target.tvUrgentContact = null;
    target.tvPost = null;
    target.tvReward = null;
    target.commit = null;
    target.ivPositive = null;
    target.ivOpposite = null;
    target.ivHouseholder = null;
    target.ivHoususer = null;
    target.ivHousehold = null;
    target.ivIdCard = null;
    target.scrollView = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the activity reachable from those views.
    commitView.setOnClickListener(null);
    commitView = null;
    rlMailView.setOnClickListener(null);
    rlMailView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlAdmissionView.setOnClickListener(null);
    rlAdmissionView = null;
    rlRegisterView.setOnClickListener(null);
    rlRegisterView = null;
    rlIdCardView.setOnClickListener(null);
    rlIdCardView = null;
    rlHouseholdView.setOnClickListener(null);
    rlHouseholdView = null;
    rlPersonalPhView.setOnClickListener(null);
    rlPersonalPhView = null;
    rlUrgentContactView.setOnClickListener(null);
    rlUrgentContactView = null;
    rlPostView.setOnClickListener(null);
    rlPostView = null;
    rlRewardView.setOnClickListener(null);
    rlRewardView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
