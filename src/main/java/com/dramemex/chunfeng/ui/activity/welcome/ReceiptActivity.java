/*
 * Lets a student enter a receipt number, a written note and a receipt photo, then submits them
 * through the presenter. On start it restores a local draft stored under the SPUtils key
 * "welcome_receipt" and then requests the server's stored record, so a record that arrives later
 * replaces the draft on screen. The photo is uploaded separately, and only the URL that comes back
 * is kept in receipt, which submission requires. Leaving through the title back action or the back
 * key goes through checkState, which offers to keep unsent edits as a draft.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dramemex.chunfeng.MyApplication;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.GreenChannelBean;
import com.dramemex.chunfeng.commmon.bean.WelcomeBaseBean;
import com.dramemex.chunfeng.commmon.camera.AvatarStudio;
import com.dramemex.chunfeng.commmon.permission.PermissionHelper;
import com.dramemex.chunfeng.commmon.permission.PermissionListener;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class ReceiptActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvNumbers)
    TextView tvNumbers;
    @BindView(R.id.ivReceipt)
    ImageView ivReceipt;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.etProve)
    EditText etProve;
    @BindView(R.id.btCommit)
    Button btCommit;
    private Contract.PresenterInf presenterImp;

    /**
     * Holds the latest dialog built by either showTipDialog overload, so that its button handlers
     * can dismiss it.
     */
    private Dialog tipDialog = null;
    /**
     * Both are requested together before the photo picker opens, which covers its camera choice
     * and its album choice.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * URL of the uploaded receipt image. An empty string means there is no image, and commit is
     * refused while it is empty.
     */
    private String receipt = "";
    /**
     * Request code for the number-input screen; onActivityResult matches returned results against
     * it.
     */
    private final int NUMBERS = 17;

    /**
     * Starts this screen for a result; after a successful submission the caller gets RESULT_OK
     * back.
     */
    public static void StartActivityForResult(Activity ac, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(ac, ReceiptActivity.class);
        ac.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt;
    }

    @Override
    public void initData() {
        tvTitle.setText("回执单提交");
        // The presenter must exist before getDataFromService runs at the end of this method.
        presenterImp = new PresenterImp(this);
        // A draft is restored only when the stored string is non-empty. A draft that fails to
        // parse is logged and skipped, and the screen still opens.
        if (Utils.isString(SPUtils.getInstance().getString("welcome_receipt"))) {
            try {
                setData(new Gson().fromJson(SPUtils.getInstance().getString("welcome_receipt"), GreenChannelBean.ResultBean.class));
            } catch (Exception e) {
                LogUtils.e("显示草稿数据失败", e);
            }
        }
        // Runs after the draft is shown, so a non-empty server record that arrives later
        // overwrites the draft fields.
        getDataFromService();
    }

    private void getDataFromService() {
        HashMap<String, String> map = new HashMap<>();
        // type "2" together with presenter id "2" marks this as the fetch request, which
        // httpOnResponse handles in its "2" branch.
        map.put("type", "2");
        map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        presenterImp.getDataFromServiceUrl("2", "http://welcome.example/welcome/", "loan", map);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void back(View view) {
        checkState();
    }

    @OnClick({R.id.rl_numbers, R.id.rl_receipt, R.id.btCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_numbers:
                // Opens the text input screen with the current number; the edited text comes back
                // through onActivityResult under request code NUMBERS.
                InputTextActivity.StartActivityForResult(this, tvNumbers.getText().toString(), "回执单号", 2, 6, NUMBERS);
                break;
            case R.id.rl_receipt:
                // The picker opens only after the permissions are granted. The chosen image is
                // cropped to a 1:1 square of 350 by 350 pixels, and its file path goes straight to
                // uploadPic.
                PermissionHelper.requestPermissions(this, permissions, getResources().getString(R.string.app_name) + "需要使用相机", new PermissionListener() {
                    @Override
                    public void onPassed() {
                        new AvatarStudio.Builder(ReceiptActivity.this)
                                .needCrop(true).setTextColor(getResources().getColor(R.color.text_color_1))
                                .dimEnabled(true)
                                .setAspect(1, 1)
                                .setOutput(350, 350).setText("打开相机", "从相册中选取", "取消")
                                .show(picPath -> uploadPic(picPath));
                    }
                });
                break;
            case R.id.btCommit:
                // Checks run in order, empty number or note first and then a missing image URL, so
                // cimmit runs only when all three are present.
                if (UIHelper.hasEmpty(tvNumbers, etProve)) {
                    showToast("请填写相关信息!");
                } else if (!Utils.isString(receipt)) {
                    showToast("请选择回执单照片!");
                } else {
                    cimmit();
                }
                break;
        }
    }

    private void cimmit() {
        HashMap<String, String> map = new HashMap<>();
        // type "1" and presenter id "1" mark a submission; the image is sent as its uploaded URL,
        // not as a file.
        map.put("type", "1");
        map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        map.put("receipt_num", tvNumbers.getText().toString());
        map.put("receipt_uri", receipt);
        map.put("recept_content", etProve.getText().toString());
        presenterImp.getDataFromServiceUrl("1", "http://welcome.example/welcome/", "loan", map);
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterInf) {
        this.presenterImp = presenterInf;
    }

    @Override
    public void httpOnBefore(String id, String ischache) {
        // The guard keeps a single loading view when requests overlap, for example when a fetch is
        // still running as a submit starts.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnResponse(String id, String ischache, Object Object) {
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        // Replies are routed first by tag and then by id; any other tag or id is ignored.
        switch (ischache) {
            case "loan":
                switch (id) {
                    case "1":
                        try {
                            // The body is read once as a string and then parsed. A read or parse
                            // error goes to the catch and shows the same failure toast as a
                            // rejected submission.
                            WelcomeBaseBean bean = new Gson().fromJson(((ResponseBody) Object).string(), WelcomeBaseBean.class);
                            if (bean.isXeach()) {
                                Utils.showToast(this, "提交成功!");
                                // A successful submission clears the saved draft, so it is not
                                // restored next time.
                                SPUtils.getInstance().put("welcome_receipt", "");
                                // This dialog overload wires only its close button, to confirm,
                                // and both callbacks set RESULT_OK and finish in the same way.
                                showTipDialog("您已完成助学贷，请到缴费用缴纳剩余费用", new TipCallBack() {
                                    @Override
                                    public void confirm() {
                                        setResult(RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public void cancel() {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });
                            } else {
                                showToast("提交失败,请重试!");
                            }
                        } catch (Exception e) {
                            LogUtils.e("掌上迎新回执单提交失败", e);
                            showToast("提交失败,请重试!");
                        }
                        break;
                    case "2":
                        try {
                            GreenChannelBean bean = new Gson().fromJson(((ResponseBody) Object).string(), GreenChannelBean.class);
                            if (bean.isXeach()) {
                                // A missing or empty result list leaves the screen as it is,
                                // keeping any restored draft.
                                if (bean.getResult() != null && !bean.getResult().isEmpty()) {
                                    GreenChannelBean.ResultBean bb = bean.getResult().get(0);
                                    tvNumbers.setText(Utils.isEmpry(bb.getReceipt_num()));
                                    etProve.setText(Utils.isEmpry(bb.getRecept_content()));
                                    // Same rule as setData: a stored image URL is displayed;
                                    // otherwise receipt is reset to empty and the add placeholder
                                    // is shown.
                                    if (Utils.isString(bb.getReceipt_uri())) {
                                        receipt = bb.getReceipt_uri();
                                        ivArrow.setVisibility(View.VISIBLE);
                                        ivReceipt.setVisibility(View.VISIBLE);
                                        ImageLoader.getInstance().displayImage(receipt, ivReceipt);
                                    } else {
                                        receipt = "";
                                        ivArrow.setVisibility(View.GONE);
                                        ivReceipt.setImageResource(R.mipmap.icon_add_gray);
                                    }
                                }
                            } else {
                                showToast("提交失败,请重试!");
                            }
                        } catch (Exception e) {
                            LogUtils.e("掌上迎新回执单获取失败", e);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void httpOnErrore(String id, String ischache, Exception e) {
        // Used for every request id: the loading view is closed and a generic network error is
        // shown, with no retry.
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    final void uploadPic(String picPath) {
        File file = new File(picPath);
        // Uploads the picked file as the multipart field "file"; the callbacks below update the
        // screen themselves.
        OkHttpUtils.post().url("http://upload.example/uploadPic").addFile("file", file.getName(), file).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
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
                    // receipt is updated only when the status matches the expected code and url is
                    // non-empty. Any other status shows the server's status_name text, and a reply
                    // that is not JSON goes to the catch.
                    if (jsonObject.optString("status").equals("00000000")) {
                        if (Utils.isString(jsonObject.optString("url"))) {
                            receipt = jsonObject.optString("url");
                            ivArrow.setVisibility(View.VISIBLE);
                            ivReceipt.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(receipt, ivReceipt);
                        } else {
                            // A failed upload leaves receipt unchanged, so any earlier image URL
                            // still counts for commit.
                            showToast("图片上传失败!");
                        }
                    } else {
                        showToast(jsonObject.optString("status_name"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("图片上传失败,请重新操作!");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code NUMBERS is handled; a cancelled or other result leaves
        // the number unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case NUMBERS:
                        tvNumbers.setText(data.getStringExtra("MSG"));
                        break;
                }
                break;
        }
    }

    /**
     * Fills the screen from a saved record; initData uses it for the restored draft.
     */
    private void setData(GreenChannelBean.ResultBean bb) {
        tvNumbers.setText(Utils.isEmpry(bb.getReceipt_num()));
        etProve.setText(Utils.isEmpry(bb.getRecept_content()));
        if (Utils.isString(bb.getReceipt_uri())) {
            receipt = bb.getReceipt_uri();
            ivArrow.setVisibility(View.VISIBLE);
            ivReceipt.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(receipt, ivReceipt);
        } else {
            receipt = "";
            ivArrow.setVisibility(View.GONE);
            ivReceipt.setImageResource(R.mipmap.icon_add_gray);
        }
    }

    private void checkState() {
        // Any entered number, note or image counts as an edit. With none, the screen closes and
        // the stored draft is left as it was.
        if (UIHelper.hasData(tvNumbers, etProve) || Utils.isString(receipt)) {
            showTipDialog("提示", "保留此次编辑?", new TipCallBack() {
                @Override
                public void confirm() {
                    // Keeping saves the current fields as the new draft and discarding clears it;
                    // both then close the screen.
                    saveEditor();
                    toFinish();
                }

                @Override
                public void cancel() {
                    SPUtils.getInstance().put("welcome_receipt", "");
                    toFinish();
                }
            });
        } else {
            toFinish();
        }
    }

    /**
     * Stores the trimmed texts and the image URL as JSON under the same key that initData reads
     * back.
     */
    private void saveEditor() {
        GreenChannelBean.ResultBean bb = new GreenChannelBean.ResultBean();
        bb.setReceipt_num(tvNumbers.getText().toString().trim());
        bb.setRecept_content(etProve.getText().toString().trim());
        bb.setReceipt_uri(receipt);
        SPUtils.getInstance().put("welcome_receipt", new Gson().toJson(bb));
    }

    /**
     * Hides the keyboard, removes this activity from MyApplication's list and then finishes.
     */
    private void toFinish() {
        hideSoftKeyBoard();
        MyApplication.removeActivity(this);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key press so the default finish cannot bypass the draft prompt.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                checkState();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two-button dialog: each button runs its callback first and then dismisses the dialog.
     */
    private void showTipDialog(String cont, String msg, TipCallBack back) {
        tipDialog = new Dialog(context, R.style.matchDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);
        ((TextView) view.findViewById(R.id.title)).setText(cont);
        ((TextView) view.findViewById(R.id.tips)).setText(msg);
        view.findViewById(R.id.cancelTV).setOnClickListener(v -> {
            back.cancel();
            tipDialog.dismiss();
        });
        view.findViewById(R.id.confirmTV).setOnClickListener(v -> {
            back.confirm();
            tipDialog.dismiss();
        });
        tipDialog.setContentView(view);
        tipDialog.show();
    }

    /**
     * One-button dialog: any open dialog is dismissed first, the new one cannot be cancelled, and
     * its close button calls only confirm.
     */
    private void showTipDialog(String msg, TipCallBack back) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new Dialog(context, R.style.my_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.selectnum_dialog_layout, null);
        ((TextView) view.findViewById(R.id.tips)).setText(msg);
        view.findViewById(R.id.close).setOnClickListener(v -> {
            back.confirm();
            tipDialog.dismiss();
        });
        tipDialog.setCancelable(false);
        tipDialog.setContentView(view);
        tipDialog.show();
    }

    /**
     * Callbacks for the tip dialogs; the one-button dialog never calls cancel.
     */
    private interface TipCallBack {
        void confirm();

        void cancel();
    }
}
