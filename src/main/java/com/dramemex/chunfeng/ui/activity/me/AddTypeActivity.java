/*
 * Each switch writes its preference as soon as it changes, while phone and qrcode hold the last
 * values the server accepted. On pause, if either switch differs from those values, both are sent
 * in one request. If isXeach is true, the saved preferences become the new baseline. A false flag,
 * a response that fails the WelcomeBaseBean cast, or a network error writes the old values back to
 * the preferences and, unless the screen is finishing, to the switches.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.WelcomeBaseBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.suke.widget.SwitchButton;

import java.util.HashMap;

/**
 * 添加我的方式：可否通过手机号（addtype_phone）、二维码（addtype_qrcode）加我为朋友，离开时提交 setAddMeSetting
 */
public class AddTypeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switch_button_phone)
    SwitchButton switchButtonPhone;
    @BindView(R.id.switch_button_qrcode)
    SwitchButton switchButtonQrcode;

    private Contract.PresenterInf presenterImp;
    /**
     * Baseline values: the saved ones at start, then whatever the server last accepted; restore
     * falls back to these.
     */
    private boolean phone;
    private boolean qrcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addtype;
    }

    @Override
    public void initData() {
        tvTitle.setText("添加我的方式");
        presenterImp = new PresenterImp(this);
        phone = SPUtils.getInstance().getBoolean("addtype_phone", true);
        qrcode = SPUtils.getInstance().getBoolean("addtype_qrcode", true);
        switchButtonPhone.setChecked(phone);
        switchButtonQrcode.setChecked(qrcode);
    }

    @Override
    public void initListener() {
        switchButtonPhone.setOnCheckedChangeListener((view, isChecked) -> SPUtils.getInstance().put("addtype_phone", isChecked));
        switchButtonQrcode.setOnCheckedChangeListener((view, isChecked) -> SPUtils.getInstance().put("addtype_qrcode", isChecked));
    }

    @Override
    public void onPause() {
        // Example: the baseline phone is true and the user turns it off, so the preference is
        // already false. This sends open_phone "0", and if the request fails, restore writes true
        // back.
        if (phone != switchButtonPhone.isChecked() || qrcode != switchButtonQrcode.isChecked()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", SPUtils.getInstance().getString("userid"));
            params.put("open_phone", switchButtonPhone.isChecked() ? "1" : "0");
            params.put("open_code", switchButtonQrcode.isChecked() ? "1" : "0");
            presenterImp.getDataFromServiceUrl(null, "https://app-server.example/appservice/", "setAddMeSetting", params);
        }
        super.onPause();
    }

    @Override
    public void httpOnBefore(String url, String tag) {
    }

    @Override
    public void httpOnResponse(String url, String tag, Object response) {
        switch (tag) {
            case "setAddMeSetting":
                try {
                    // On success, re-reads the preferences as the new baseline and returns without
                    // calling restore.
                    if (((WelcomeBaseBean) response).isXeach()) {
                        phone = SPUtils.getInstance().getBoolean("addtype_phone", true);
                        qrcode = SPUtils.getInstance().getBoolean("addtype_qrcode", true);
                        return;
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "添加方式设置失败", e);
                }
                restore();
                break;
        }
    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {
        // Any error reverts the settings, whatever the tag.
        e.printStackTrace();
        restore();
    }

    /**
     * 提交失败，恢复原来的设置
     */
    private void restore() {
        showToast("设置失败,请重试!");
        SPUtils.getInstance().put("addtype_phone", phone);
        SPUtils.getInstance().put("addtype_qrcode", qrcode);
        // The preferences are reverted either way; the switches are reset only when the screen is
        // not finishing.
        if (!isFinishing()) {
            switchButtonPhone.setChecked(phone);
            switchButtonQrcode.setChecked(qrcode);
        }
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        // Replaces whichever presenter is held, including the one created in initData.
        this.presenterImp = presenter;
    }
}
