/*
 * Runs the user's profile screen. It fills name, number and gender from the SPUtils preference
 * store, loads the stored photo with Glide, and lets the user change name, gender or avatar. Each
 * change goes through a dialog or the AvatarStudio picker and keeps the chosen value in the shared
 * ModifyInfo field, or in headerPic for avatars. It then sends an updateUserInfo request through
 * the presenter with request code 0, 2 or 3. httpOnResponse reads ModifyInfo when the answer
 * arrives, so that field must still hold the value that was sent; an avatar change first uploads
 * the file with OkHttpUtils and only then sends its update.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.BaseBean;
import com.dramemex.chunfeng.commmon.camera.AvatarStudio;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.weight.CircleImageView;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class InformationActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.userIcon)
    CircleImageView userIcon;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userNum)
    TextView userNum;
    @BindView(R.id.rl_qrcode)
    RelativeLayout rlQrcode;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.schoolNum)
    TextView schoolNum;
    @BindView(R.id.college)
    TextView college;
    @BindView(R.id.major)
    TextView major;
    @BindView(R.id.phone)
    TextView phone;
    /**
     * Created in initData and replaceable through setPresenter; every profile update in this class
     * is sent through it.
     */
    private Contract.PresenterInf presenterImp;
    /**
     * Value of the change in flight: set just before each update request and copied into the view
     * and preferences by httpOnResponse on success; initData seeds it with the stored gender.
     */
    private String ModifyInfo = "";
    /**
     * Holds the dialog shown most recently; each show method overwrites it, and the dialogs' click
     * listeners dismiss whatever this field holds at click time.
     */
    private Dialog dialog = null;
    /**
     * Url returned by the last avatar upload; once non-empty, every later successful update writes
     * it to the user_photo preference.
     */
    private String headerPic = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void initData() {
        // Must run before any click can send an update, since every click handler calls
        // presenterImp.
        presenterImp = new PresenterImp(this);
        tvTitle.setText("个人信息");
        userName.setText(Utils.isEmpry(SPUtils.getInstance().getString("username")));
        userNum.setText(Utils.isEmpry(SPUtils.getInstance().getString("cf_no")));
        // Gender is shown as stored, without the Utils.isEmpry wrapping used for name and number
        // above.
        ModifyInfo = SPUtils.getInstance().getString("gender");
        gender.setText(ModifyInfo);
        getDataFromService();
    }

    @Override
    public void initListener() {

    }

    /**
     * ButterKnife routes clicks on every listed row here; cases without a body simply break.
     */
    @OnClick({R.id.rl_userName, R.id.rl_qrcode, R.id.rl_userNum, R.id.rl_sex, R.id.rl_schoolNum, R.id.rl_college, R.id.rl_major, R.id.rl_phone, R.id.rl_userHead})
    public void onClick(View view) {
        switch (view.getId()) {
            //用户头像
            case R.id.rl_userHead:
                // Opens a chooser labelled for camera, album and cancel, cropping to a 1:1 aspect
                // with a 350 by 350 output; the picked file path goes to uploadHeader.
                new AvatarStudio.Builder(InformationActivity.this)
                        .needCrop(true)
                        .setTextColor(getResources().getColor(R.color.text_color_1))
                        .dimEnabled(true)
                        .setAspect(1, 1)
                        .setOutput(350, 350)
                        .setText("打开相机", "从相册中选取", "取消")
                        .show(s -> uploadHeader(s));
                break;
            //用户名
            case R.id.rl_userName:
                // Name edits use one line and at most 8 characters; with mixLines at 1 the dialog
                // keeps its delete button and applies the text input type.
                showModifyDialog(R.layout.modify_dialog_layout, "姓名", userName, 1, 8, InputType.TYPE_CLASS_TEXT, new ModifyCallBack() {
                    @Override
                    public void commit(String str) {
                        // Stored before the request so httpOnResponse can show it under request
                        // code 0 on success.
                        ModifyInfo = str;
                        HashMap<String, String> map = new HashMap<>();
                        map.put("user_id", SPUtils.getInstance().getString("userid"));
                        map.put("token", SPUtils.getInstance().getString("token"));
                        // The type value matches the request code given to getDataFromServiceUrl:
                        // 0 for name, 2 for gender, 3 for avatar.
                        map.put("op_code", "0000");
                        map.put("type", "0");
                        map.put("note", str);
                        presenterImp.getDataFromServiceUrl("0", "updateUserInfo", map);
                    }
                });
                break;
            //二维码
            case R.id.rl_qrcode:
                startActivity(new Intent(InformationActivity.this, MyQrCodeActivity.class));
                break;
            //用户id号
            case R.id.rl_userNum:
                break;
            //性别
            case R.id.rl_sex:
                // The gender dialog commits "1" or "2"; each branch sends the matching word (男 or
                // 女) with request code 2.
                showModifyGenderDialog(R.layout.modify_gender_dialog_layout, new ModifyCallBack() {
                    @Override
                    public void commit(String str) {
                        switch (str) {
                            //男
                            case "1":
                                // ModifyInfo holds the word rather than the code, because
                                // httpOnResponse writes it straight into the gender view and
                                // preference.
                                ModifyInfo = "男";
                                HashMap<String, String> map = new HashMap<>();
                                map.put("user_id", SPUtils.getInstance().getString("userid"));
                                map.put("token", SPUtils.getInstance().getString("token"));
                                map.put("op_code", "0000");
                                map.put("type", "2");
                                map.put("note", "男");
                                presenterImp.getDataFromServiceUrl("2", "updateUserInfo", map);
                                break;
                            //女
                            case "2":
                                ModifyInfo = "女";
                                HashMap<String, String> map1 = new HashMap<>();
                                map1.put("user_id", SPUtils.getInstance().getString("userid"));
                                map1.put("token", SPUtils.getInstance().getString("token"));
                                map1.put("op_code", "0000");
                                map1.put("type", "2");
                                map1.put("note", "女");
                                presenterImp.getDataFromServiceUrl("2", "updateUserInfo", map1);
                                break;
                        }

                    }
                });
                break;
            //学校ID
            case R.id.rl_schoolNum:
                break;
            //学院
            case R.id.rl_college:
                break;
            //专业
            case R.id.rl_major:
                break;
            //手机号
            case R.id.rl_phone:
                break;
        }
    }

    /**
     * 上传头像
     */
    private void uploadHeader(String filePath) {
        // Posts the image as multipart field "file"; the follow-up type 3 update is sent only when
        // the reply has the success status used throughout this class and a url that
        // Utils.isString accepts.
        File file = new File(filePath);
        OkHttpUtils.post()
                .url("http://api.example/uploadPic")
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // onResponse dismisses this before starting the follow-up update, which
                        // can show the loading view again through httpOnBefore.
                        showLoadingView();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        dismissLoadingView();
                        showToast("网络连接失败,请重试!");
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissLoadingView();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any other status shows the server's status_name; a success status
                            // without a usable url shows an upload-failed toast and sends nothing.
                            if (jsonObject.optString("status").equals("00000000")) {
                                if (Utils.isString(jsonObject.optString("url"))) {
                                    // Kept in the field so httpOnResponse can store it in
                                    // preferences once the update succeeds.
                                    headerPic = jsonObject.optString("url");
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("user_id", SPUtils.getInstance().getString("userid"));
                                    map.put("token", SPUtils.getInstance().getString("token"));
                                    map.put("op_code", "0000");
                                    map.put("type", "3");
                                    map.put("note", headerPic);
                                    presenterImp.getDataFromServiceUrl("3", "updateUserInfo", map);
                                } else {
                                    showToast("上传失败!");
                                }

                            } else {
                                showToast(jsonObject.optString("status_name"));
                            }
                        } catch (Exception ee) {
                            // Reached when the reply is not valid JSON; no update is sent.
                            ee.printStackTrace();
                            showToast("修改失败,请重新操作!");
                        }
                    }
                });
    }

    /**
     * 更新页面显示
     */
    private void getDataFromService() {
        // Makes no request: it reloads the avatar from the user_photo preference, with the default
        // icon as placeholder and on error; if no photo is stored the view keeps its current
        // image. DiskCacheStrategy.RESOURCE caches the decoded, transformed image on disk.
        if (Utils.isString(SPUtils.getInstance().getString("user_photo"))) {
            GlideApp.with(this)
                    .load(SPUtils.getInstance().getString("user_photo"))
                    .error(R.mipmap.user_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.user_icon)
                    .into(userIcon);
        }
    }

    @Override
    public void httpOnResponse(String arg0, String arg1, Object arg2) {
        // Covers a loading view shown either by httpOnBefore or by the avatar upload.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        // arg1 matches the name given to getDataFromServiceUrl and arg0 the request code; only
        // updateUserInfo is handled.
        switch (arg1) {
            //用户信息修改结果
            case "updateUserInfo":
                try {
                    // A failed cast or a null status lands in the catch below and shows a retry
                    // toast.
                    BaseBean mBaseBean = (BaseBean) arg2;
                    if (mBaseBean.getStatus().equals("00000000")) {
                        showToast("修改成功!");
                        // Tells the caller the profile changed.
                        setResult(RESULT_OK);
                        // Runs on any successful update once an upload has set headerPic, so a
                        // later name or gender change writes the same url again.
                        if (!TextUtils.isEmpty(headerPic)) {
                            SPUtils.getInstance().put("user_photo", headerPic);
                        }
                        // Reloads the avatar from the preference just written.
                        getDataFromService();
                        // Code 3 reaches default, since the avatar was handled above.
                        switch (arg0) {
                            //用户名
                            case "0":
                                userName.setText(ModifyInfo);
                                SPUtils.getInstance().put("username", ModifyInfo);
                                break;
                            //id
                            case "1":
                                userNum.setText(ModifyInfo);
                                SPUtils.getInstance().put("cf_no", ModifyInfo);
                                break;
                            //性别
                            case "2":
                                gender.setText(ModifyInfo);
                                SPUtils.getInstance().put("gender", ModifyInfo);
                                break;
                            default:

                                break;
                        }
                    } else {
                        showToast(mBaseBean.getStatus_name());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "更新用户信息", e);
                    showToast("操作失败,请重试!");
                }
                break;

        }
    }

    @Override
    public void httpOnBefore(String arg0, String arg1) {
        // Keeps a single loading view even if a request starts while one is already showing.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String arg0, String arg1, Exception arg2) {
        arg2.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        // Replaces the presenter built in initData.
        this.presenterImp = presenter;
    }

    /**
     * Receives the confirmed value: the entered text from showModifyDialog, or "1" or "2" from the
     * gender dialog.
     */
    interface ModifyCallBack {
        void commit(String str);

    }

    /**
     * 修改名字/id号
     */
    private void showModifyDialog(int layoutId, String title, TextView target, int mixLines, int maxEms, int inputType, final ModifyCallBack callBack) {
        // With mixLines above 1 the editor is multi-line, start-aligned, hides the delete button
        // and leaves inputType unset; otherwise it is one vertically centred line with inputType.
        // Example: the name row passes 1 and 8, giving a single line capped at 8 characters.
        dialog = new Dialog(InformationActivity.this, R.style.matchDialog);
        View dilogView = LayoutInflater.from(InformationActivity.this).inflate(layoutId, null);
        TextView titleTV = dilogView.findViewById(R.id.tv_title);
        titleTV.setText(title);
        final EditText editText = dilogView.findViewById(R.id.editText);
        editText.setHint("请输入...");
        if (mixLines > 1) {
            dilogView.findViewById(R.id.del).setVisibility(View.GONE);
            editText.setGravity(Gravity.START);
        } else {
            editText.setLines(1);
            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setInputType(inputType);
        }
        editText.setMinLines(mixLines);
        // Once the cap is reached the watcher below toasts; with maxEms 8, typing the 8th
        // character gives length 8 >= 8.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEms)});//设置editText最大输入文字长度
        // The text is filled in before the watcher is added, so filling in a value already at full
        // length does not toast.
        editText.setText(TextUtils.isEmpty(target.getText()) ? "" : target.getText().toString());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.length() >= maxEms) {
                    showToast("只能输入" + maxEms + "位字符");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dilogView.findViewById(R.id.cancelTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dilogView.findViewById(R.id.confirmTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is refused with a toast and the dialog stays open.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    showToast("请填写修改内容");
                    return;
                }
                callBack.commit(editText.getText().toString());
                dialog.dismiss();
            }
        });
        dilogView.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
        // Hides the keyboard on every dismiss, from confirm or cancel alike, using the target
        // view's window token.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
            }
        });
        dialog.setContentView(dilogView);
        dialog.show();
    }

    /**
     * 修改性别
     */
    private void showModifyGenderDialog(int layoutId, final ModifyCallBack callBack) {
        dialog = new Dialog(InformationActivity.this, R.style.matchDialog);
        View dilogView = LayoutInflater.from(InformationActivity.this).inflate(layoutId, null);
        // Each option commits its code and then dismisses, so the callback runs while the dialog
        // is still showing.
        dilogView.findViewById(R.id.tv_mal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.commit("1");
                dialog.dismiss();
            }
        });
        dilogView.findViewById(R.id.tv_fmal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.commit("2");
                dialog.dismiss();
            }
        });
        dialog.setContentView(dilogView);
        dialog.show();
    }
}
