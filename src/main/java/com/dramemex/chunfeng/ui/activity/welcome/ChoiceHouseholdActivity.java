/*
 * Lets the user supply front and back images of a household register, upload each one, and hand
 * both resulting URLs back to the screen that started it. StartActivityForResult passes any
 * existing URLs in as extras, and initData either shows them or shows a placeholder. A tap on
 * either image area first asks for storage and camera permission, then opens AvatarStudio to take
 * or pick a square, cropped picture. The chosen file goes to uploadPic, which posts it and, on
 * success, stores the returned URL in positive or opposite and displays it. The confirm button
 * finishes with RESULT_OK only once both fields pass Utils.isString; otherwise it shows a toast.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.camera.AvatarStudio;
import com.dramemex.chunfeng.commmon.permission.PermissionHelper;
import com.dramemex.chunfeng.commmon.permission.PermissionListener;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;
import com.dramemex.chunfeng.ui.BaseActivity;

import java.io.File;

import org.json.JSONObject;

/**
 * 户口本
 */

public class ChoiceHouseholdActivity extends BaseActivity{
    /**
     * The view binding fills these fields when the activity is bound and sets them to null again
     * in its unbind, so the names must match its assignments.
     */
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
    @BindView(R.id.iv_opposite)
    ImageView ivOpposite;
    @BindView(R.id.tip_opposite)
    TextView tipOpposite;
    /**
     * Both permissions are requested together before either picker opens, because the picker
     * offers both the camera and the gallery.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * 正面
     **/
    public static String HOUSE_POSITIVE = "HOUSE_POSITIVE";
    /**
     * 反面
     **/
    public static String HOUSE_OPPOSITE = "HOUSE_OPPOSITE";
    /**
     * 正面
     */
    private String positiveFile = "house_positive.jpg";
    /**
     * 反面
     */
    private String oppositeFile = "house_opposite.jpg";
    /** 正面地址 **/
    private String positive = "";
    /** 反面地址 **/
    private String opposite = "";

    /**
     * 相机的请求码
     */
    private static final int REQUEST_CODE_CAMERA = 102;


    /**
     * Left empty; the upload on this screen goes straight through OkHttpUtils.
     */
    @Override
    public void setPresenter(Contract.PresenterInf presenterInf) {

    }

    @Override
    public void initListener() {

    }

    /**
     * 打开户口本信息界面并等待返回结果
     */
    public static void StartActivityForResult(Activity activity, String household_positive, String household_opposite, int fillPersonalCode) {
        // The same keys carry the incoming URLs here and the outgoing ones in the result, so a
        // caller can pass a previous result straight back in. fillPersonalCode is the request code
        // the caller's onActivityResult will receive.
        Intent intent = new Intent();
        intent.setClass(activity, ChoiceHouseholdActivity.class);
        intent.putExtra(HOUSE_POSITIVE,household_positive);
        intent.putExtra(HOUSE_OPPOSITE,household_opposite);
        activity.startActivityForResult(intent,fillPersonalCode);
    }

