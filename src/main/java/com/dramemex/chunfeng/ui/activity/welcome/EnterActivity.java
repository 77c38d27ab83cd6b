/*
 * Runs a sign-in screen that takes an ID number, a mobile number and an SMS code. Text watchers
 * keep three flags that gate the login button through checkBt. Tapping the chronometer asks the
 * presenter for an SMS under the key "loginSMS", and httpOnResponse stores the returned code and
 * starts a 60-second countdown. login checks every field locally, including a match against that
 * stored code, before sending "loginByNewStu". A successful reply is saved to SPUtils and
 * Constant, and the screen then finishes with RESULT_OK.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.LoginBean;
import com.dramemex.chunfeng.commmon.bean.LoginSmsBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.socket.Constant;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

public class EnterActivity extends BaseActivity {

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerification)
    EditText etVerification;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.bt_login)
    Button btLogin;

    private Dialog tipDialog = null;

    /**
     * Each flag records whether its field has an acceptable length. checkBt enables the login
     * button only when all three are true.
     */
    private boolean account = false;
    private boolean phone = false;
    private boolean verification = false;
    /**
     * Holds the SMS code from the last successful "loginSMS" reply, and login compares the entered
     * code against it. Until such a reply arrives it stays "-1".
     */
    private String code = "-1";

    @BindView(R.id.tvTip)
    TextView tvTip;

    /**
     * Created in initData and replaceable through setPresenter. Every request made here goes
     * through it, and the answers come back through the http callbacks below.
     */
    private Contract.PresenterInf presenterImp;

    /**
     * 外界调用方法
     *
     * @param activity
     */
    public static void StartActivityForResult(Activity activity, int code) {
        // The caller's request code is passed through unchanged, and a successful login returns
        // RESULT_OK to that caller.
        Intent intent = new Intent();
        intent.setClass(activity, EnterActivity.class);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
                .keyboardEnable(true)
                .init();
    }


    @Override
    public void initData() {
        presenterImp = new PresenterImp(this);
        // When a previous login was recorded and the stored phone passes Utils.isMobile, the field
        // is filled and locked, so the SMS request and the login both use that number. The flag is
        // set directly so that checkBt counts the phone as complete.
        if (SPUtils.getInstance().getBoolean("isloign", false) && Utils.isMobile(SPUtils.getInstance().getString("phone"))) {
            etPhone.setText(SPUtils.getInstance().getString("phone"));
            phone = true;
            etPhone.setEnabled(false);
        } else {
            // Otherwise the field starts empty and editable, and the phone flag starts false.
            etPhone.setText("");
            phone = false;
            etPhone.setEnabled(true);
        }
        tvTip.setVisibility(View.INVISIBLE);
        chronometer.setText("获取验证码");
    }

    @Override
    public void initListener() {

        // Counts down against the tag set in yzmStart, which holds a deadline in whole seconds of
        // elapsedRealtime. The chronometer must not be started without that tag, because the cast
        // unboxes it.
        chronometer.setOnChronometerTickListener(chronometer -> {
            // Example: yzmStart at 1000 s stores 1060. A tick at 1045 gives 15 and shows the
            // counting text, and a tick at 1060 gives 0 and restores the button.
            long time = (long) chronometer.getTag() - SystemClock.elapsedRealtime() / 1000;
            if (time > 0) {
                chronometer.setText(UIHelper.getString(R.string.chronometer_time, time));
            } else {
                chronometer.setText("重新获取");
                // Stopping ends the ticks, and re-enabling lets the user request a new code.
                chronometer.stop();
                chronometer.setEnabled(true);
            }
        });

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i1, int i2, int i3) {
                // Only lengths of 15 or 18 count as complete. The full ID check is left to
                // Utils.personIdValidation in login.
                account = s.length() == 15 || s.length() == 18;
                checkBt();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i1, int i2, int i3) {
                // Length alone sets this flag. The number's format is checked with Utils.isMobile
                // when a code is requested and again at login.
                phone = s.length() == 11;
                checkBt();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i1, int i2, int i3) {
                // Four or more characters count as complete. Whether the code matches is checked
                // in login.
                verification = s.length() > 3;
                checkBt();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The keyboard's Done action on the code field submits the same way the login button does.
        // Other actions return false, so default handling continues.
        etVerification.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                login();
                return true;
            }
            return false;
        });
    }


    private void checkBt() {
        // Runs after every edit. The background and the enabled state change together, so the
        // button's look always matches whether it can be clicked.
        if (account && verification && phone) {
            btLogin.setBackgroundResource(R.drawable.btn_nor_bg);
            btLogin.setEnabled(true);
        } else {
            btLogin.setBackgroundResource(R.drawable.btn_gray_bg);
            btLogin.setEnabled(false);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_enter;
    }

    @OnClick({R.id.bt_login, R.id.chronometer, R.id.container, R.id.btClose})
    public void OnClick(View view) {
        // One handler serves the four views bound in EnterActivity_ViewBinding. Tapping the
        // background container only closes the keyboard.
        switch (view.getId()) {
            case R.id.container:
                hideSoftKeyBoard();
                break;
            case R.id.btClose:
                finish();
                break;
            case R.id.chronometer://发送验证码
                // Empty input and a malformed number get different toasts. Only a number that
                // passes Utils.isMobile reaches the request.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入11位手机号码");
                    return;
                }
                if (!Utils.isMobile(phone)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                hideSoftKeyBoard();
                HashMap<String, String> map = new HashMap<>();
                map.put("phone_no", phone);
                // The reply arrives in httpOnResponse under "loginSMS". The countdown starts there
                // rather than here, so a failed request leaves the chronometer enabled.
                presenterImp.getDataFromServiceUrl(null, "loginSMS", map);
                break;
            case R.id.bt_login:
                login();
                break;
        }
    }

    private void login() {
        // Checks run in this order: ID, phone, empty code, code match. Each stops at the first
        // failure with its own toast, so the server is asked only when all of them pass.
        String id = etAccount.getText().toString();
        String phone = etPhone.getText().toString();
        String yzm = etVerification.getText().toString();

        if (!Utils.personIdValidation(id)) {
            showToast("请输入正确的身份证号码");
            return;
        }

        if (!Utils.isMobile(phone)) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(yzm)) {
            showToast("验证码不可以为空");
            return;
        }
        if (!TextUtils.equals(yzm, code)) {
            showToast("请输入正确的验证码!");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // Sends the stored user id only when the previous-login flag is set; otherwise it sends an
        // empty string.
        map.put("user_id", SPUtils.getInstance().getBoolean("isloign", false) ? SPUtils.getInstance().getString("userid") : "");
        map.put("id_number", id);
        map.put("phone_no", phone);
        map.put("sms", yzm);
        // The result is handled in httpOnResponse under "loginByNewStu".
        presenterImp.getDataFromServiceUrl(null, "loginByNewStu", map);
    }

    public void yzmStart() {
        // Sets the deadline to now plus 60, in whole seconds, and the tick listener counts down
        // against it.
        chronometer.setTag((SystemClock.elapsedRealtime() / 1000) + 60);
        chronometer.setText("(60)重新获取");
        chronometer.start();
        // Disabled so that a code cannot be requested again until the countdown reaches zero.
        chronometer.setEnabled(false);
        // Keeps the soft keyboard visible so the code can be typed straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 网络成功返回
     *
     * @param url
     * @param what
     * @param object
     */
    @Override
    public void httpOnResponse(String url, String what, Object object) {
        // Both request types close the loading view opened in httpOnBefore before their reply is
        // handled.
        if (isShowingLoadingView()) dismissLoadingView();
        switch (what) {
            case "loginSMS":
                try {
                    // A reply of the wrong type or a missing status throws into the catch below,
                    // which logs the error and shows a retry toast.
                    LoginSmsBean smsBean = (LoginSmsBean) object;
                    if (smsBean.getStatus().equals("00000000")) {//成功
                        // Only a status of "00000000" stores the code and starts the countdown.
                        // Any other status shows the server's status_name.
                        code = smsBean.getSms();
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
            case "loginByNewStu":
                try {
                    tvTip.setVisibility(View.INVISIBLE);
                    LoginBean loginBean = (LoginBean) object;
                    // On success, the reply's fields are copied into SPUtils and the static
                    // Constant values, the flag read by initData is set, and the caller receives
                    // RESULT_OK.
                    if (loginBean.getStatus().equals("00000000")) {// 登录成功
                        LoginBean.DataList dataList = loginBean.getDataList();
                        SPUtils.getInstance().put("isloign", true);
                        // The token is kept in Constant for the socket and is also stored under
                        // two SPUtils keys.
                        Constant.auth_Token = dataList.getToken_id();//socket token
                        Constant.Login_Name = dataList.getLogin_name();
                        SPUtils.getInstance().put("socket_token", Constant.auth_Token);
                        SPUtils.getInstance().put("token", dataList.getToken_id());
                        SPUtils.getInstance().put("userid", dataList.getId());//用户ID
                        SPUtils.getInstance().put("username", Constant.Login_Name); //用户名字
                        SPUtils.getInstance().put("cf_no", dataList.getCf_no());
                        SPUtils.getInstance().put("phone", dataList.getMobile());//电话号码
                        SPUtils.getInstance().put("gender", dataList.getGender());//性别
                        SPUtils.getInstance().put("user_adress", dataList.getAddress());//用户住址信息
                        SPUtils.getInstance().put("user_photo", dataList.getPhoto());//用户头像
                        SPUtils.getInstance().put("user_role", dataList.getUser_role());//用户角色
                        SPUtils.getInstance().put("email", dataList.getEmail());//电子邮箱
                        SPUtils.getInstance().put("reg_state", dataList.getReg_state());
                        SPUtils.getInstance().put("isAuditor", dataList.isAuditor());
                        //欢迎界面的登录
                        SPUtils.getInstance().put("welcome_login", true);
                        SPUtils.getInstance().put("welcome_quality", dataList.getQuality());
                        SPUtils.getInstance().put("welcome_schoolid", dataList.getSchoolid());
                        SPUtils.getInstance().put("welcome_stuid", dataList.getStuid());
                        SPUtils.getInstance().put("welcome_idcard", dataList.getId_number());
                        Utils.showToast(this, loginBean.getStatus_name());
                        setResult(RESULT_OK);
                        finish();
                    } else {// 服务器返回错误信息
                        // A server-side failure shows status_name and reveals tvTip. A parse
                        // failure in the catch does the same with a fixed message.
                        showToast(loginBean.getStatus_name());
                        tvTip.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "密码登录失败", e);
                    showToast("账号校验失败,请重试!");
                    tvTip.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String url, String what) {
        // Guarded so that overlapping requests do not open a second loading view.
        if (!isShowingLoadingView()) showLoadingView();
        switch (what) {
            case "loginSMS":

                break;
            case "loginByNewStu":
                // Hides the tip left by an earlier failed login while the new attempt runs.
                tvTip.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void httpOnErrore(String url, String what, Exception e) {
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
        switch (what) {
            case "loginSMS":
                break;
            case "loginByNewStu":
                // After a login network failure the button is forced back to enabled with its
                // normal look, whatever the three field flags say.
                btLogin.setBackgroundResource(R.drawable.btn_nor_bg);
                btLogin.setEnabled(true);
                break;
        }
    }


    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        // Replaces the presenter built in initData, so later requests go through the new one.
        presenterImp = presenter;
    }

    private interface TipCallBack {
        void confirm();
    }

    private void showLoginTip(TipCallBack tipCallBack) {
        tipDialog = new Dialog(context, R.style.my_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.enter_login_dialog_layout, null);
        view.findViewById(R.id.close).setOnClickListener(v1 -> {
            tipCallBack.confirm();
            tipDialog.dismiss();
        });
        tipDialog.setCancelable(false);
        tipDialog.setContentView(view);
        tipDialog.show();
    }
}
