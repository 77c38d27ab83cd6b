/*
 * Lets the user compose a circle post around one video, either shot through CameraActivity or
 * picked from the gallery with PictureSelector, plus optional text and mentioned contacts. Results
 * from the camera, the gallery and the contact picker all arrive in onActivityResult, which fills
 * Video_Path, Pic_Path and choiceList. Publishing runs uploadFile. It posts the video file over
 * OkHttp, then posts the thumbnail when Pic_Path is set, and finally hands the form to the
 * presenter under the tag "circleMsg". httpOnResponse reads that reply, returns RESULT_OK and
 * closes the screen, while back navigation asks before discarding a video or typed text.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.BaseBean;
import com.dramemex.chunfeng.commmon.bean.ContactBean;
import com.dramemex.chunfeng.commmon.permission.PermissionHelper;
import com.dramemex.chunfeng.commmon.permission.PermissionListener;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.chat.CameraActivity;
import com.dramemex.chunfeng.ui.activity.chat.SelectContactsActivity;
import com.dramemex.chunfeng.ui.adapter.SelectContactsHeadAdapter;
import com.dramemex.chunfeng.ui.weight.FullyGridLayoutManager;
import com.dramemex.chunfeng.ui.weight.GridSpacingItemDecoration;
import com.dramemex.chunfeng.ui.weight.SelectDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Screen state lives in fields shared across callbacks. Video_Path gates publishing and the exit
 * prompt, Pic_Path decides whether a thumbnail upload step runs, and choiceList feeds both the
 * mention grid and the posted remind_user_list.
 */
public class CircleReleaseVideoActivity extends BaseActivity {
    /**
     * Action run when the confirm button built by showTipDialog is tapped; the dialog is dismissed
     * right after it returns.
     */
    private interface TipCallBack {
        void confirm();
    }