    @Override
    public void initData() {
        // Sets the title and shows the right-hand confirm action, which onViewClicked handles.
        tvTitle.setText("户口本信息");
        reTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        // An existing front URL is used only when the extra is present and passes Utils.isString.
        // It is then loaded into the view and also kept in positive, so confirming without a new
        // upload returns it unchanged.
        if (getIntent().hasExtra(HOUSE_POSITIVE) && Utils.isString(getIntent().getStringExtra(HOUSE_POSITIVE))){
            /** 获取户口本正面地址 **/
            positive = getIntent().getStringExtra(HOUSE_POSITIVE);
            ImageLoader.getInstance().displayImage(positive,ivPositive);
            ivPositive.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tipPositive.setVisibility(View.INVISIBLE);
        } else {
            // With no URL, the image is cleared and the placeholder icon is shown centered rather
            // than cropped, with the tip text visible.
            ivPositive.setImageBitmap(null);
            ivPositive.setScaleType(ImageView.ScaleType.CENTER);
            ivPositive.setImageResource(R.mipmap.icon_positive);
            tipPositive.setVisibility(View.VISIBLE);
        }
        // Same handling for the back image, which is kept in opposite.
        if (getIntent().hasExtra(HOUSE_OPPOSITE) && Utils.isString(getIntent().getStringExtra(HOUSE_OPPOSITE))){
            /** 获取户口本反面地址 **/
            opposite = getIntent().getStringExtra(HOUSE_OPPOSITE);
            ImageLoader.getInstance().displayImage(opposite,ivOpposite);
            ivOpposite.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tipOpposite.setVisibility(View.INVISIBLE);
        } else {
            ivOpposite.setImageBitmap(null);
            ivOpposite.setScaleType(ImageView.ScaleType.CENTER);
            ivOpposite.setImageResource(R.mipmap.icon_opposite);
            tipOpposite.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_household;
    }

    /**
     * Left empty, as are the other two HTTP hooks; the upload reports progress through its own
     * StringCallback instead.
     */
    @Override
    public void httpOnBefore(String requestCode, String method) {

    }

    @Override
    public void httpOnResponse(String requestCode, String method, Object o) {

    }

    @Override
    public void httpOnErrore(String requestCode, String method, Exception e) {

    }

    /**
     * All three clicks arrive here through the view binding's debounced listeners.
     */
    @OnClick({R.id.re_tv_right, R.id.rl_opposite, R.id.rl_positive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_tv_right:
                // The front is checked before the back, so when both are missing only the front
                // toast appears.
                if (!Utils.isString(positive)){
                    showToast("请选择正面照!");
                } else if (!Utils.isString(opposite)) {
                    showToast("请选择反面照!");
                } else {
                    // Returns both URLs under the same keys used for input, then closes the
                    // screen.
                    Intent intent = new Intent();
                    intent.putExtra(HOUSE_POSITIVE,positive);
                    intent.putExtra(HOUSE_OPPOSITE,opposite);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
                break;
            case R.id.rl_opposite:
                /** 反面照 **/
                PermissionHelper.requestPermissions(ChoiceHouseholdActivity.this, permissions, getResources().getString(R.string.app_name) + "需要使用相机", new PermissionListener() {
                    @Override
                    public void onPassed() {
                        // The picker is set for a 1:1 crop with a 350 by 350 output, and its
                        // callback receives the local file path.
                        AvatarStudio.Builder builder = new AvatarStudio.Builder(ChoiceHouseholdActivity.this)
                                .needCrop(true)
                                .setTextColor(getResources().getColor(R.color.text_color_1))
                                .dimEnabled(true)
                                .setAspect(1, 1)
                                .setOutput(350, 350)
                                .setText("打开相机", "从相册中选取", "取消");
                        builder.show(new AvatarStudio.CallBack() {
                            @Override
                            public void callback(String path) {
                                // Type 2 marks this as the back image in uploadPic.
                                uploadPic(path,2);
                            }
                        });
                    }
                });
                break;
            case R.id.rl_positive:
                /**正面照**/
                PermissionHelper.requestPermissions(ChoiceHouseholdActivity.this, permissions, getResources().getString(R.string.app_name) + "需要使用相机", new PermissionListener() {
                    @Override
                    public void onPassed() {
                        // Same picker setup as the back image; only the type passed to uploadPic
                        // differs.
                        AvatarStudio.Builder builder = new AvatarStudio.Builder(ChoiceHouseholdActivity.this)
                                .needCrop(true)
                                .setTextColor(getResources().getColor(R.color.text_color_1))
                                .dimEnabled(true)
                                .setAspect(1, 1)
                                .setOutput(350, 350)
                                .setText("打开相机", "从相册中选取", "取消");
                        builder.show(new AvatarStudio.CallBack() {
                            @Override
                            public void callback(String path) {
                                uploadPic(path,1);
                            }
                        });
                    }
                });
                break;
        }
    }


    /**
     * 上传图片
     * @param requestCode 图片文件路径
     * @param type 1 为正面, 其他为反面
     */
    private void uploadPic(String requestCode, final int type) {
        // Here requestCode is the local image path from the picker; it is sent as the multipart
        // field file under its own file name.
        File file = new File(requestCode);
        OkHttpUtils.post()
                //服务器图像上传接口
                .url("https://upload.example/uploadPic")
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        // The loading view shown in onBefore is hidden here and in onError, so it
                        // closes on either outcome.
                        dismissLoadingView();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only this exact status string counts as success; any other value
                            // shows the server's status_name text instead.
                            if (jsonObject.optString("status").equals("00000000")) {
                                // A success with an empty url leaves positive and opposite
                                // unchanged, so the confirm check still blocks. The toast uses
                                // type as the image number, so a failed back upload reads as image
                                // 2.
                                if (Utils.isString(jsonObject.optString("url"))) {
                                    // Type 1 updates the front; every other value, including 2,
                                    // updates the back.
                                    if (type == 1){
                                        //正面
                                        positive = jsonObject.optString("url");
                                        // Switches from the placeholder's CENTER scale to
                                        // CENTER_CROP before the loaded image replaces it.
                                        ivPositive.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        ImageLoader.getInstance().displayImage(positive,ivPositive);
                                        tipPositive.setVisibility(View.INVISIBLE);
                                    } else {
                                        //反面
                                        opposite = jsonObject.optString("url");
                                        ivOpposite.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        ImageLoader.getInstance().displayImage(opposite,ivOpposite);
                                        tipOpposite.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    showToast("第" + type + "张图片上传失败!");
                                }
                            } else {
                                showToast(jsonObject.optString("status_name"));
                            }
                        } catch (Exception e) {
                            // A response that is not valid JSON ends here with a retry toast and
                            // no change to either URL.
                            e.printStackTrace();
                            showToast("上传失败,请重新操作!");
                        }
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showLoadingView();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure neither URL changes, so the user can tap the image
                        // area again to retry.
                        e.printStackTrace();
                        dismissLoadingView();
                        showToast("网络连接失败,请重试!");
                    }
                });
    }
}
