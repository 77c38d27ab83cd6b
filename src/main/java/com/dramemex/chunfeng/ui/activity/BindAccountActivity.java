/*
 * A screen that links third-party login parameters, received as a serialized HashMap extra, to a
 * phone number confirmed by SMS code, and then signs in. Tapping the chronometer checks the phone
 * number and requests "loginSMS". A successful reply stores the code the server returns and starts
 * a 60-second countdown. The login button compares the typed code with that stored code, then
 * sends "bindThird" with the third-party params plus phone and code. A successful bind requests
 * "loginThirdNew". Its reply saves session data to SPUtils and Constant, opens HomeActivity,
 * reports the sign-in and finishes with RESULT_OK. Every reply arrives in httpOnResponse, keyed by
 * the method name that was requested.
 */
package com.dramemex.chunfeng.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.BaseBean;
import com.dramemex.chunfeng.commmon.bean.LoginBean;
import com.dramemex.chunfeng.commmon.bean.LoginSmsBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.socket.Constant;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 描述：绑定微信、QQ、领英等
 * 参数：PARAMS:微信、QQ、领英传递过来的参数
 */
public class BindAccountActivity extends BaseActivity {
    /**
     * This is the extra key that StartActivityForResult writes and initData reads.
     */
    private static final String PARAMS="PARAMS";

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.chronometer)
    Chronometer chronometer;


    private Contract.PresenterInf presenterImp;
    /**
     * Holds "-1" until a loginSMS reply succeeds, after which it holds the server's code. bt_login
     * compares the typed code with this value.
     */
    private String code = "-1";
    /**
     * The text watchers set these flags, and checkBt enables login only when both are true.
     */
    private boolean userNmae = false;
    private boolean psd = false;
    //第三方登录参数
    private HashMap<String, String > params=new HashMap<>(0);

    /**
     * The params travel as a Serializable in the extras Bundle. result is the request code, and
     * the caller receives RESULT_OK after a successful login.
     */
    public static void StartActivityForResult(Activity context, HashMap<String, String > params, int result) {
        Intent intent = new Intent();
        Bundle bb = new Bundle();
        bb.putSerializable(PARAMS, params);
        intent.putExtras(bb);
        intent.setClass(context, BindAccountActivity.class);
        context.startActivityForResult(intent, result);
    }

    @Override
    public void initData() {
        tvTitle.setText("账号绑定");
        // setPresenter can later replace this instance.
        presenterImp = new PresenterImp(this);

        chronometer.setText("获取验证码");

        // Without the extra the screen shows an error and finishes; otherwise the caller's map is
        // copied into params.
        if(getIntent().hasExtra(PARAMS)){
            params.clear();
            params.putAll((HashMap<String, String > )getIntent().getSerializableExtra(PARAMS));
        }else {
            Utils.showToast(this,"参数错误!");
            finish();
        }
    }

    @Override
    public void initListener() {
        //获取验证码
        chronometer.setOnChronometerTickListener(chronometer -> {
            // The tag is the countdown's end time in seconds, stored by yzmStart as a boxed Long.
            // For example, started at 1000 s it holds 1060; a tick at 1015 s shows 45, and at 1060
            // s the label changes to "重新获取" and the chronometer is enabled again.
            long AllTime = (long) chronometer.getTag();
            long time = SystemClock.elapsedRealtime() / 1000;
            long currentTime = AllTime - time;
            if (currentTime > 0) {//大于0
                chronometer.setText(UIHelper.getString(R.string.chronometer_time, currentTime));
            } else {//重新获取
                chronometer.setText("重新获取");
                chronometer.stop();
                chronometer.setEnabled(true);
            }
        });
        //用户名输入监听
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // True only with at least 11 characters, the length of a phone number. The format
                // is checked with Utils.isMobile only when a code is requested.
                userNmae = s.length()>10;
                checkBt();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //验证码输入监听
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At least 4 characters counts as a complete code for enabling the button.
                psd = s.length() >= 4;
                checkBt();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 检查登录按钮状态
     */
    private void checkBt() {
        // Both the background and the enabled state change together, so a disabled button always
        // looks gray.
        if (userNmae && psd) {
            btLogin.setBackgroundResource(R.drawable.btn_nor_bg);
            btLogin.setEnabled(true);
        } else {
            btLogin.setBackgroundResource(R.drawable.btn_gray_bg);
            btLogin.setEnabled(false);
        }
    }
    @Override
    public void httpOnResponse(String port, String mothed, Object object) {
        // Any loading dialog is closed before the reply is handled, whichever method it belongs
        // to.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (mothed){
            case "loginSMS":
                try {
                    LoginSmsBean bean = (LoginSmsBean) object;
                    // Status "00000000" means success; any other status shows the server's
                    // status_name. A cast failure or a null field falls into the catch and shows a
                    // generic retry toast.
                    if (bean.getStatus().equals("00000000")) {
                        code=bean.getSms();
                        // The countdown starts only after the server confirms the code was sent.
                        yzmStart();
                        showToast("验证获取成功!");
                    }else {
                        showToast(bean.getStatus_name());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG,"获取验证码失败",e);
                    showToast("获取验证码失败,请重试!");
                }
                break;
            case "bindThird":
                try {
                    // This reply arrives as a raw ResponseBody and is parsed here with Gson,
                    // unlike the other two replies, which arrive as beans.
                    ResponseBody body= (ResponseBody) object;
                    BaseBean bean = new Gson().fromJson(body.string(), BaseBean.class);
                    if (bean.getStatus().equals("00000000")) {
                        String type = "";
                        // type stays empty when params has no "type" entry. The same params map,
                        // without phone or code, is sent to loginThirdNew.
                        if(params.containsKey("type")){
                            type = params.get("type");
                        }
                        //绑定成功再走登录接口
                        presenterImp.getDataFromServiceUrl(type, "loginThirdNew", params);
                    }else {
                        showToast(bean.getStatus_name());
                    }
                }catch (Exception e){
                    LogUtils.e(TAG,"绑定微信失败",e);
                    showToast("微信绑定失败,请重试!");
                }
                break;
            case "loginThirdNew":
                // The button is restored to its enabled look whatever the login outcome.
                btLogin.setBackgroundResource(R.drawable.btn_nor_bg);
                btLogin.setEnabled(true);
                try {
                    LoginBean bean = (LoginBean) object;
                    if (bean.getStatus().equals("00000000")) {
                        LoginBean.DataList dataList = bean.getDataList();
                        //保存登录信息
                        SPUtils spUtils = SPUtils.getInstance();
                        spUtils.put("isloign", true);
                        // The token and login name are kept in memory in Constant and also saved
                        // to SPUtils; "socket_token" and "token" both hold the token id.
                        Constant.auth_Token = dataList.getToken_id();
                        Constant.Login_Name = dataList.getLogin_name();
                        spUtils.put("socket_token", Constant.auth_Token);
                        spUtils.put("token", dataList.getToken_id());
                        spUtils.put("userid", dataList.getId());
                        spUtils.put("username", Constant.Login_Name);
                        spUtils.put("cf_no", dataList.getCf_no());
                        spUtils.put("phone",dataList.getMobile());
                        spUtils.put("gender",dataList.getGender());
                        spUtils.put("user_adress",dataList.getAddress());
                        spUtils.put("user_photo",dataList.getPhoto());
                        spUtils.put("user_role",dataList.getUser_role());
                        spUtils.put("email",dataList.getEmail());
                        spUtils.put("reg_state", dataList.getReg_state());
                        spUtils.put("isAuditor", dataList.isAuditor());
                        //保存设置数据
                        spUtils.put("isnotice",true);
                        spUtils.put("noticedetails", true);
                        spUtils.put("noticevoice", true);
                        spUtils.put("noticeshock", true);
                        spUtils.put("addtype_phone", true);
                        spUtils.put("addtype_qrcode", true);
                        //欢迎入学部分
                        if (Utils.isString(dataList.getSchoolid(), dataList.getStuid())) {
                            spUtils.put("welcome_login", true);
                            spUtils.put("welcome_quality", dataList.getQuality());
                            spUtils.put("welcome_schoolid",dataList.getSchoolid());
                            spUtils.put("welcome_stuid", dataList.getStuid());
                            spUtils.put("welcome_idcard", dataList.getId_number());
                        } else {
                            spUtils.put("welcome_login",false);
                            spUtils.put("welcome_quality",-1);
                            spUtils.put("welcome_schoolid","");
                            spUtils.put("welcome_stuid", "");
                            spUtils.put("welcome_idcard", "");
                        }
                        startActivity(new Intent(BindAccountActivity.this, HomeActivity.class));
                        Utils.showToast(BindAccountActivity.this,"恭喜您,登录成功...");

                        String type = "第三方登录";
                        // Only port values "1", "2" and "3" get a specific label; any other keeps
                        // the generic "第三方登录".
                        switch (port) {
                            case "1":
                                type = "微信登录";
                                break;
                            case "2":
                                type = "QQ登录";
                                break;
                            case "3":
                                type = "领英登录";
                                break;
                        }
                        // The userid is read back from the SPUtils entry written above.
                        MobclickAgent.onProfileSignIn(type, SPUtils.getInstance().getString("userid"));

                        setResult(RESULT_OK);
                        finish();
                    }else {
                        showToast(bean.getStatus_name());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG,"微信号登录失败",e);
                    showToast("登录失败,请重试!");
                }
                break;
        }
    }

    public void yzmStart() {
        // Stores the end time in whole seconds for the tick listener. For example, an elapsed time
        // of 1000 s gives 1060.
        chronometer.setTag(SystemClock.elapsedRealtime() / 1000 + 60);
        // The label shows 60 right away instead of waiting for the first tick.
        chronometer.setText(UIHelper.getString(R.string.chronometer_time, "60"));
        chronometer.start();
        // Disabled so no second code request can start until the tick listener re-enables it at
        // zero.
        chronometer.setEnabled(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void httpOnBefore(String port, String mothed) {
        // Shows the dialog with the default touchable flag unless one is already visible.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String port, String mothed, Exception e) {
        // A failed request re-enables the button and closes the dialog so the user can retry.
        e.printStackTrace();
        btLogin.setBackgroundResource(R.drawable.btn_nor_bg);
        btLogin.setEnabled(true);
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        presenterImp = presenter;
    }

    @OnClick({R.id.container,R.id.chronometer, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                break;
            case R.id.chronometer://获取验证码
                String uname = etUsername.getText().toString();
                // An empty entry is rejected first, then a badly formed number, before any request
                // is sent.
                if (TextUtils.isEmpty(uname)) {
                    showToast("请输入11位手机号码");
                    return;
                } else if (!Utils.isMobile(uname)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                HashMap<String, String> map = new HashMap<>();
                map.put("phone_no", uname);
                // The code request passes null as the first argument, unlike loginThirdNew, which
                // passes the type.
                presenterImp.getDataFromServiceUrl(null, "loginSMS", map);
                break;
            case R.id.bt_login:
                // Checks run in order: empty username, empty code, then a code that differs from
                // the stored one. The first failure shows a toast and stops.
                if (TextUtils.isEmpty(etUsername.getText().toString())) {
                    showToast("用户名不可以为空");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showToast("验证码不可以为空");
                    return;
                }
                if (!etCode.getText().toString().equals(code)) {
                    showToast("请输入正确的验证码!");
                    return;
                }
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                //读取第三方的登录方式
                HashMap<String, String> cmap = new HashMap<>(params);
                cmap.put("phone_no", etUsername.getText().toString());
                cmap.put("sms", etCode.getText().toString());
                presenterImp.getDataFromServiceUrl(null, "bindThird", cmap);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must provide every id bound above and the container used in onClick.
        return R.layout.activity_bindwc;
    }
}
