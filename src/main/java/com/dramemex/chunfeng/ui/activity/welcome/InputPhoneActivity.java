/*
 * Edits one phone number. The caller passes the current number, a title and a position, and on
 * confirm gets back the trimmed number with the same position, so it can tell which entry was
 * edited. The field accepts phone input up to 11 characters and pre-fills any given number with
 * the cursor at the end.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;

/**
 * 手机号输入页：返回 PHONE 和调用时给的 POSITION
 */
public class InputPhoneActivity extends BaseActivity {

    /**
     * Private keys: callers launch through StartActivityForResult and must read the result under
     * the same literal names.
     */
    private static final String PHONE = "PHONE", TITLE = "TITLE", POSITION = "POSITION";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.re_tv_right)
    RelativeLayout reTvRight;
    @BindView(R.id.et_phone)
    EditText etPhone;

    public static void StartActivityForResult(Activity activity, String phone, String title, int position, int requestCode) {
        Intent intent = new Intent(activity, InputPhoneActivity.class);
        intent.putExtra(PHONE, phone);
        intent.putExtra(TITLE, title);
        intent.putExtra(POSITION, position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_phone;
    }

    @Override
    public void initData() {
        tvTitle.setText(getIntent().getStringExtra(TITLE));
        reTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // LengthFilter caps input at 11 characters, including pasted text.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        String phone = getIntent().getStringExtra(PHONE);
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            // Moves the cursor to the end so typing continues after the pre-filled number.
            etPhone.setSelection(etPhone.getText().length());
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.re_tv_right)
    public void onViewClicked(View view) {
        String phone = etPhone.getText().toString().trim();
        // Empty input and an invalid number get separate toasts; Utils.isMobile decides validity.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
        } else if (!Utils.isMobile(phone)) {
            showToast("请输入正确的手机号码");
        } else {
            Intent intent = new Intent();
            intent.putExtra(PHONE, phone);
            // POSITION is echoed back unchanged, defaulting to 0 when the launching intent lacked
            // it.
            intent.putExtra(POSITION, getIntent().getIntExtra(POSITION, 0));
            setResult(RESULT_OK, intent);
            hideSoftKeyBoard();
            finish();
        }
    }

    /**
     * Presenter and network callbacks stay empty; this screen makes no requests.
     */
    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public void httpOnBefore(String tag, String action) {

    }

    @Override
    public void httpOnResponse(String tag, String action, Object result) {

    }

    @Override
    public void httpOnErrore(String tag, String action, Exception e) {

    }
}
