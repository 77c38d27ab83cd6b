/*
 * Runs a registration screen where a user signs up with either a phone number plus an SMS code or
 * an email address, chosen by a toggle. Clicks arrive in onViewClicked, which checks the form
 * fields in a fixed order and hands a parameter map and an endpoint name to the presenter. The
 * presenter reports back through httpOnBefore, httpOnResponse or httpOnErrore, which branch on
 * that same endpoint name. A successful SMS reply stores the returned code in a field that phone
 * registration later compares against, and starts a 60-second countdown on the chronometer. After
 * an email signup succeeds, the form is hidden and a panel that can open the mail site is shown.
 */
package com.dramemex.chunfeng.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.BaseBean;
import com.dramemex.chunfeng.commmon.bean.LoginSmsBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends BaseActivity {

    /**
     * Created in initData and replaceable through setPresenter; every network request on this
     * screen goes through it.
     */
    private Contract.PresenterInf presenterImp;

    /**
     * Holds the sms value from the last successful loginSMS reply, which phone registration
     * compares the typed code against; it is "-1" before any reply arrives.
     */
    private String code = "-1";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.scRe)
    ScrollView scRe;
    @BindView(R.id.toEmail)
    RelativeLayout toEmail;
    @BindView(R.id.im_error)
    ImageView imError;
    @BindView(R.id.iv_phoneIcon)
    ImageView ivPhoneIcon;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.iBSwitch)
    TextView iBSwitch;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.et_checkPsd)
    EditText etCheckPsd;
    @BindView(R.id.bt_regist)
    Button btRegist;
    @BindView(R.id.chronometer)
    Chronometer chronometer;

    /**
     * True in phone mode and false in email mode, and flipped only by the iBSwitch click. It
     * decides which validation branch bt_regist runs, which request type ("0" or "1") is sent, and
     * how etAccount's text is read.
     */
    private boolean isPhone = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(true).init();
    }

    @Override
    public void initData() {
        // The presenter is built here, before any click can send a request. The chronometer gets
        // its idle label because it is only started after a code request succeeds.
        presenterImp = new PresenterImp(this);
        chronometer.setText("获取验证码");
    }

    @Override
    public void initListener() {
        // The tag holds a deadline in whole seconds of elapsedRealtime, and yzmStart sets it
        // before start(), so ticks always find a Long to unbox. Example: started at 1000 s, the
        // tag is 1060; a tick at 1030 s shows 30, and at 1060 s time is 0, so the label resets,
        // ticking stops and the chronometer becomes clickable again.
        chronometer.setOnChronometerTickListener(chronometer -> {
            long time = (long) chronometer.getTag() - (SystemClock.elapsedRealtime() / 1000);
            if (time > 0) {
                chronometer.setText(UIHelper.getString(R.string.chronometer_time, time));
            } else {
                chronometer.setText("重新获取");
                chronometer.stop();
                chronometer.setEnabled(true);
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the error icon that httpOnResponse shows when registration fails with
                // status_flag "1", so any edit of the username clears that mark.
                imError.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Starts the resend lock after a code was sent. The deadline goes into the tag for the tick
     * listener, and the label is set at once because the first tick comes later. The chronometer
     * is disabled so no second code request can start until the tick listener enables it again.
     */
    public void yzmStart() {
        //显示倒计时
        //开始倒计时
        chronometer.setTag(SystemClock.elapsedRealtime() / 1000 + 60);
        chronometer.setText(String.valueOf("(" + "60" + ")重新获取"));
        chronometer.start();
        chronometer.setEnabled(false);
        // The chronometer click hid the keyboard before sending the request; this sets the
        // window's soft input state so the keyboard is shown again.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick({R.id.chronometer, R.id.rlBadk, R.id.bt_regist, R.id.container, R.id.iBSwitch, R.id.btToEmail})
    public void onViewClicked(View view) {
        // Every path in every case ends in break, including each validation branch of bt_regist,
        // so no case runs into the next.
        switch (view.getId()) {
            // Requests an SMS code for the typed phone number. The reply reaches httpOnResponse
            // under "loginSMS" with a null type, and only a success reply starts the countdown.
            case R.id.chronometer:
                String phone_Get = etAccount.getText().toString();
                if (TextUtils.isEmpty(phone_Get)) {
                    showToast("请输入11位手机号码");
                    return;
                }
                if (!Utils.isMobile(phone_Get)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                hideSoftKeyBoard();
                Map<String, String> mSms = new HashMap<>();
                mSms.put("phone_no", phone_Get);
                presenterImp.getDataFromServiceUrl(null, "loginSMS", mSms);
                break;
            case R.id.rlBadk:
                finish();
                break;
            case R.id.bt_regist:
                // Checks stop at the first failure, each with its own toast. The order is:
                // username (not empty, at least 3 characters, not all digits), then the account
                // field, then in phone mode only the code against the stored one, then a password
                // of at least 6 characters and a matching confirmation. Example: "ab" fails on
                // length before the phone number is looked at.
                if (isPhone) {
                    if (TextUtils.isEmpty(etUserName.getText())) {
                        showToast("用户名不可以为空!");
                        break;
                    } else if (etUserName.getText().length() < 3) {
                        showToast("请输入三个字符以上用户名!");
                        break;
                    } else if (Utils.isInteger(etUserName.getText().toString())) {
                        showToast("请输入非全数字的用户名!");
                        break;
                    } else if (TextUtils.isEmpty(etAccount.getText())) {
                        showToast("请输入11位手机号码!");
                        break;
                    } else if (!Utils.isMobile(etAccount.getText().toString())) {
                        showToast("请输入正确的手机号码!");
                        break;
                    } else if (TextUtils.isEmpty(etCode.getText().toString())) {
                        showToast("验证码不可以为空!");
                        break;
                    } else if (!TextUtils.equals(etCode.getText(), code)) {
                        showToast("请输入正确的验证码!");
                        break;
                    } else if (TextUtils.isEmpty(etPsd.getText().toString())) {
                        showToast("密码不可以为空!");
                        break;
                    } else if (etPsd.getText().length() < 6) {
                        showToast("请输入大于六位数的密码!");
                        break;
                    } else if (TextUtils.isEmpty(etCheckPsd.getText().toString())) {
                        showToast("校验密码不可以为空!");
                        break;
                    } else if (!TextUtils.equals(etPsd.getText(), etCheckPsd.getText())) {
                        showToast("两次密码输入不一致，请检验!");
                        break;
                    } else {
                        // Disabled so repeated taps send no second request while one is pending;
                        // the loginRegNew response and httpOnErrore enable it again.
                        btRegist.setEnabled(false);
                        Map<String, String> map = new HashMap<>();
                        // Type "0" marks a phone signup and is also passed as the request type, so
                        // httpOnResponse can tell which mode succeeded. Unused fields go as empty
                        // strings. The password sent is the confirmation field, which equals etPsd
                        // after the check above.
                        map.put("type", "0");
                        map.put("user_name", etUserName.getText().toString());
                        map.put("phone_no", etAccount.getText().toString());
                        map.put("sms", etCode.getText().toString());
                        map.put("email", "");
                        map.put("password", etCheckPsd.getText().toString());
                        presenterImp.getDataFromServiceUrl(map.get("type"), "loginRegNew", map);
                        break;
                    }
                } else {
                    if (TextUtils.isEmpty(etUserName.getText())) {
                        showToast("用户名不可以为空!");
                        break;
                    } else if (etUserName.getText().length() < 3) {
                        showToast("请输入三个字符以上用户名!");
                        break;
                    } else if (Utils.isInteger(etUserName.getText().toString())) {
                        showToast("请输入非全数字的用户名!");
                        break;
                    } else if (TextUtils.isEmpty(etAccount.getText())) {
                        showToast("请输入邮箱地址!");
                        break;
                    } else if (!Utils.isEmail(etAccount.getText().toString())) {
                        showToast("请输入正确的邮箱地址!");
                        break;
                    } else if (TextUtils.isEmpty(etPsd.getText().toString())) {
                        showToast("密码不可以为空!");
                        break;
                    } else if (etPsd.getText().length() < 6) {
                        showToast("请输入大于六位数的密码!");
                        break;
                    } else if (TextUtils.isEmpty(etCheckPsd.getText().toString())) {
                        showToast("校验密码不可以为空!");
                        break;
                    } else if (!TextUtils.equals(etPsd.getText(), etCheckPsd.getText())) {
                        showToast("两次密码输入不一致，请检验!");
                        break;
                    } else {
                        btRegist.setEnabled(false);
                        Map<String, String> map = new HashMap<>();
                        // Email variant: type "1", with phone_no and sms sent empty.
                        map.put("type", "1");
                        map.put("user_name", etUserName.getText().toString());
                        map.put("phone_no", "");
                        map.put("sms", "");
                        map.put("email", etAccount.getText().toString());
                        map.put("password", etCheckPsd.getText().toString());
                        presenterImp.getDataFromServiceUrl(map.get("type"), "loginRegNew", map);
                        break;
                    }
                }
            case R.id.container:
                hideSoftKeyBoard();
                break;
            // Flips between phone and email mode. The account text is cleared, its length limit
            // and input type are swapped (32 for email, 11 for phone), and the code row is hidden
            // in email mode because that path sends no SMS.
            case R.id.iBSwitch:
                hideSoftKeyBoard();
                if (isPhone) {
                    rlCode.setVisibility(View.GONE);
                    ivPhoneIcon.setImageResource(R.mipmap.icon_email);
                    etAccount.setHint("请输入邮箱地址");
                    etAccount.setText("");
                    etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
                    etAccount.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    iBSwitch.setText("切换至手机");
                    isPhone = false;
                } else {
                    rlCode.setVisibility(View.VISIBLE);
                    ivPhoneIcon.setImageResource(R.mipmap.icon_phone_white);
                    etAccount.setHint("请输入手机号码");
                    etAccount.setText("");
                    etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
                    iBSwitch.setText("切换至邮箱");
                    isPhone = true;
                }

                break;
            case R.id.btToEmail:
                String email = etAccount.getText().toString();
                if (email.contains("@")) {
                    String[] split = email.split("@");
                    if (split.length > 1) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse("https://mail." + split[1]);
                            intent.setData(content_url);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("邮箱格式识别失败!");
                        }
                    } else {
                        showToast("邮箱格式识别失败!");
                    }
                } else {
                    showToast("邮箱格式识别失败!");
                }
                break;
        }
    }

    @Override
    public void httpOnResponse(String type, String apiUrl, Object result) {

        // Every reply closes the loading view that httpOnBefore opened.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (apiUrl) {
            case "loginSMS":
                try {
                    LoginSmsBean smsBean = (LoginSmsBean) result;
                    // Status "00000000" is the success code checked for both endpoints; on any
                    // other status the server's status_name is shown. A failed cast or a missing
                    // field lands in the catch, which shows a generic toast.
                    if (smsBean.getStatus().equals("00000000")) {
                        code = smsBean.getSms();
                        //开始倒计时
                        yzmStart();
                        showToast("验证获取成功!");
                    } else {
                        showToast(smsBean.getStatus_name());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "获取验证码失败", e);
                    showToast("获取验证码失败,请重试!");
                }
                break;
            case "loginRegNew":
                // Enabled first, so the button works again whatever the outcome below.
                btRegist.setEnabled(true);
                try {
                    BaseBean bean = (BaseBean) result;
                    if (bean.getStatus().equals("00000000")) {
                        Utils.showToast(this, "恭喜您,注册成功...");
                        // type is the value passed with the request. A phone signup logs an
                        // analytics event and closes the screen. An email signup logs one and
                        // swaps the form for the panel holding btToEmail, whose handler reads the
                        // still-filled etAccount.
                        switch (type) {
                            case "0":
                                try {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("type", "手机号注册");
                                    MobclickAgent.onEvent(this, "用户注册", map);
                                } catch (Exception e) {
                                    LogUtils.e("统计失败", e);
                                }
                                finish();
                                break;
                            case "1":
                                try {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("type", "邮箱注册");
                                    MobclickAgent.onEvent(this, "用户注册", map);
                                } catch (Exception e) {
                                    LogUtils.e("统计失败", e);
                                }
                                scRe.setVisibility(View.GONE);
                                toEmail.setVisibility(View.VISIBLE);
                                tv_title.setText("返回登录");
                                break;
                        }
                    } else {
                        // Flag "1" shows the error icon beside the username; it is hidden again on
                        // the next username edit.
                        if (bean.getStatus_flag().equals("1")) {
                            imError.setVisibility(View.VISIBLE);
                        }
                        showToast(bean.getStatus_name());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "用户注册失败", e);
                    showToast("用户注册失败,请重试!");
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String type, String apiUrl) {
        // Prevents a second loading view from being shown when requests overlap.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String type, String apiUrl, Exception e) {
        // Network failures from either endpoint land here. The register button is enabled even
        // when the failed call was the SMS request.
        e.printStackTrace();
        btRegist.setEnabled(true);
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        // Replaces the presenter created in initData.
        this.presenterImp = presenter;
    }

}