    @BindView(R.id.re_tv_right)
    RelativeLayout reTvRight;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.imgVideo)
    ImageView imgVideo;


    private SelectContactsHeadAdapter selectContactsHeadAdapter;
    /**
     * Contacts chosen for mention; the same list object is handed to the grid adapter and to
     * SelectContactsActivity, and it is refilled in place when a new selection comes back.
     */
    private List<ContactBean> choiceList = new ArrayList<>();
    /**
     * Request code for the contact picker, matched in onActivityResult.
     */
    public final int CHOICE_DATA = 0x0088;
    private Contract.PresenterInf presenterImp;
    private int themeId;
    /**
     * Holds the dialog most recently built by showTipDialog so that its own button listeners can
     * dismiss it.
     */
    private Dialog tipDialog = null;
    /**
     * Request code for CameraActivity; the camera's own result codes are then read in
     * onActivityResult.
     */
    public static final int REQUEST_TAKE_PHOTO = 1001;
    /**
     * Requested together both at startup and from the shoot option of the add-video dialog.
     */
    private String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest
            .permission.RECORD_AUDIO, Manifest.permission
            .READ_EXTERNAL_STORAGE};

    /**
     * Opened for a result so that the caller learns through RESULT_OK that a post was published.
     */
    public static void StartActivity(Activity activity, int REQUEST_CODE) {
        activity.startActivityForResult(new Intent(activity, CircleReleaseVideoActivity.class), REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circlerelease_video;
    }

    @Override
    public void initData() {
        presenterImp = new PresenterImp(this);
        themeId = R.style.picture_default_style;
        PermissionHelper.requestPermissions(CircleReleaseVideoActivity.this, PERMISSIONS, getResources().getString(R.string.app_name) + "需要相机、存储权限", new PermissionListener() {
            @Override
            public void onPassed() {
                CameraActivity.StartActivityForResult(CircleReleaseVideoActivity.this, REQUEST_TAKE_PHOTO,258);
            }
        });
        // Vertical scrolling is turned off so the grid does not scroll on its own inside the page.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, getResources().getDimensionPixelSize(R.dimen.spacing_3dp), true));
        selectContactsHeadAdapter = new SelectContactsHeadAdapter(R.layout.adapter_selectcontactshead, choiceList);
        recyclerView.setAdapter(selectContactsHeadAdapter);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.re_tv_right, R.id.rl_mention, R.id.addVideo})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.re_tv_right:
                // Publishing needs a video path from the camera or the gallery; otherwise a toast
                // asks the user to shoot a video first and nothing is sent.
                if (!Utils.isString(Video_Path)) {
                    showToast("请先拍摄视频!");
                    break;
                }
                // The keyboard is hidden before the upload starts and its loading view appears.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                uploadFile(Video_Path, "1", "");
                break;
            case R.id.rl_mention:
                // The current choiceList is passed in so the picker can start from the present
                // selection; the result comes back under CHOICE_DATA.
                SelectContactsActivity.StartActivityForResult(this, choiceList, 10, CHOICE_DATA);
                break;
            case R.id.addVideo:
                List<String> items = new ArrayList<>();
                items.add("拍摄");
                items.add("相册");
                // Position 0 is the shoot option and position 1 the album option, in the order the
                // two items were added above.
                showDialog((parent, itemView, position, rowId) -> {
                    switch (position) {
                        case 0:
                            PermissionHelper.requestPermissions(CircleReleaseVideoActivity.this, PERMISSIONS, getResources().getString(R.string.app_name) + "需要相机、存储权限", new PermissionListener() {
                                @Override
                                public void onPassed() {
                                    CameraActivity.StartActivityForResult(CircleReleaseVideoActivity.this, REQUEST_TAKE_PHOTO,258);
                                }
                            });

                            break;
                        case 1:
                            StartPicker();
                            break;
                    }

                }, items);
                break;
        }
    }

    /**
     * The dialog is built, coloured and returned in every case, but it is shown only while the
     * activity is not finishing.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        dialog.setItemColor(getResources().getColor(R.color.text_color_1), getResources().getColor(R.color.text_color_1));
        return dialog;
    }

    @Override
    public void httpOnResponse(String urlTag, String tag, Object responseInfo) {

        // The loading view shown in httpOnBefore is removed first, whatever the reply.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        // Only the post reply tagged "circleMsg" is handled; replies under any other tag are
        // ignored here.
        switch (tag) {
            case "circleMsg":
                try {
                    BaseBean baseBean = (BaseBean) responseInfo;
                    // The status string "00000000" counts as success, and any other status shows
                    // the server's status_name. A response that is not a BaseBean, or one with a
                    // null status, lands in the catch and shows a generic failure toast.
                    if (baseBean.getStatus().equals("00000000")) {
                        Utils.showToast(this, "发布成功!");
                        // RESULT_OK tells the screen that started this one through StartActivity
                        // that a post was published.
                        setResult(Activity.RESULT_OK);
                        this.finish();
                    } else {
                        showToast(baseBean.getStatus_name());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "发布失败", e);
                    showToast("发布失败,请重试!");
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String urlTag, String tag) {

        // Guarded so that a second loading view is not shown when one is already up.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String urlTag, String tag, Exception e) {
        // Covers a network failure of the presenter request: the loading view is closed and a
        // retry toast is shown.
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        // Replaces the presenter built in initData.
        presenterImp = presenter;
    }

    /**
     * Together with minSelectNum(1) and the video mode below, these picker settings allow exactly
     * one video.
     */
    private int maxSelectNum = 1;
    private List<LocalMedia> selectList = new ArrayList<>();
    private int chooseMode = PictureMimeType.ofVideo();

    /**
     * Opens the gallery in video mode without its own camera entry. The previous selectList is
     * passed back in so the earlier pick shows as selected, and the chosen media come back under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void StartPicker() {
        PictureSelector.create(CircleReleaseVideoActivity.this)
                .openGallery(chooseMode)
                .theme(themeId)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Thumbnail image path from the camera; when it is empty, no thumbnail upload step runs.
     */
    private String Pic_Path = "";
    /**
     * Local video path; when it is empty, there is nothing to publish yet.
     */
    private String Video_Path = "";

    // type "1" uploads the video, then type "2" uploads its thumbnail before the post is sent
    private void uploadFile(String filePath, String type, String videoUrl) {
        // For a path that does not exist, File.length() returns 0, so the size check passes and
        // the upload is attempted.
        File uploadFileSize = new File(filePath);
        long fileS = uploadFileSize.length();
        // The size is logged in whole megabytes through integer division, so 5,500,000 bytes logs
        // as 5M.
        LogUtils.d("视频大小", fileS / 1024 / 1024 + "M");
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A file of exactly that size is still
        // uploaded, while one byte more opens the too-large tip and nothing is sent. The thumbnail
        // step goes through the same check.
        if (fileS > 10 * 1024 * 1024) {
            showTip();
        } else {
            // Multipart POST with the file under the form field "file"; these callbacks drive the
            // loading view and the toasts themselves, outside httpOnBefore and httpOnErrore.
            OkHttpUtils.post().url("http://upload.example/uploadPic")
                    .addFile("file", uploadFileSize.getName(), uploadFileSize)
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
                            // The loading view is closed before the next step; a following
                            // thumbnail upload or presenter call shows its own again.
                            dismissLoadingView();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A reply counts only when status is "00000000" and url is
                                // non-empty. An empty url shows an upload-failed toast, any other
                                // status shows status_name, and JSON that cannot be parsed falls
                                // to the catch.
                                if (jsonObject.optString("status").equals("00000000")) {
                                    if (Utils.isString(jsonObject.optString("url"))) {
                                        switch (type) {
                                            case "1":
                                                if (Utils.isString(Pic_Path)) {
                                                    // The thumbnail call carries this reply's video URL
                                                    // forward in videoUrl, since that value is otherwise
                                                    // gone once this callback returns.
                                                    uploadFile(Pic_Path, "2", jsonObject.optString("url"));
                                                } else {
                                                    // With no thumbnail, the post is sent with the video
                                                    // URL in images and an empty thumpic.
                                                    Map<String, String> params = new HashMap<>();
                                                    params.put("user_id", SPUtils.getInstance().getString("userid"));
                                                    params.put("token", SPUtils.getInstance().getString("token"));
                                                    params.put("op_code", "2");
                                                    params.put("type", "0");
                                                    params.put("text", Utils.isEmpry(etContent.getText().toString()));
                                                    params.put("images", jsonObject.optString("url"));
                                                    params.put("thumpic", "");
                                                    params.put("circle_id", 0 + "");
                                                    if (!choiceList.isEmpty()) {
                                                        // Mentioned contact ids are sent as a JSON array
                                                        // string through Gson().toJson. With no mentions, the key is
                                                        // left out.
                                                        int[] ids = new int[choiceList.size()];
                                                        for (int i = 0, len = choiceList.size(); i < len; i++) {
                                                            ids[i] = choiceList.get(i).getId();
                                                        }
                                                        params.put("remind_user_list", new Gson().toJson(ids));
                                                    }
                                                    // The reply returns to httpOnResponse under the tag
                                                    // "circleMsg".
                                                    presenterImp.getDataFromServiceUrl(null, "circleMsg", params);
                                                }
                                                break;
                                            case "2":
                                                // Once the thumbnail is uploaded, images takes the
                                                // video URL carried over from step "1" and thumpic
                                                // takes the URL just returned; the other fields
                                                // match the no-thumbnail branch.
                                                Map<String, String> params = new HashMap<>();
                                                params.put("user_id", SPUtils.getInstance().getString("userid"));
                                                params.put("token", SPUtils.getInstance().getString("token"));
                                                params.put("op_code", "2");
                                                params.put("type", "0");
                                                params.put("text", Utils.isEmpry(etContent.getText().toString()));
                                                params.put("images", videoUrl);
                                                params.put("thumpic", jsonObject.optString("url"));
                                                params.put("circle_id", 0 + "");
                                                if (!choiceList.isEmpty()) {
                                                    int[] ids = new int[choiceList.size()];
                                                    for (int i = 0, len = choiceList.size(); i < len; i++) {
                                                        ids[i] = choiceList.get(i).getId();
                                                    }
                                                    params.put("remind_user_list", new Gson().toJson(ids));
                                                }
                                                presenterImp.getDataFromServiceUrl(null, "circleMsg", params);
                                                break;
                                        }
                                    } else {
                                        showToast("上传失败!");
                                    }
                                } else {
                                    showToast(jsonObject.optString("status_name"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("上传失败,请重新操作!");
                            }

                        }
                    });
        }
    }

    /**
     * Shown when a file is over the size limit. Both buttons only close the dialog, so the user
     * has to pick or shoot another video.
     */
    private void showTip() {
        Utils.showDialog(CircleReleaseVideoActivity.this, "提示", "视频文件过大,请重新选择!", "确定", "取消", v -> {
            switch (v.getId()) {
                case R.id.txtDialogLift:
                    Utils.dismissDialog();
                    break;
                case R.id.txtDialogRight:
                    Utils.dismissDialog();
                    break;

            }
        });
    }

    @Override
    public void back(View view) {

        // Leaving without a prompt happens only when there is no video and the text is empty. In
        // every other case the user is asked first.
        if (!Utils.isString(Video_Path) && TextUtils.isEmpty(etContent.getText())) {
            finish();
        } else {
            showTipDialog("退出编辑", "退出编辑后将不保存数据!", this::finish);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is consumed by returning true when a video or text is present, so the
        // activity stays until the user confirms in the dialog. With neither, the empty branch
        // falls through to the default back handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (!Utils.isString(Video_Path) && TextUtils.isEmpty(etContent.getText())) {
            } else {
                showTipDialog("退出编辑", "退出编辑后将不保存数据!", this::finish);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A new Dialog is built on every call and stored in tipDialog. Cancel only dismisses it, while
     * confirm runs the callback first and then dismisses.
     */
    private void showTipDialog(String title, String message, TipCallBack callBack) {
        tipDialog = new Dialog(context, R.style.matchDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);
        ((TextView) contentView.findViewById(R.id.title)).setText(title);
        ((TextView) contentView.findViewById(R.id.tips)).setText(message);
        contentView.findViewById(R.id.cancelTV).setOnClickListener(v1 -> tipDialog.dismiss());
        contentView.findViewById(R.id.confirmTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.confirm();
                tipDialog.dismiss();
            }
        });
        tipDialog.setContentView(contentView);
        tipDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Result 101 carries the thumbnail path in "pic" and the video path in "url", and the
        // thumbnail is decoded for the preview. Results 103 and 104 show a toast and clear both
        // paths, and any other result code leaves the paths as they were.
        if (requestCode == REQUEST_TAKE_PHOTO) {
            switch (resultCode) {
                case 101:
                    Pic_Path = data.getStringExtra("pic");
                    Video_Path = data.getStringExtra("url");
                    Bitmap bitmap = BitmapFactory.decodeFile(Pic_Path);
                    imgVideo.setImageBitmap(bitmap);
                    break;
                case 103:
                    showToast("请检查权限");
                    Pic_Path = "";
                    Video_Path = "";
                    break;
                case 104:
                    showToast("打开相机失败");
                    Pic_Path = "";
                    Video_Path = "";
                    break;
            }

        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                // selectList is replaced so that the next StartPicker call preselects this pick.
                selectList = PictureSelector.obtainMultipleResult(data);
                // With maxSelectNum at 1 this loop runs once; if more items were returned, the
                // last one would win, since each pass overwrites Video_Path and the preview.
                for (LocalMedia media : selectList) {
                    Gson gson = new Gson();
                    LogUtils.i("视频-----》", gson.toJson(media));
                    // The thumbnail path is cleared here, so a Pic_Path left from an earlier
                    // camera shot is not uploaded alongside this gallery video.
                    Pic_Path = "";
                    Video_Path = media.getPath();
                    // The preview is a frame read from the video itself, since a gallery pick
                    // brings no separate thumbnail.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(media.getPath());
                    Bitmap bitmap = retriever.getFrameAtTime();
                    imgVideo.setImageBitmap(bitmap);
                }
            }
        } else if (requestCode == CHOICE_DATA) {
            // A cancelled picker leaves choiceList untouched, while an OK result without the
            // SELECT extra shows a failure toast.
            if (resultCode == CircleReleaseVideoActivity.this.RESULT_OK) {
                if (data != null && data.hasExtra(SelectContactsActivity.SELECT)) {
                    // The list is cleared and refilled, not reassigned, so the list object handed
                    // to the adapter stays the same; the adapter is then notified.
                    choiceList.clear();
                    choiceList.addAll((List<ContactBean>) data.getSerializableExtra(SelectContactsActivity.SELECT));
                    selectContactsHeadAdapter.notifyDataSetChanged();
                } else {
                    showToast("选择失败!");
                }
            }

        }
    }
}
