/*
 * Collects an account and password for plain login. initData pre-fills the account with the phone
 * number saved in SPUtils, and a text watcher ties the clear button's visibility to whether the
 * account field has text. The host calls checkAccount to validate both fields and receive them
 * through CallBack. The fragment sends no requests itself, so its http callbacks and setPresenter
 * are empty.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseFragment;
import com.dramemex.chunfeng.ui.activity.ForgetPsdActivity;

/**
 * 普通登录（账号 + 密码）
 */
public class PsdLoginFragment extends BaseFragment {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btClear)
    ImageButton btClear;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_psdlogin;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String phone = SPUtils.getInstance().getString("phone");
        // Visibility is set here directly, so the clear button shows for a pre-filled account
        // without relying on the watcher.
        if (!TextUtils.isEmpty(phone)) {
            btClear.setVisibility(View.VISIBLE);
            etAccount.setText(phone);
        }
    }

    @Override
    public void initListener() {
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shown for any non-empty text, spaces included, and set to GONE rather than
                // INVISIBLE once the field is empty.
                btClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btClear, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btClear:
                // Clearing the text also fires the watcher, which then hides this button.
                etAccount.setText("");
                break;
            case R.id.tv_forget://忘记密码
                startActivity(new Intent(getActivity(), ForgetPsdActivity.class));
                break;
        }
    }

    @Override
    public void httpOnResponse(String url, String tag, Object response) {

    }

    @Override
    public void httpOnBefore(String url, String tag) {

    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {

    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    public void checkAccount(CallBack callBack) {
        // Returns silently when the views are unbound, for example after unbind has nulled them,
        // and the callback is then never called.
        if (etAccount == null || etPassword == null) {
            return;
        }
        String account = etAccount.getText().toString();
        String password = etPassword.getText().toString();
        // The account is checked before the password, so with both empty only the account prompt
        // shows; whitespace-only input passes because isEmpty checks length only.
        if (TextUtils.isEmpty(account)) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // Reached only with both fields non-empty; callBack must not be null at this point.
        callBack.getResult(account, password);
    }

    /**
     * Receives the raw field text, with no trimming.
     */
    public interface CallBack {
        void getResult(String account, String password);
    }
}
