/*
 * Composes and publishes a circle post made of one photo or one recorded video with its cover
 * image, optional text and a list of mentioned contacts. Opening the screen asks for camera, audio
 * and storage permissions and then launches CameraActivity, and onActivityResult stores the
 * returned file paths in Pic_Path and Video_Path, which the publish button, the back handling and
 * uploadFile read. Publishing runs uploadFile as a chain of uploads whose type argument picks the
 * next step. The chain ends in a presenter request tagged "circleMsg", which httpOnResponse turns
 * into RESULT_OK and finish. Contacts picked in SelectContactsActivity replace choiceList, which
 * feeds both the mention grid and the publish request.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import okhttp3.Call;
import okhttp3.Request;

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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CircleReleasePicOrVideoActivity extends BaseActivity {

    @BindView(R.id.re_tv_right)
    RelativeLayout reTvRight;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.imgVideo)
    ImageView imgVideo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set in initData and replaceable through setPresenter; uploadFile sends the final publish
     * request through it.
     */
    private Contract.PresenterInf presenterImp;


    /**
     * 需要进行检测的权限数组
     */
    private String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * CameraActivity reports back under this code, and onActivityResult tells photo, video,
     * permission and camera failures apart by the result code.
     */
    public static final int REQUEST_TAKE_PHOTO = 1001;//拍摄或者上传图片视频的请求码
    /**
     * The caller receives RESULT_OK only after a successful publish, because httpOnResponse calls
     * setResult before finish.
     */
    public static void StartActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CircleReleasePicOrVideoActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circlerelease_video;
    }

    @Override
    public void initData() {
        presenterImp = new PresenterImp(this);
        // The camera opens straight away, and only after every permission passes; 259 is passed to
        // CameraActivity unchanged.
        PermissionHelper.requestPermissions(this, PERMISSIONS, getResources().getString(R.string.app_name) + "需要相机、存储权限", new PermissionListener() {
            @Override
            public void onPassed() {
                CameraActivity.StartActivityForResult(CircleReleasePicOrVideoActivity.this,REQUEST_TAKE_PHOTO,259);
            }
        });
        // Five avatars per row; turning off vertical scrolling makes the grid grow with its
        // content instead of scrolling inside its own bounds.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, getResources().getDimensionPixelSize(R.dimen.spacing_3dp), true));
        // The adapter holds the same choiceList instance, so clearing and refilling that list in
        // onActivityResult plus notifyDataSetChanged is enough to redraw it.
        selectContactsHeadAdapter = new SelectContactsHeadAdapter(R.layout.adapter_selectcontactshead, choiceList);
        recyclerView.setAdapter(selectContactsHeadAdapter);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.re_tv_right, R.id.addVideo, R.id.rl_mention})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.re_tv_right:
                // At least one path must be set. A video takes precedence, and its cover in
                // Pic_Path is uploaded later inside uploadFile rather than here.
                if (Utils.isString(Video_Path) || Utils.isString(Pic_Path)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                    if (Utils.isString(Video_Path)) {
                        // Type "2" starts the video chain; the empty url is filled only when the
                        // cover upload is chained as type "3".
                        uploadFile(Video_Path, "2", "2","");
                    } else {
                        if (Utils.isString(Pic_Path)) {
                            // Type "1" publishes right after this single upload, with op_code "1".
                            uploadFile(Pic_Path, "1", "1","");
                        }
                    }

                } else {
                    showToast("请先拍摄视频或图片!");
                }
                break;
            case R.id.addVideo:
                PermissionHelper.requestPermissions(this, PERMISSIONS, getResources().getString(R.string.app_name) + "需要相机、存储权限", new PermissionListener() {
                    @Override
                    public void onPassed() {
                        CameraActivity.StartActivityForResult(CircleReleasePicOrVideoActivity.this,REQUEST_TAKE_PHOTO,259);
                    }
                });
                break;
            case R.id.rl_mention:          //提到
                // The current selection is passed in as the starting state; the result comes back
                // under CHOICE_DATA.
                SelectContactsActivity.StartActivityForResult(this, choiceList, 10, CHOICE_DATA);
                break;
        }
    }
    @Override
    public void httpOnResponse(String tag_id, String tag_type, Object data) {
        // The loading view shown in httpOnBefore is closed before the outcome is handled, so it
        // does not stay up on failure.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (tag_type) {
            case "circleMsg":
                try {
                    // A cast failure or a null status lands in the catch and shows the generic
                    // retry message.
                    BaseBean baseBean = (BaseBean) data;
                    // Only this status counts as success; any other status shows the server's
                    // status_name and leaves the screen open for another try.
                    if (baseBean.getStatus().equals("00000000")) {
                        Utils.showToast(this, "发布成功!");
                        setResult(RESULT_OK);
                        finish();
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
    public void httpOnBefore(String tag_id, String tag_type) {
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String tag_id, String tag_type, Exception e) {
        // Closes the loading view on a failed presenter request too, so the user can press publish
        // again.
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        presenterImp = presenter;
    }

    /**
     * 上传图片或视频，成功后发布圈子消息
     */
    private void uploadFile(String path,String op_Code,String type,String url) {
        File file = new File(path);
        OkHttpUtils.post().url("http://upload.example/uploadPic").addFile("file", file.getName(), file).build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Each upload in the chain shows the loading view again, because
                        // onResponse dismisses it before starting the next upload.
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
                            // Both a success status and a non-empty url are needed; without a url
                            // nothing is published.
                            if (jsonObject.optString("status").equals("00000000")) {
                                if (Utils.isString(jsonObject.optString("url"))) {  // 上传成功
                                    switch (type) {   //  1 图片      2 视频      3 视频封面
                                        case "1":           // 直接发布 圈子消息接口
                                            Map<String, String> map = new HashMap<String, String>();           //  发布圈子消息接口
                                            map.put("user_id", SPUtils.getInstance().getString("userid"));
                                            map.put("token", SPUtils.getInstance().getString("token"));
                                            map.put("op_code", op_Code);          //1图片 2 视频
                                            map.put("type", "0");
                                            // The text goes through Utils.isEmpry before sending,
                                            // as in the other two publish branches.
                                            map.put("text", Utils.isEmpry(etContent.getText().toString()));
                                            map.put("images", jsonObject.optString("url"));
                                            map.put("thumpic", "");
                                            map.put("circle_id", "0");
                                            // The reminder list is sent only when contacts were
                                            // picked. It is a JSON array of contact ids, so ids 7
                                            // and 12 become "[7,12]".
                                            if (!choiceList.isEmpty()) {
                                                int[] id = new int[choiceList.size()];
                                                for (int i = 0, size = choiceList.size(); i < size; i++) {
                                                    id[i] = (choiceList.get(i).getId());
                                                }
                                                map.put("remind_user_list", new Gson().toJson(id));
                                            }
                                            // The "circleMsg" tag is what routes the presenter's
                                            // reply to the matching case in httpOnResponse.
                                            presenterImp.getDataFromServiceUrl(null, "circleMsg", map);
                                            break;
                                        case "2":           // 继续上传 视频封面
                                            // A recording returns both a video and a cover frame;
                                            // without a cover the video is published with an empty
                                            // thumpic.
                                            if (Utils.isString(Pic_Path)) {
                                                // The video's URL is carried forward as url so that
                                                // the final step can send it as images.
                                                uploadFile(Pic_Path,"2", "3",jsonObject.optString("url"));
                                            } else {
                                                Map<String, String> map2 = new HashMap<String, String>();           //  发布圈子消息接口
                                                map2.put("user_id", SPUtils.getInstance().getString("userid"));
                                                map2.put("token", SPUtils.getInstance().getString("token"));
                                                map2.put("op_code", op_Code);          //1图片 2 视频
                                                map2.put("type", "0");
                                                map2.put("text", Utils.isEmpry(etContent.getText().toString()));
                                                map2.put("images", jsonObject.optString("url"));
                                                map2.put("thumpic", "");
                                                map2.put("circle_id", "0");
                                                if (!choiceList.isEmpty()) {
                                                    int[] id = new int[choiceList.size()];
                                                    for (int i = 0, size = choiceList.size(); i < size; i++) {
                                                        id[i] = (choiceList.get(i).getId());
                                                    }
                                                    map2.put("remind_user_list", new Gson().toJson(id));
                                                }
                                                presenterImp.getDataFromServiceUrl(null, "circleMsg", map2);
                                            }
                                            break;
                                        case "3":                  // 最后发布 视频封面
                                            Map<String, String> map2 = new HashMap<String, String>();           //  发布圈子消息接口
                                            map2.put("user_id", SPUtils.getInstance().getString("userid"));
                                            map2.put("token", SPUtils.getInstance().getString("token"));
                                            map2.put("op_code", op_Code);          //1图片 2 视频
                                            map2.put("type", "0");
                                            map2.put("text", Utils.isEmpry(etContent.getText().toString()));
                                            // images is the video URL handed down from the earlier
                                            // step, not this upload's URL, which becomes the cover
                                            // in thumpic.
                                            map2.put("images", url);
                                            map2.put("thumpic", jsonObject.optString("url"));
                                            map2.put("circle_id", "0");
                                            if (!choiceList.isEmpty()) {
                                                int[] id = new int[choiceList.size()];
                                                for (int i = 0, size = choiceList.size(); i < size; i++) {
                                                    id[i] = (choiceList.get(i).getId());
                                                }
                                                map2.put("remind_user_list", new Gson().toJson(id));
                                            }
                                            presenterImp.getDataFromServiceUrl(null, "circleMsg", map2);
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
                            // Non-JSON responses and other exceptions end here without publishing;
                            // the stored paths stay set, so pressing publish again restarts the
                            // whole chain.
                            showToast("上传失败,请重新操作!");
                        }
                    }
                });
    }


    @Override
    public void back(View view) {
        // The page closes silently only when there is no photo, no video and no text; otherwise
        // the user must confirm that the draft will be lost.
        if (!Utils.isString(Pic_Path) && !Utils.isString(Video_Path) && TextUtils.isEmpty(etContent.getText())) {
            finish();
        } else {
            showTipDialog("退出编辑", "退出编辑后将不保存数据!", () ->CircleReleasePicOrVideoActivity.this.finish());
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors back(): an empty draft falls through to the default back handling, and otherwise
        // the dialog is shown.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (!Utils.isString(Pic_Path) && !Utils.isString(Video_Path) && TextUtils.isEmpty(etContent.getText())) {
                return super.onKeyDown(keyCode, event);
            } else {
                showTipDialog("退出编辑", "退出编辑后将不保存数据!", new TipCallBack() {

                    @Override
                    public void confirm() {
                        CircleReleasePicOrVideoActivity.this.finish();
                    }
                });
                // Returning true consumes the back key so the activity stays open while the dialog
                // waits for a choice.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Kept in a field so that the button listeners can dismiss the dialog they belong to; each
     * call creates a new one.
     */
    private Dialog tipDialog = null;

    private interface TipCallBack {
        public void confirm();
    }

    private void showTipDialog(String title, String tip, TipCallBack callBack) {
        tipDialog = new Dialog(context, R.style.matchDialog);
        View dialog = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tips)).setText(tip);
        dialog.findViewById(R.id.cancelTV).setOnClickListener(v -> tipDialog.dismiss());
        dialog.findViewById(R.id.confirmTV).setOnClickListener(v -> {
            // The callback runs before the dismiss; here it finishes the activity.
            callBack.confirm();
            this.tipDialog.dismiss();
        });
        tipDialog.setContentView(dialog);
        tipDialog.show();
    }

    /**
     * Both paths start empty, and Utils.isString checks on them decide whether there is a draft to
     * publish or to confirm on exit.
     */
    private String Pic_Path = "";
    private String Video_Path = "";


    /**
     * 拍摄及选择联系人的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO) {
            switch (resultCode) {
                // A recording returns a cover frame under "pic" and the video under "url"; the
                // preview shows the decoded cover.
                case 101:      //  录像返回结果
                    Pic_Path = data.getStringExtra("pic");
                    Video_Path = data.getStringExtra("url");
                    Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra("pic"));
                    imgVideo.setImageBitmap(bitmap);
                    break;
                case 102:      //  拍照返回结果
                    //拍照，不上传视频
                    Video_Path="";
                    Pic_Path = data.getStringExtra("imagePath");
                    Bitmap bitmap1 = BitmapFactory.decodeFile(Pic_Path);
                    imgVideo.setImageBitmap(bitmap1);
                    break;
                // A permission failure and a failed camera open both drop any earlier capture, so
                // the draft has nothing left to publish.
                case 103:                     //  权限
                    showToast("请检查权限");
                    Pic_Path = "";
                    Video_Path = "";
                    break;
                case 104:                  //  打开相机失败
                    showToast("打开相机失败");
                    Pic_Path = "";
                    Video_Path = "";
                    break;
            }
        } else if (requestCode == CHOICE_DATA && resultCode == RESULT_OK) {
            // The returned list replaces the old selection entirely, and a missing extra leaves
            // the current selection unchanged.
            if (data != null && data.hasExtra(SelectContactsActivity.SELECT)) {
                choiceList.clear();
                choiceList.addAll((List<ContactBean>) data.getSerializableExtra(SelectContactsActivity.SELECT));
                selectContactsHeadAdapter.notifyDataSetChanged();
            } else {
                showToast("选择失败!");
            }
        }
    }

    private SelectContactsHeadAdapter selectContactsHeadAdapter;
    /**
     * Shared by the mention grid, the contact picker, which receives it as the starting selection,
     * and the publish request, which reads the ids.
     */
    private List<ContactBean> choiceList = new ArrayList<>();       //  提到的联系人
    /**
     * Request code for the contact picker, kept different from REQUEST_TAKE_PHOTO so
     * onActivityResult can route the two results apart.
     */
    public final int CHOICE_DATA = 136;
}
