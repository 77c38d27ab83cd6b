/*
 * Collects one line of text and hands it back to the caller as the "MSG" extra with RESULT_OK.
 * Callers start it through the static StartActivityForResult overloads, which all build the intent
 * in getIntent with the text, title, input type and length limit. The first overload also adds a
 * list position, which is echoed back with the result. initData reads these extras to set up the
 * title, hint, input type, optional length filter and prefilled text. The confirm button in
 * onViewClicked checks the input and returns it.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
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
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;

/**
 * 文字输入页：返回 MSG（以及调用时给的 POSITION）
 */
public class InputTextActivity extends BaseActivity {

    /**
     * Intent extra keys shared by the starter methods and initData; POSITION is reused as a key in
     * the result intent.
     */
    private static final String TEXT = "TEXT", TITLE = "TITLE", TYPE = "TYPE", MAXLENGTH = "MAXLENGTH", POSITION = "POSITION";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.re_tv_right)
    RelativeLayout reTvRight;
    @BindView(R.id.et_input)
    EditText etInput;

    private String title = "";

    /**
     * 列表中第 position 项的文字（家长信息）
     */
    public static void StartActivityForResult(Activity activity, String text, String title, int position, int requestCode) {
        // Passing maxLength 0 means initData installs no length filter, so this entry point has no
        // limit.
        Intent intent = getIntent(activity, text, title, InputType.TYPE_CLASS_TEXT, 0);
        intent.putExtra(POSITION, position);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @param inputType 输入类型，1 文字 2 数字（InputType.TYPE_CLASS_*）
     * @param maxLength 最多字数
     */
    public static void StartActivityForResult(Activity activity, String text, String title, int inputType, int maxLength, int requestCode) {
        activity.startActivityForResult(getIntent(activity, text, title, inputType, maxLength), requestCode);
    }

    /**
     * fragment中使用
     */
    public static void StartActivityForResult(Fragment fragment, Activity activity, String text, String title, int inputType, int maxLength, int requestCode) {
        // Starting through the fragment delivers the result to the fragment's onActivityResult;
        // the activity only provides the context for the intent.
        fragment.startActivityForResult(getIntent(activity, text, title, inputType, maxLength), requestCode);
    }

    private static Intent getIntent(Activity activity, String text, String title, int inputType, int maxLength) {
        Intent intent = new Intent(activity, InputTextActivity.class);
        intent.putExtra(TEXT, text);
        intent.putExtra(TITLE, title);
        intent.putExtra(TYPE, inputType);
        intent.putExtra(MAXLENGTH, maxLength);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_text;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra(TITLE);
        tvTitle.setText(title);
        reTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        etInput.setHint("请输入" + title);
        // Falls back to plain text input when the caller passed no type.
        etInput.setInputType(getIntent().getIntExtra(TYPE, InputType.TYPE_CLASS_TEXT));
        int maxLength = getIntent().getIntExtra(MAXLENGTH, 0);
        // Only a positive limit installs a LengthFilter; for example 20 stops input at 20
        // characters, while 0 leaves input unlimited. setFilters replaces any filters set in the
        // layout.
        if (maxLength > 0) {
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        String text = getIntent().getStringExtra(TEXT);
        if (!TextUtils.isEmpty(text)) {
            etInput.setText(text);
            // Puts the cursor after the prefilled text so that typing appends to it.
            etInput.setSelection(etInput.getText().length());
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.re_tv_right)
    public void onViewClicked(View view) {
        // Because of the trim, input made only of spaces counts as empty and shows the prompt
        // instead of returning.
        String msg = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            showToast("请输入" + title);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("MSG", msg);
        // Sends the caller's position back so it knows which list item to update; it is 0 when the
        // caller gave none.
        intent.putExtra(POSITION, getIntent().getIntExtra(POSITION, 0));
        setResult(RESULT_OK, intent);
        // Hides the keyboard before finishing so it does not stay over the returning screen.
        hideSoftKeyBoard();
        finish();
    }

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
