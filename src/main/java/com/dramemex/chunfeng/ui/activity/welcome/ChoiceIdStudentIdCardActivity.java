/*
 * Lets the user pick or photograph a student ID card image, uploads it, and returns the image URL
 * to the caller. A caller starts it with one of the StartActivityForResult helpers and may pass an
 * existing URL under CARD_STUDENT, which initData shows; otherwise a placeholder appears. Tapping
 * the image area asks for storage and camera permissions, then opens a cropping picker. The
 * picker's output path goes to uploadPic, which posts the file and, on a valid reply, stores the
 * returned URL in student. The confirm button hands student back under the same CARD_STUDENT key
 * and is refused while student is empty.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.camera.AvatarStudio;
import com.dramemex.chunfeng.commmon.permission.PermissionHelper;
import com.dramemex.chunfeng.commmon.permission.PermissionListener;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;
import com.dramemex.chunfeng.ui.BaseActivity;

import java.io.File;

import org.json.JSONObject;

public class ChoiceIdStudentIdCardActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.re_tv_right)
    RelativeLayout reTvRight;
    @BindView(R.id.iv_positive)
    ImageView ivPositive;
    @BindView(R.id.tip_positive)
    TextView tipPositive;

    /**
     * Intent extra key used both for the incoming URL and for the URL returned on confirm.
     */
    public static String CARD_STUDENT = "CARD_STUDENT";
    /**
     * Both permissions are requested together, and the picker opens only from the listener's
     * onPassed.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private String positiveFile = "student.jpg";
    /**
     * URL of the current card image. It is set from the intent or from a successful upload, and
     * while it is empty confirm is blocked.
     */
    private String student="";

    /*******************************启动Activity方法**********************************/
    public static void StartActivityForResult(Activity activity, String id_card, int requestcode) {
        Intent intent = new Intent();
        intent.setClass(activity, ChoiceIdStudentIdCardActivity.class);
        intent.putExtra(CARD_STUDENT, id_card);
        activity.startActivityForResult(intent, requestcode);
    }

    public static void StartActivityForResult(Activity activity, Fragment fragment, String id_card, int requestcode) {
        Intent intent = new Intent();
        intent.setClass(activity, ChoiceIdStudentIdCardActivity.class);
        intent.putExtra(CARD_STUDENT, id_card);
        fragment.startActivityForResult(intent, requestcode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_student_idcard;
    }

    @Override
    public void setPresenter(Contract.PresenterInf PresenterInf) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        tvTitle.setText("学生证信息");
        reTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        // Only an extra that is present and passes Utils.isString counts as an existing image; it
        // is shown cropped and the tip is hidden.
        if (getIntent().hasExtra(CARD_STUDENT)&&Utils.isString(getIntent().getStringExtra(CARD_STUDENT))){
            student=getIntent().getStringExtra(CARD_STUDENT);
            tipPositive.setVisibility(View.INVISIBLE);
            ivPositive.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(student, ivPositive);
        } else {
            // Clearing the bitmap drops any earlier image before the centred placeholder icon and
            // the visible tip take its place.
            ivPositive.setImageBitmap(null);
            ivPositive.setScaleType(ImageView.ScaleType.CENTER);
            ivPositive.setImageResource(R.mipmap.icon_positive);
            tipPositive.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void httpOnResponse(String string, String flag, Object obj) {

    }

    @Override
    public void httpOnErrore(String string, String flag, Exception e) {

    }

    @Override
    public void httpOnBefore(String string, String flag) {

    }

    @OnClick({R.id.re_tv_right, R.id.rl_positive})
    public void onViewClicked(View acr) {
        switch (acr.getId()) {
            case R.id.rl_positive:
                // The rationale text is the app name followed by a fixed message; nothing happens
                // here unless the permissions pass.
                PermissionHelper.requestPermissions(this, permissions, getResources().getString(R.string.app_name) + "需要使用相机", new PermissionListener() {
                    @Override
                    public void onPassed() {
                        // The picker crops to a 1:1 aspect with a 350x350 output, and its callback
                        // receives a local file path that is then uploaded.
                        new AvatarStudio.Builder(ChoiceIdStudentIdCardActivity.this)
                                .needCrop(true)
                                .setTextColor(getResources().getColor(R.color.text_color_1))
                                .dimEnabled(true)
                                .setAspect(1, 1)
                                .setOutput(350, 350)
                                .setText("打开相机", "从相册中选取", "取消")
                                .show(new AvatarStudio.CallBack() {
                                    @Override
                                    public void callback(String uri) {
                                        uploadPic(uri);
                                    }
                                });

                    }
                });
                break;

            case R.id.re_tv_right:
                // Confirm shows a toast and stays open until an image URL exists, so the caller
                // never receives an empty result.
                if (!Utils.isString(student)){
                    showToast("请选择拍摄学生证!");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(CARD_STUDENT, student);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Posts the file as multipart field "file" under its own name. The loading view shows in
     * onBefore and is dismissed on every branch: network error, rejected status (toast of
     * status_name), missing url (silent), parse failure, or success.
     */
    private void uploadPic(String uri) {
       final File file = new File(uri);
        OkHttpUtils
                .post()
                .url("https://upload.example/uploadPic")
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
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
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only that exact status string is accepted, and the url must also be
                            // non-empty before student changes, so a failed upload keeps the
                            // previous image.
                            if (json.optString("status").equals("00000000")) {
                                if (Utils.isString(json.optString("url"))) {
                                    student = json.optString("url");
                                    ivPositive.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    ImageLoader.getInstance().displayImage(student, ivPositive);
                                    tipPositive.setVisibility(View.INVISIBLE);
                                    dismissLoadingView();
                                } else {
                                    dismissLoadingView();
                                }
                            } else {
                                dismissLoadingView();
                                showToast(json.optString("status_name"));
                            }
                        } catch (Exception e) {
                            dismissLoadingView();
                            e.printStackTrace();
                            showToast("上传失败,请重新操作!");
                        }
                    }
                });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera helper and OCR instance; any exception is only logged, and
        // super.onDestroy has already run.
        try {
            CameraNativeHelper.release();
            OCR.getInstance(this).release();
        }catch (Exception e){
            LogUtils.e("OCR释放内存资源",e);
        }

    }
}
