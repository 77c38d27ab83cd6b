/*
 * Collects three ID-card photos (front, back and a hand-held shot) and returns their uploaded URLs
 * to the caller. When OCR has read the front, it also returns the ID number, name, gender and
 * birthday. Each photo row first requests camera and storage permission, then opens AvatarStudio
 * to take or pick an image. The front image goes through OCR and is uploaded only if an ID number
 * is found, while the other two are uploaded directly. uploadPic posts the file and, on success,
 * shows the returned URL and stores it in positive, opposite or hands. Confirming requires the
 * front and back; the hand-held photo is optional.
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

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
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

/**
 * 身份证：正面（识别姓名、身份证号、性别、生日）、反面、手持身份证照
 */
public class ChoiceIdCardActivity extends BaseActivity {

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
    @BindView(R.id.iv_hands)
    ImageView ivHands;
    @BindView(R.id.tip_hands)
    TextView tipHands;

    /** 正面 **/
    public static final String CARD_POSITIVE = "CARD_POSITIVE";
    /** 反面 **/
    public static final String CARD_OPPOSITE = "CARD_OPPOSITE";
    /** 手持身份证 **/
    public static final String CARD_HANDS = "CARD_HANDS";
    /**
     * Both permissions are requested together before every photo pick, since the picker offers
     * both the camera and the album.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * These hold the uploaded URLs, or an empty string when a slot has no photo; the confirm check
     * and the result read these, not the image views.
     */
    private String positive = "";
    private String opposite = "";
    private String hands = "";
    /** 正面识别出的信息 **/
    private IDCardResult idCard = null;

    /**
     * Any of the three URLs may be null or empty; initData then shows the placeholder for that
     * slot.
     */
    public static void StartActivityForResult(Activity activity, String positive, String opposite, String hands, int requestCode) {
        Intent intent = new Intent(activity, ChoiceIdCardActivity.class);
        intent.putExtra(CARD_POSITIVE, positive);
        intent.putExtra(CARD_OPPOSITE, opposite);
        intent.putExtra(CARD_HANDS, hands);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_idcard;
    }

    @Override
    public void initData() {
        tvTitle.setText("身份证信息");
        reTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        // show returns the URL it displayed or an empty string, so a null extra becomes an empty
        // string here.
        positive = show(getIntent().getStringExtra(CARD_POSITIVE), ivPositive, tipPositive, R.mipmap.icon_positive);
        opposite = show(getIntent().getStringExtra(CARD_OPPOSITE), ivOpposite, tipOpposite, R.mipmap.icon_opposite);
        hands = show(getIntent().getStringExtra(CARD_HANDS), ivHands, tipHands, R.mipmap.icon_positive);
    }

