/*
 * Collects a training or exam sign-up form, checks it and sends it through the presenter, then
 * opens the submission screen with the server's reply. initData reads the option lists from a
 * BindPhoneBean passed in the starting intent. Each option row opens a bottom dialog built from
 * those lists, and the chosen position plus one is stored as that row's id, while picking the
 * sign-up type shows or hides the teaching rows. The submit click writes every input into the
 * shared params map, validates it and posts it; after a network failure, the reload view resends
 * the same map. Photo references come back from two card-capture screens through onActivityResult.
 */
package com.dramemex.chunfeng.ui.activity.signup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.BindPhoneBean;
import com.dramemex.chunfeng.commmon.bean.SignupInfoBean;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.welcome.ChoiceIdCardActivity;
import com.dramemex.chunfeng.ui.activity.welcome.ChoiceIdStudentIdCardActivity;
import com.dramemex.chunfeng.ui.weight.OptionBottomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the reload listener so that the failed view shown after a network error can resend
 * the last request.
 */
public class SignUpInfoActivity extends BaseActivity implements BaseActivity.OnFailReloadLinstener {
    private Bundle bundle;

    /**
     * Option lists copied out of bindPhoneBean in initData; the click handlers index them by fixed
     * positions, so course, apply type, teaching method and address need at least two entries and
     * level at least five.
     */
    private List<BindPhoneBean.CourseBean> course;
    private List<BindPhoneBean.LevelBean> level;
    private List<BindPhoneBean.TeachingAddressBean> teaching_address;
    private List<BindPhoneBean.ApplyTypeBean> apply_type;
    private List<BindPhoneBean.TeachingMethodBean> teaching_method;
    private BindPhoneBean bindPhoneBean;
    private Contract.PresenterInf presenterImp;

    /**
     * rws_year is set from the birthday returned by the ID card screen, and the current date parts
     * are filled in initListener.
     */
    private int currentage, rws_year, currentYear, currentMonth, currentDay;

    /**
     * Image references and ID fields returned by the card-capture screens; they start empty, so a
     * submit made before any capture sends empty strings for the photo keys.
     */
    private String positive = "", opposite = "", rws_IdCard = "", rws_name = "", rws_gender = "", rws_birthday = "",
            student = "";//个人身份证和学生证照片
    /**
     * Request body shared by the submit click and OnFailReload; it is refilled on each submit
     * before validation, so a reload resends whatever the last submit wrote.
     */
    private HashMap<String, String> params = new HashMap<>();

