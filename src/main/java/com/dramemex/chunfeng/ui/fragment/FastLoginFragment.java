/*
 * Handles a phone and SMS code login form. It fills the phone from SPUtils, requests an SMS code
 * for a valid number, runs a 60-second countdown on the chronometer button, and validates the form
 * when a caller asks. Clicking the chronometer sends loginSMS through the presenter, and a
 * 00000000 reply stores the returned code and starts the countdown in yzmStart. The chronometer's
 * tag holds the deadline in elapsed seconds, which each tick compares against the clock, and
 * checkAccount checks the fields before handing phone and code to its CallBack.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.LoginSmsBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class FastLoginFragment extends BaseFragment {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btClear)
    ImageButton btClear;
    private Contract.PresenterInf presenterImp;
    /**
     * Holds this initial value until a loginSMS reply succeeds; checkAccount compares the entered
     * code against it.
     */
    private String code = "-1";
    @BindView(R.id.chronometer)
    Chronometer chronometer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fastlogin;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenterImp = new PresenterImp(this);
        String phone = SPUtils.getInstance().getString("phone");
        SPUtils.getInstance().getString("password");
        // The clear button is shown when a phone was saved, matching the text watcher, which shows
        // it whenever the field is non-empty.
        if (!TextUtils.isEmpty(phone)) {
            btClear.setVisibility(View.VISIBLE);
            etPhone.setText(phone);
        }
        // The chronometer doubles as the request-code button, so its text is replaced with a
        // prompt before any countdown runs.
        chronometer.setText("获取验证码");

    }

    @Override
    public void initListener() {

        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // The tag is the deadline set by yzmStart, and ticks only run after start() there,
                // so it is set by then. If elapsed time was 1000 s at start, the tag is 1060; at
                // 1045 s time is 15 and the countdown text shows 15, and from 1060 s on the button
                // is reset and enabled again.
                final long time = (long) chronometer.getTag() - SystemClock.elapsedRealtime() / 1000;
                if (time > 0) {
                    chronometer.setText(UIHelper.getString(R.string.chronometer_time, time));
                } else {
                    chronometer.setText("重新获取");
                    chronometer.stop();
                    chronometer.setEnabled(true);
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.chronometer, R.id.btClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btClear:
                etPhone.setText("");
                break;
            case R.id.chronometer:
                String phone = etPhone.getText().toString();
                // Checks run in order, empty first and then Utils.isMobile; either failure returns
                // before any request is sent.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入11位手机号码");
                    return;
                }
                if (!Utils.isMobile(phone)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                // The keyboard is hidden before sending; yzmStart later sets the window's soft
                // input mode to always visible.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etPhone.getWindowToken(), 0); //强制隐藏键盘

                Map<String, String> params = new HashMap<>();
                params.put("phone_no", phone);
                presenterImp.getDataFromServiceUrl(null, "loginSMS", params);
                break;
        }
    }

    public void yzmStart() {
        // Stores the deadline as now plus 60, in whole seconds of elapsedRealtime, and the tick
        // listener derives the remaining time from it. Disabling the button blocks new requests
        // until the countdown ends.
        chronometer.setTag(SystemClock.elapsedRealtime() / 1000 + 60);
        chronometer.setText("(60)重新获取");
        chronometer.start();
        chronometer.setEnabled(false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void httpOnResponse(String url, String tag, Object response) {
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (tag) {
            case "loginSMS":
                try {
                    LoginSmsBean datas = (LoginSmsBean) response;
                    // equals is called on getStatus, so a null status throws and is caught just
                    // like a response of the wrong type.
                    if (datas.getStatus().equals("00000000")) {
                        code = datas.getSms();
                        yzmStart();
                        showToast("验证获取成功!");
                    } else {
                        showToast(datas.getStatus_name());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "获取验证码失败", e);
                    showToast("获取验证码失败,请重试!");
                }
                break;
        }
    }


    @Override
    public void httpOnBefore(String url, String tag) {
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        this.presenterImp = presenter;

    }

    /**
     * Returns silently when the views are not bound, for example after unbind. Otherwise it checks
     * phone emptiness, phone format, code emptiness and then equality with code, in that order. It
     * shows one toast and stops at the first failure, and only a full pass reaches callBack.
     */
    public void checkAccount(CallBack callBack) {
        if (etPhone == null || etCode == null) {
            return;
        }
        String phone = etPhone.getText().toString();
        String sms_code = etCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入11位手机号码");
            return;
        }
        if (!Utils.isMobile(phone)) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(sms_code)) {
            showToast("请输入验证码!");
            return;
        } else if (!TextUtils.equals(sms_code, code)) {
            showToast("请输入正确的验证码!");
            return;
        }
        callBack.getResult(phone, sms_code);
    }

    /**
     * Receives the phone number and SMS code from checkAccount once every check has passed.
     */
    public interface CallBack {
        void getResult(String phone, String sms_code);
    }
}