    /**
     * 有地址时显示图片，否则显示占位图
     */
    private String show(String url, ImageView imageView, TextView tip, int placeholder) {
        // Utils.isString decides whether the URL is usable. A stored URL is cropped to fill the
        // frame, while the placeholder icon is centred unscaled.
        if (Utils.isString(url)) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(url, imageView);
            tip.setVisibility(View.INVISIBLE);
            return url;
        }
        // Clearing the bitmap first drops any earlier image before the placeholder resource is
        // set.
        imageView.setImageBitmap(null);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(placeholder);
        tip.setVisibility(View.VISIBLE);
        return "";
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.re_tv_right, R.id.rl_positive, R.id.rl_opposite, R.id.rl_hands})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_tv_right:
                // Front then back are checked in that order, so with neither set only the
                // front-photo toast appears.
                if (!Utils.isString(positive)) {
                    showToast("请选择正面照!");
                } else if (!Utils.isString(opposite)) {
                    showToast("请选择反面照!");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(CARD_POSITIVE, positive);
                    intent.putExtra(CARD_OPPOSITE, opposite);
                    intent.putExtra(CARD_HANDS, hands);
                    // OCR fields are added only after a successful front recognition. recognize
                    // guarantees getIdNumber is non-null before storing idCard, while name, gender
                    // and birthday may be null and fall back to empty strings.
                    if (idCard != null) {
                        intent.putExtra("RWS_IDCARD", idCard.getIdNumber().getWords());
                        intent.putExtra("RWS_NAME", idCard.getName() != null ? idCard.getName().getWords() : "");
                        intent.putExtra("RWS_GENDER", idCard.getGender() != null ? idCard.getGender().getWords() : "");
                        intent.putExtra("RWS_BIRTHDAY", idCard.getBirthday() != null ? idCard.getBirthday().getWords() : "");
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.rl_positive:
                // Slot numbers 1 to 3 pass through choicePic to uploadPic, which uses them to pick
                // the field and image view to update.
                choicePic(1);
                break;
            case R.id.rl_opposite:
                choicePic(2);
                break;
            case R.id.rl_hands:
                choicePic(3);
                break;
        }
    }

    /**
     * @param type 1 正面（先识别再上传）, 2 反面, 3 手持
     */
    private void choicePic(int type) {
        // The photo picker opens only from onPassed.
        PermissionHelper.requestPermissions(this, permissions, getResources().getString(R.string.app_name) + "需要使用相机", new PermissionListener() {
            @Override
            public void onPassed() {
                new AvatarStudio.Builder(ChoiceIdCardActivity.this)
                        .needCrop(false)
                        .setTextColor(getResources().getColor(R.color.text_color_1))
                        .dimEnabled(true)
                        .setText("打开相机", "从相册中选取", "取消")
                        .show(path -> {
                            // Only the front is routed through recognition; the back and hand-held
                            // images are uploaded as taken.
                            if (type == 1) {
                                recognize(path);
                            } else {
                                uploadPic(path, type);
                            }
                        });
            }
        });
    }

    /**
     * 识别身份证正面，识别成功才上传
     */
    private void recognize(String path) {
        // The image is sent as the card's front side. The loading view shown here stays up through
        // the upload when recognition succeeds.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(path));
        param.setIdCardSide(IDCardParams.ID_CARD_SIDE_FRONT);
        showLoadingView();
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Both callbacks post to runOnUiThread so that the view updates, toasts and the
                // idCard assignment run on the UI thread.
                runOnUiThread(() -> {
                    // A result without a readable ID number counts as a failed read: the photo is
                    // not uploaded and idCard keeps its earlier value.
                    if (result.getIdNumber() == null || !Utils.isString(result.getIdNumber().getWords())) {
                        dismissLoadingView();
                        showToast("未识别到身份证信息,请重新拍摄!");
                        return;
                    }
                    // Stored first, then the same local file is uploaded as slot 1.
                    idCard = result;
                    uploadPic(path, 1);
                });
            }

            @Override
            public void onError(OCRError error) {
                LogUtils.e("身份证识别失败", error);
                runOnUiThread(() -> {
                    dismissLoadingView();
                    showToast("未识别到身份证信息,请重新拍摄!");
                });
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadPic(String path, final int type) {
        // The file is sent as the multipart part "file" under its own file name; type decides
        // which slot the returned URL fills.
        File file = new File(path);
        OkHttpUtils.post()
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
                        // The loading view is closed before parsing, so it is also gone when the
                        // response is malformed.
                        dismissLoadingView();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success needs both this exact status string and a non-empty url; if
                            // either is missing, the error toast is shown.
                            if (jsonObject.optString("status").equals("00000000") && Utils.isString(jsonObject.optString("url"))) {
                                String url = jsonObject.optString("url");
                                // Types 1 and 2 update the front and back; any other value, here
                                // only 3, updates the hand-held slot.
                                if (type == 1) {
                                    positive = show(url, ivPositive, tipPositive, R.mipmap.icon_positive);
                                } else if (type == 2) {
                                    opposite = show(url, ivOpposite, tipOpposite, R.mipmap.icon_opposite);
                                } else {
                                    hands = show(url, ivHands, tipHands, R.mipmap.icon_positive);
                                }
                            } else {
                                // Shows the server's status_name when present, otherwise a generic
                                // message naming the slot, for example 第2张图片上传失败! for the back.
                                showToast(Utils.isString(jsonObject.optString("status_name")) ? jsonObject.optString("status_name") : "第" + type + "张图片上传失败!");
                            }
                        } catch (Exception e) {
                            // A body that is not JSON makes the JSONObject constructor throw and
                            // ends here.
                            e.printStackTrace();
                            showToast("上传失败,请重新操作!");
                        }
                    }
                });
    }

    /**
     * No presenter or presenter callbacks are used; uploads and OCR report through their own
     * callbacks.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the OCR instance that recognize obtains with this activity.
        OCR.getInstance(this).release();
    }
}