    /**
     * Mirrors the occupation radio group and starts true, so the student branch of the submit is
     * used until the job option is checked.
     */
    private boolean isStudent = true;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.signup_idcard_group)
    RadioGroup mSignupIdcardGroup;//职业类型
    @BindView(R.id.signup_idcard_stu)
    RadioButton mSignupIdcardStu;//是否是学生
    @BindView(R.id.signup_idcard_job)
    RadioButton mSignupIdcardJob;
    @BindView(R.id.et_name)
    EditText mEtName;//姓名
    @BindView(R.id.et_email)
    EditText mEtEmail;//邮箱
    @BindView(R.id.et_idcard)
    EditText mEtIdcard;//身份证号
    @BindView(R.id.et_course)
    TextView mEtCourse;//课程
    @BindView(R.id.et_course_level)
    TextView mEtCourseLevel;//课程级别
    @BindView(R.id.et_cate)
    TextView mEtCate;//报名类型
    @BindView(R.id.et_teaching_way)
    TextView mEtTeacheringWay;//授课方式
    @BindView(R.id.et_teaching_place)
    TextView mEtTeacheringPlace;//授课地点
    @BindView(R.id.et_teaching_time)
    TextView mEtTeacheringTime;//时间
    @BindView(R.id.et_sname)
    EditText mEtSname;//公司名称和学校名称
    @BindView(R.id.et_sidcard)
    EditText mEtSidcard;//学生证
    @BindView(R.id.signup_btn)
    TextView mSignupBtn;//提交
    @BindView(R.id.signup_sname)
    TextView mSignupSname;
    @BindView(R.id.signup_teaching_place)
    TextView mSignupTeacheringPlace;
    @BindView(R.id.teaching_place_id)
    ImageView mTeacheringPlaceId;
    @BindView(R.id.teaching_time_id)
    ImageView mTeacheringTimeId;
    @BindView(R.id.signup_teaching_way)
    TextView mTeacheringWay;
    @BindView(R.id.teaching_way_id)
    ImageView mTeacheringWayId;
    @BindView(R.id.sidcard_img)
    ImageView mSidcardImg;
    @BindView(R.id.sidcard_view)
    View mSidcardView;
    @BindView(R.id.signup_teaching_time)
    TextView mSignupTeacheringTime;
    @BindView(R.id.signup_sidcard)
    TextView mSignupSidcard;
    @BindView(R.id.teaching_place_view)
    View mTeacheringPlaceView;
    @BindView(R.id.teaching_time_view)
    View mTeacheringTimeView;
    @BindView(R.id.teaching_way_view)
    View mTeacheringWayView;

    /**
     * Each id stores the picked dialog position plus one, so 0 means nothing has been picked yet;
     * e.g. choosing the second course sets course_id to 2.
     */
    private int course_id = 0;
    private int course_level_id = 0;
    private int cate_id = 0;
    private int teaching_way_id = 0;
    private int teaching_place_id = 0;
    private int teaching_time_id = 0;

    private OptionBottomDialog optionBottomDialog;
    /**
     * Items shown by the current dialog; the item listener reads from it by position, so it is
     * replaced only when the next dialog is built.
     */
    private ArrayList<String> strData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up_info;
    }

    @Override
    public void initData() {
        presenterImp = new PresenterImp(this);
        tvTitle.setText("报名信息");

        // The intent must carry a Bundle under "bundle" holding a serialized BindPhoneBean;
        // without it the bundle or bean lookups throw a NullPointerException.
        if (getIntent() != null) {
            bundle = getIntent().getBundleExtra("bundle");
            bindPhoneBean = (BindPhoneBean) bundle.getSerializable("bindPhoneBean");
            course = bindPhoneBean.getCourse();
            level = bindPhoneBean.getLevel();
            teaching_address = bindPhoneBean.getTeaching_address();
            apply_type = bindPhoneBean.getApply_type();
            teaching_method = bindPhoneBean.getTeaching_method();
        }

        // Registers this activity so that the failed view's reload calls OnFailReload.
        setFailReloadListener(this);
    }

    /**
     * Shows a bottom option dialog listing name and writes the chosen item into textView; type
     * tells the listener which id field to update (1 course, 2 level, 3 sign-up type, 4 teaching
     * way, 5 place, 6 time) and which extra rules apply.
     */
    private void selectorData(final int type, String[] name, final TextView textView) {
        strData = new ArrayList<>();

        if (strData != null && strData.size() > 0) {
            strData.clear();
        }
        for (String s : name) {
            strData.add(s);
        }
        optionBottomDialog = new OptionBottomDialog(this, strData);
        optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text is set before the type rules run, so rules that read mEtCate or
                // mEtTeacheringWay see the new choice, and a rejected choice then clears it again.
                textView.setText(strData.get(position));

                optionBottomDialog.dismiss();

                if (type == 1) {
                    course_id = (position + 1);
                } else if (type == 2) {
                    // The first level is shown but rejected: the field is cleared and greyed, yet
                    // course_level_id still becomes 1 because the assignment below runs in both
                    // cases.
                    if (position == 0) {
                        textView.setTextColor(Color.GRAY);
                        textView.setText("");
                        showToast("不可选择");
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.text_color_2));
                    }
                    course_level_id = (position + 1);
                } else if (type == 3) {
                    // Position 0 is rejected like the first level; since the text was just
                    // cleared, neither name check below matches, so the teaching rows keep their
                    // previous visibility.
                    if (position == 0) {
                        textView.setTextColor(Color.GRAY);
                        textView.setText("");
                        showToast("不可选择");
                    } else if (position == 1) {
                        textView.setTextColor(getResources().getColor(R.color.text_color_2));
                    }

                    // Training sign-up shows the teaching way, place and time rows and relabels
                    // them; the place row is hidden again when the chosen way reads 线上.
                    if (mEtCate.getText().toString().equals("培训报名")) {
                        mEtTeacheringWay.setVisibility(View.VISIBLE);
                        mTeacheringWay.setVisibility(View.VISIBLE);
                        mTeacheringWayView.setVisibility(View.VISIBLE);
                        mTeacheringWayId.setVisibility(View.VISIBLE);
                        mTeacheringWay.setText("授课方式");

                        mEtTeacheringPlace.setVisibility(View.VISIBLE);
                        mSignupTeacheringPlace.setVisibility(View.VISIBLE);
                        mTeacheringPlaceView.setVisibility(View.VISIBLE);
                        mTeacheringPlaceId.setVisibility(View.VISIBLE);
                        mSignupTeacheringPlace.setText("授课地点");

                        mSignupTeacheringTime.setVisibility(View.VISIBLE);
                        mEtTeacheringTime.setVisibility(View.VISIBLE);
                        mTeacheringTimeView.setVisibility(View.VISIBLE);
                        mTeacheringTimeId.setVisibility(View.VISIBLE);
                        mSignupTeacheringTime.setText("培训时间");

                        if (mEtTeacheringWay.getText().toString().equals("线上")) {
                            mEtTeacheringPlace.setVisibility(View.GONE);
                            mSignupTeacheringPlace.setVisibility(View.GONE);
                            mTeacheringPlaceId.setVisibility(View.GONE);
                            mTeacheringPlaceView.setVisibility(View.GONE);
                        } else {
                            mEtTeacheringPlace.setVisibility(View.VISIBLE);
                            mSignupTeacheringPlace.setVisibility(View.VISIBLE);
                            mTeacheringPlaceId.setVisibility(View.VISIBLE);
                            mTeacheringPlaceView.setVisibility(View.VISIBLE);
                        }
                        mSignupBtn.setText("提交培训报名");
                    } else if (mEtCate.getText().toString().equals("考试报名")) {
                        mEtTeacheringWay.setVisibility(View.GONE);
                        mTeacheringWay.setVisibility(View.GONE);
                        mTeacheringWayView.setVisibility(View.GONE);
                        mTeacheringWayId.setVisibility(View.GONE);
                        mTeacheringWay.setText("考试方式");

                        mEtTeacheringPlace.setVisibility(View.GONE);
                        mSignupTeacheringPlace.setVisibility(View.GONE);
                        mTeacheringPlaceView.setVisibility(View.GONE);
                        mTeacheringPlaceId.setVisibility(View.GONE);
                        mSignupTeacheringPlace.setText("考试地点");

                        mSignupTeacheringTime.setVisibility(View.GONE);
                        mEtTeacheringTime.setVisibility(View.GONE);
                        mTeacheringTimeView.setVisibility(View.GONE);
                        mTeacheringTimeId.setVisibility(View.GONE);
                        mSignupTeacheringTime.setText("考试时间");

                        mSignupBtn.setText("提交考试报名");

                        if (mEtTeacheringWay.getText().toString().equals("线上")) {
                            mEtTeacheringPlace.setVisibility(View.GONE);
                            mSignupTeacheringPlace.setVisibility(View.GONE);
                            mTeacheringPlaceId.setVisibility(View.GONE);
                            mTeacheringPlaceView.setVisibility(View.GONE);
                        } else {
                            mEtTeacheringPlace.setVisibility(View.GONE);
                            mSignupTeacheringPlace.setVisibility(View.GONE);
                            mTeacheringPlaceId.setVisibility(View.GONE);
                            mTeacheringPlaceView.setVisibility(View.GONE);
                        }
                    }
                    // E.g. picking the second type sets cate_id to 2; a rejected first type still
                    // sets it to 1.
                    cate_id = (position + 1);
                } else if (type == 4) {//授课方式
                    // For the teaching way, the second method (position 1) is the one rejected and
                    // cleared.
                    if (position == 1) {
                        textView.setTextColor(Color.GRAY);
                        textView.setText("");
                        showToast("不可选择");
                    } else if (position == 0) {
                        textView.setTextColor(getResources().getColor(R.color.text_color_2));
                    }

                    // The place row is hidden whichever way was chosen.
                    if (mEtTeacheringWay.getText().toString().equals("线上")) {
                        mEtTeacheringPlace.setVisibility(View.GONE);
                        mSignupTeacheringPlace.setVisibility(View.GONE);
                        mTeacheringPlaceId.setVisibility(View.GONE);
                        mTeacheringPlaceView.setVisibility(View.GONE);
                    } else {
                        mEtTeacheringPlace.setVisibility(View.GONE);
                        mSignupTeacheringPlace.setVisibility(View.GONE);
                        mTeacheringPlaceId.setVisibility(View.GONE);
                        mTeacheringPlaceView.setVisibility(View.GONE);
                    }
                    teaching_way_id = (position + 1);
                } else if (type == 5) {
                    teaching_place_id = (position + 1);
                } else if (type == 6) {
                    teaching_time_id = (position + 1);
                }
            }
        });

        // Runs silently right after the dialog is built, before any item is picked, so the submit
        // button's background reflects the form as it stood when the dialog opened; the teaching
        // way is required here even when its row is hidden.
        if (!checkSaveUserInfo(false, mEtName, "请输入姓名")
                || !checkSaveUserInfo(false, mEtEmail, "请输入电子邮箱")
                || !checkSaveUserInfo(false, mEtIdcard, "请输入身份证号")
                || !checkSaveUserInfo(false, mEtCourse, "请选择课程")
                || !checkSaveUserInfo(false, mEtCourseLevel, "请选择课程级别")
                || !checkSaveUserInfo(false, mEtCate, "请选择报名类型")
                || !checkSaveUserInfo(false, mEtTeacheringWay, "请选择授课方式")) {
            mSignupBtn.setBackgroundResource(R.drawable.btn_bind_phone_bg);
            return;
        }
        mSignupBtn.setBackgroundResource(R.drawable.btn_bind_phone_bg_select);
    }

    @Override
    public void initListener() {
        // Keeps isStudent and the form labels in step with the occupation choice; only the student
        // branch shows the student card number and photo rows.
        mSignupIdcardGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.signup_idcard_stu://学生
                    isStudent = true;
                    mSignupIdcardStu.setChecked(true);
                    mSignupIdcardJob.setChecked(false);
                    mSignupSname.setText("学校名称");
                    mEtSname.setHint("请输入学校名称");
                    mSignupSidcard.setVisibility(View.VISIBLE);
                    mEtSidcard.setVisibility(View.VISIBLE);
                    mSidcardImg.setVisibility(View.VISIBLE);
                    mSidcardView.setVisibility(View.VISIBLE);
                    break;
                case R.id.signup_idcard_job://就业
                    isStudent = false;
                    mSignupIdcardJob.setChecked(true);
                    mSignupIdcardStu.setChecked(false);
                    mSignupSname.setText("公司名称");
                    mEtSname.setHint("请输入公司名称");
                    mSignupSidcard.setVisibility(View.GONE);
                    mEtSidcard.setVisibility(View.GONE);
                    mSidcardImg.setVisibility(View.GONE);
                    mSidcardView.setVisibility(View.GONE);
                    break;
            }
        });

        //获取当前日期
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so currentMonth holds 0 for January.
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * Handles the submit button, each option row and the two photo buttons; every click first
     * hides the soft keyboard.
     */
    @OnClick({R.id.signup_btn, R.id.course_id, R.id.course_level_id, R.id.cate_id, R.id.teaching_way_id,
            R.id.teaching_place_id, R.id.teaching_time_id, R.id.sidcard_img, R.id.idcard_img})
    public void OnClick(View v) {

        //关闭键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in this window can supply the token, and mEtCourse is used for it.
        imm.hideSoftInputFromWindow(mEtCourse.getWindowToken(), 0);

        switch (v.getId()) {
            case R.id.signup_btn:
                String name = mEtName.getText().toString();
                String email = mEtEmail.getText().toString();
                String idCard = mEtIdcard.getText().toString();
                String school = mEtSname.getText().toString();
                String sidCard = mEtSidcard.getText().toString();
                String phone = SPUtils.getInstance().getString("phone");

                // The phone and token stored in shared preferences under "phone" and "token"
                // identify the user in the request.
                params.put("phone_number", phone);
                params.put("token_id", SPUtils.getInstance().getString("token"));
                params.put("name", name);
                params.put("email", email);

                // The single mEtSname input is sent as school for students or as corproation
                // otherwise, and the other key gets an empty string, so both keys are always
                // present.
                if (isStudent) {
                    //学生
                    params.put("school", school);
                    params.put("corproation", "");
                    params.put("type", "1");//1--学生， 2--就业
                    params.put("student_number", sidCard);
                    params.put("student_card_file", student);
                } else {
                    //职业
                    params.put("school", "");
                    params.put("corproation", school);
                    params.put("type", "2");
                    params.put("student_number", "");
                    params.put("student_card_file", "");
                }
                // Ids go out as decimal strings, so an option that was never picked sends "0".
                params.put("course_id", course_id + "");
                params.put("course_level", course_level_id + "");
                params.put("apply_type_id", cate_id + "");
                params.put("teaching_method", teaching_way_id + "");
                params.put("teaching_address", teaching_place_id + "");
                params.put("id_card", idCard);

                // Maps the time option back to a month string: id 1 sends "2019-07", id 2 sends
                // "2019-08", and no choice sends an empty string.
                String currtTime = "";
                if (teaching_time_id == 1) {
                    currtTime = "2019-07";
                } else if (teaching_time_id == 2) {
                    currtTime = "2019-08";
                }
                params.put("time", currtTime);
                params.put("id_card_file", positive);
                params.put("id_card_file1", opposite);

                // Looks up the fee by matching the displayed level name against the first five
                // level entries; if none matches, as after the first level was rejected and
                // cleared, pay stays null and is stored as null.
                String pay = null;
                if (mEtCourseLevel.getText().toString().equals(level.get(0).getName())) {
                    pay = level.get(0).getMoney();
                } else if (mEtCourseLevel.getText().toString().equals(level.get(1).getName())) {
                    pay = level.get(1).getMoney();
                } else if (mEtCourseLevel.getText().toString().equals(level.get(2).getName())) {
                    pay = level.get(2).getMoney();
                } else if (mEtCourseLevel.getText().toString().equals(level.get(3).getName())) {
                    pay = level.get(3).getMoney();
                } else if (mEtCourseLevel.getText().toString().equals(level.get(4).getName())) {
                    pay = level.get(4).getMoney();
                }
                params.put("pay", pay);

                // Validation runs after params is filled, so a failed check still leaves the
                // latest values in the map; the teaching way is required only while its row is
                // visible, which excludes exam sign-up.
                if (!checkSaveUserInfo(true, mEtName, "请输入姓名")
                        || !checkSaveUserInfo(true, mEtEmail, "请输入电子邮箱")
                        || !checkSaveUserInfo(true, mEtIdcard, "请输入身份证号")
                        || !checkSaveUserInfo(true, mEtCourse, "请选择课程")
                        || !checkSaveUserInfo(true, mEtCourseLevel, "请选择课程级别")
                        || !checkSaveUserInfo(true, mEtCate, "请选择报名类型")
                        || (mEtTeacheringWay.getVisibility() == View.VISIBLE
                        && !checkSaveUserInfo(true, mEtTeacheringWay, "请选择授课方式"))) {
                    mSignupBtn.setBackgroundResource(R.drawable.btn_bind_phone_bg);
                    return;
                }
                mSignupBtn.setBackgroundResource(R.drawable.btn_bind_phone_bg_select);

                // Format checks come after the emptiness checks, and each one stops the submit
                // with a toast before any request is made.
                if (!Utils.isEmail(email)) {
                    showToast("请输入正确的邮箱");
                    return;
                }

                if (!Utils.personIdValidation(idCard)) {
                    showToast("请输入正确的身份证号码");
                    return;
                }

                // The tag and path are both "trainingApplyData"; httpOnResponse matches on that
                // tag.
                presenterImp.getDataFromServiceUrl("trainingApplyData", "trainingApplyData"
                        , params);
                break;
            case R.id.course_id://课程
                // Only the first two courses are offered, in list order, so the dialog position
                // plus one equals the list index plus one.
                selectorData(1, new String[]{course.get(0).getName(), course.get(1).getName()}
                        , mEtCourse);
                break;
            case R.id.course_level_id://课程级别
                selectorData(2, new String[]{level.get(0).getName(), level.get(1).getName(), level.get(2).getName()
                                , level.get(3).getName(), level.get(4).getName()}
                        , mEtCourseLevel);
                break;
            case R.id.cate_id://报名类型
                selectorData(3, new String[]{apply_type.get(0).getName(), apply_type.get(1).getName()}
                        , mEtCate);
                break;
            case R.id.teaching_way_id://授课方式
                selectorData(4, new String[]{teaching_method.get(0).getName(), teaching_method.get(1).getName()}
                        , mEtTeacheringWay);
                break;
            case R.id.teaching_place_id://授课地点
                selectorData(5, new String[]{teaching_address.get(0).getName(), teaching_address.get(1).getName()}
                        , mEtTeacheringPlace);
                break;
            case R.id.teaching_time_id://培训时间
                // Fixed month labels; their positions map to the time strings built on submit.
                selectorData(6, new String[]{"2019年-07月", "2019年-08月"}
                        , mEtTeacheringTime);
                break;
            case R.id.sidcard_img:
                // Request codes 10002 and 10001 are the ones onActivityResult checks when storing
                // the returned photos.
                ChoiceIdStudentIdCardActivity.StartActivityForResult(this, "", 10002);
                break;
            case R.id.idcard_img:
                ChoiceIdCardActivity.StartActivityForResult(this, "", "", "", 10001);
                break;
        }
    }

    /**
     * Returns whether the field holds non-blank text after trimming; a blank field returns false
     * and shows message only when isShowToast is set, so the same check serves both the silent
     * button styling and the submit errors.
     */
    private boolean checkSaveUserInfo(boolean isShowToast, TextView textView, String message) {
        if (!textView.getText().toString().trim().equals("")) {
            Log.d(TAG, "checkSaveUserInfo: true");
            return true;
        } else {
            Log.d(TAG, "checkSaveUserInfo: false");
            if (isShowToast) {
                showToast(message);
            }
            return false;
        }
    }

    @Override
    public void httpOnResponse(String tag, String path, Object object) {
        // Closes the loading view opened in httpOnBefore before the reply is handled.
        if (isShowingLoadingView())
            dismissLoadingView();
        switch (tag) {
            case "trainingApplyData":
                try {
                    removeFailedView();
                    // The reply object must be a SignupInfoBean; its training-apply part goes to
                    // SubmitSignupActivity as a serializable under "bundle", inside the
                    // "trainingApply" extra.
                    SignupInfoBean.TrainingApplyBean trainingApplyBean = ((SignupInfoBean) object)
                            .getTrainingApply();
                    Intent intent = new Intent(this, SubmitSignupActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bundle", trainingApplyBean);

                    intent.putExtra("trainingApply", bundle);

                    startActivity(intent);
                    // finish removes this form from the back stack once the next screen has been
                    // started.
                    finish();

                } catch (Exception e) {
                    // Any failure here, such as a cast error, is only printed, and the user stays
                    // on this form.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String tag, String path) {
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String tag, String path, Exception e) {
        // Shows the failed view, whose reload calls OnFailReload to resend the same params.
        e.printStackTrace();
        dismissLoadingView();
        addFailedView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        // Lets a presenter replace the one created in initData.
        this.presenterImp = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are read; a cancelled capture keeps the earlier
        // values.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                positive = data.getStringExtra("CARD_POSITIVE");
                opposite = data.getStringExtra("CARD_OPPOSITE");
                rws_IdCard = data.getStringExtra("RWS_IDCARD");
                rws_name = data.getStringExtra("RWS_NAME");
                rws_gender = data.getStringExtra("RWS_GENDER");
                rws_birthday = data.getStringExtra("RWS_BIRTHDAY");
                // The first four characters of the birthday must be digits; e.g. a birthday
                // starting with 1990 sets rws_year to 1990, while a shorter or non-numeric value
                // throws.
                rws_year = Integer.valueOf(rws_birthday.substring(0, 4));

                // The recognised number and name overwrite the typed fields only when they differ
                // from the trimmed current text.
                if (!mEtIdcard.getText().toString().trim().equals(rws_IdCard)) {
                    mEtIdcard.setText(rws_IdCard);
                }
                if (!mEtName.getText().toString().trim().equals(rws_name)) {
                    mEtName.setText(rws_name);
                }
            } else if (requestCode == 10002) {
                // Student card photo reference, sent as student_card_file only in the student
                // branch of the submit.
                student = data.getStringExtra("CARD_STUDENT");
            }
        }
    }

    @Override
    public void OnFailReload() {
        // Resends params exactly as the last submit click left them, without re-running
        // validation.
        removeFailedView();
        presenterImp.getDataFromServiceUrl("trainingApplyData", "trainingApplyData"
                , params);
    }

}
