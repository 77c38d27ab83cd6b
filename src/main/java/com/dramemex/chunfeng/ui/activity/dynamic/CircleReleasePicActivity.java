/*
 * Lets the user pick up to nine images from the gallery or the camera, write text and choose
 * contacts to mention, then publishes a circle post. Picker results arrive in onActivityResult and
 * replace selectList, which the image grid adapter shows, while contact picks refill choiceList
 * for the mention grid. Tapping publish uploads each image separately through uploadPic, and once
 * the current set of urls holds one per image, commitCircle joins them and sends the post through
 * the presenter. httpOnResponse closes the screen with RESULT_OK on success, and both the back
 * button and the back key ask before discarding anything entered.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.chat.SelectContactsActivity;
import com.dramemex.chunfeng.ui.adapter.GridImageAdapter;
import com.dramemex.chunfeng.ui.adapter.SelectContactsHeadAdapter;
import com.dramemex.chunfeng.ui.weight.FullyGridLayoutManager;
import com.dramemex.chunfeng.ui.weight.GridSpacingItemDecoration;
import com.dramemex.chunfeng.ui.weight.SelectDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布图片动态
 */
public class CircleReleasePicActivity extends BaseActivity {


    /**
     * These four view fields are filled by CircleReleasePicActivity_ViewBinding and are null again
     * after its unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewMention)
    RecyclerView recyclerViewMention;
    @BindView(R.id.re_tv_right)
    RelativeLayout reTvRight;
    @BindView(R.id.etContent)
    EditText etContent;
    //声明要用的变量
    private GridImageAdapter adapter;
    /**
     * Contacts chosen for mention; onActivityResult refills this list in place with clear and
     * addAll rather than replacing it, since this is the list handed to selectContactsHeadAdapter
     * in initData.
     */
    private List<ContactBean> choiceList = new ArrayList<>();
    private SelectContactsHeadAdapter selectContactsHeadAdapter;
    /**
     * Request code for the contact picker, matched in onActivityResult; it has to differ from
     * PictureConfig.CHOOSE_REQUEST, which both picker modes use.
     */
    public final int CHOICE_DATA = 136;
    /**
     * Media currently chosen; each picker result replaces this list as a whole, and its size is
     * the number of urls uploadPic waits for before posting.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The same limit of 9 caps the picker and the grid adapter.
     */
    private int maxSelectNum = 9;
    private int chooseMode = PictureMimeType.ofImage();
    private int themeId;
    /**
     * Uploaded image urls by the index of their image in selectList; each tap on publish starts a
     * new set.
     */
    private Map<Integer, String> strPic = new HashMap<>();
    /**
     * Set in initData and replaceable through setPresenter; commitCircle sends the post through it
     * with tag circleMsg, the one tag httpOnResponse handles.
     */
    private Contract.PresenterInf presenterImp;


    /**
     * The caller receives RESULT_OK for requestCode only after a successful post; leaving any
     * other way returns no result.
     */
    public static void StartActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CircleReleasePicActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initImagePicker() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circlerelease_pic;
    }

    @Override
    public void initData() {
        presenterImp = new PresenterImp(this);
        themeId = R.style.picture_default_style;
        initImagePicker();
        initWidget();
        // The gallery picker opens straight away when the screen is entered.
        StartPicker();
        // Five contacts per row; canScrollVertically returns false, so the mention grid never
        // scrolls on its own.
        recyclerViewMention.setLayoutManager(new FullyGridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewMention.addItemDecoration(new GridSpacingItemDecoration(5, getResources().getDimensionPixelSize(R.dimen.spacing_3dp), true));
        selectContactsHeadAdapter = new SelectContactsHeadAdapter(R.layout.adapter_selectcontactshead, choiceList);
        recyclerViewMention.setAdapter(selectContactsHeadAdapter);
    }

    private void initWidget() {
        adapter = new GridImageAdapter(this, () -> {
            //添加图片或者视频
            List<String> names = new ArrayList<>();
            names.add("拍摄");
            names.add("相册");
            //列表显示
            SelectDialog dialog = showDialog((dialog1, view, which, id) -> {
                // which follows the order of names: 0 is the first entry and opens the camera, 1
                // is the second and opens the gallery; any other index does nothing.
                switch (which) {
                    case 0:
                        StartCamera();
                        break;
                    case 1:
                        StartPicker();
                        break;
                    default:
                        break;
                }
            }, names);
        });
        //设置已选的图片集合
        adapter.setList(selectList);
        //设置图片或视频最大数量
        adapter.setSelectMax(maxSelectNum);
        //设置网格布局
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false));
        //设置图片之间的空隙
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                getResources().getDimensionPixelSize(R.dimen.item_edge), true));
        //该函数设置之后，可以用来设置布局的固定大小，这样可以有一些优化。
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
        //设置图片点击事件
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The click position indexes selectList directly, so the grid's cells must keep
                // selectList order.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // pictureToVideo yields 1, 2 or 3; images open the external preview across the
                    // whole list at this position, while video and audio play only this item's
                    // path.
                    switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                        case 1:
                            //预览图片
                            PictureSelector.create(CircleReleasePicActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            //预览视频
                            PictureSelector.create(CircleReleasePicActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            //预览音频
                            PictureSelector.create(CircleReleasePicActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        //图片和视频选择前的权限判断
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean b) {
                        if (b) {
                            //第三方图片选择器的删除临时目录下的图片
                            PictureFileUtils.deleteCacheDirFile(CircleReleasePicActivity.this);
                        } else {
                            showToast(getResources().getString(R.string.picture_jurisdiction));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //列表显示
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is shown only while the activity is not finishing, yet its item colours are
        // set either way; the listener receives the tapped index.
        if (!isFinishing()) {
            dialog.show();
        }
        dialog.setItemColor(getResources().getColor(R.color.text_color_1), getResources().getColor(R.color.text_color_1));
        return dialog;
    }

    @Override
    public void initListener() {
        //发表
        reTvRight.setOnClickListener(view -> {
            // Publishing needs at least one image; text and mentions alone are refused.
            if (selectList.isEmpty()) {
                showToast("请先选择图片!");
            } else {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Each tap starts a new set of urls, so that the count check in uploadPic starts
                // from zero and an earlier tap's uploads land in their own set.
                strPic = new HashMap<>();
                int size = selectList.size();
                // One upload request starts per image, each carrying its index, so every url lands
                // in its own slot whatever order the responses arrive in.
                for (int i = 0; i < size; i++) {
                    final int finalI = i;
                    uploadPic(selectList.get(i).getPath(), finalI);
                }
            }
        });
    }


    @OnClick(R.id.rl_mention)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_mention:
                SelectContactsActivity.StartActivityForResult(CircleReleasePicActivity.this, choiceList, 10, CHOICE_DATA);
                break;
        }
    }


    @Override
    public void httpOnResponse(String url, String tag, Object response) {
        // The loading view is dismissed for any tag before dispatch, even though only circleMsg is
        // handled.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (tag) {
            case "circleMsg"://发布圈子动态
                try {
                    BaseBean baseBean = (BaseBean) response;
                    // Only this exact status string counts as published, returning RESULT_OK to
                    // the opener and closing the screen; any other status shows the server's
                    // status_name.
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
    public void httpOnBefore(String url, String tag) {
        // Several requests in flight share one loading view; it is shown only if not already
        // visible.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {
        // Any failing request, not just circleMsg, hides the loader and shows the network toast.
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        presenterImp = presenter;
    }

    //上传单张图片
    private void uploadPic(String path, final int index) {
        File file = new File(path);
        // batch pins the set current when this upload starts; onResponse compares it with strPic
        // at response time, so only uploads of the latest tap can post.
        final Map<Integer, String> batch = strPic;
        OkHttpUtils.post().url("http://api.example/uploadPic").addFile("file", file.getName(), file).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingView();
            }

            @Override
            public void onResponse(String response) {
                dismissLoadingView();
                try {
                    // Expects a JSON body with status and url; if Utils.isString rejects the url,
                    // the image is reported by its 1-based number, e.g. index 2 is shown as image
                    // 3.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equals("00000000")) {
                        if (Utils.isString(jsonObject.optString("url"))) {
                            batch.put(index, jsonObject.optString("url"));
                            // For example, with 3 images the third successful response brings the
                            // size to 3 and triggers the post, if no later tap has begun a new set.
                            if (batch == strPic && batch.size() == selectList.size()) {
                                commitCircle();
                            }
                        } else {
                            showToast("第" + (index + 1) + "张图片上传失败!");
                        }
                    } else {
                        showToast(jsonObject.optString("status_name"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("上传失败,请重新操作!");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                dismissLoadingView();
                showToast("网络连接失败,请重试!");
            }
        });
    }

    //发布圈子动态
    private void commitCircle() {
        // Joins the urls in the order the images were picked, with commas and no trailing comma,
        // for example "a,b,c".
        StringBuilder strImage = new StringBuilder();
        // strPic.get(i) relies on keys 0 through size-1 all being present, which holds because
        // this runs only after every index of selectList has stored a url.
        int size1 = strPic.size();
        for (int i = 0; i < size1; i++) {
            if (i == size1 - 1) {
                strImage.append(strPic.get(i));
            } else {
                strImage.append(strPic.get(i)).append(",");
            }
        }
        HashMap<String, String> params = new HashMap<>();
        // The user id and token are read from SPUtils when the post is sent, not when the screen
        // opens.
        params.put("user_id", SPUtils.getInstance().getString("userid"));
        params.put("token", SPUtils.getInstance().getString("token"));
        params.put("op_code", "1");
        params.put("type", "0");
        params.put("text", Utils.isEmpry(etContent.getText().toString()));
        params.put("images", strImage.toString());
        params.put("thumpic", "");
        params.put("circle_id", "0");
        // Mentions are sent only when contacts were chosen, as a JSON array of their ids; e.g. ids
        // 12 and 40 give [12,40].
        if (!choiceList.isEmpty()) {
            int[] mentionID = new int[choiceList.size()];
            for (int i = 0; i < choiceList.size(); i++) {
                mentionID[i] = choiceList.get(i).getId();
            }
            Gson gson = new Gson();
            params.put("remind_user_list", gson.toJson(mentionID));
        }
        // A null url is passed along with tag circleMsg; the outcome comes back through
        // httpOnBefore, httpOnResponse or httpOnErrore.
        presenterImp.getDataFromServiceUrl(null, "circleMsg", params);
    }

    //开启PictureSelector选择模式
    private void StartPicker() {
        // Passing selectList keeps earlier picks ticked, and the result replaces selectList as a
        // whole in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeId)//主题样式设置 具体参考 values/styles
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //开启PictureSelector拍摄模式
    private void StartCamera() {
        // Uses the same CHOOSE_REQUEST as the gallery, so a camera result takes the same branch of
        // onActivityResult and replaces selectList too.
        PictureSelector.create(this)
                .openCamera(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeId)//主题样式设置 具体参考 values/styles
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void back(View view) {
        // Leaves at once only with no media picked and an empty text box; chosen mentions alone do
        // not trigger the prompt.
        if (selectList.isEmpty()&&TextUtils.isEmpty(etContent.getText())) {
            finish();
        } else {
            showTipDialog("退出编辑", "退出编辑后将不保存数据!", () -> finish());
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With nothing entered the key falls through to the default handling; otherwise returning
        // true consumes it and the dialog decides.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (selectList.isEmpty()&&TextUtils.isEmpty(etContent.getText())) {

            } else {
                showTipDialog("退出编辑", "退出编辑后将不保存数据!", () -> finish());
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Held in a field so the button listeners can dismiss it; each call builds a new dialog and
     * overwrites the reference.
     */
    private Dialog tipDialog = null;

    /**
     * The confirm button runs the callback and then dismisses the dialog; cancel only dismisses.
     */
    private void showTipDialog(String title, String tips, TipCallBack tipCallBack) {
        tipDialog = new Dialog(context, R.style.matchDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title);
        TextView tips_tv = (TextView) view.findViewById(R.id.tips);
        title_tv.setText(title);
        tips_tv.setText(tips);
        view.findViewById(R.id.cancelTV).setOnClickListener(view1 -> tipDialog.dismiss());
        view.findViewById(R.id.confirmTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipCallBack.confirm();
                tipDialog.dismiss();
            }
        });
        tipDialog.setContentView(view);
        tipDialog.show();
    }


    private interface TipCallBack {
        void confirm();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        LogUtils.i("图片-----》", media.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case CHOICE_DATA:
                    // A missing SELECT extra shows a failure toast and keeps the previous
                    // mentions.
                    if (data != null && data.hasExtra(SelectContactsActivity.SELECT)) {
                        choiceList.clear();
                        choiceList.addAll((List<ContactBean>) data.getSerializableExtra(SelectContactsActivity.SELECT));
                        selectContactsHeadAdapter.notifyDataSetChanged();
                    } else {
                        showToast("选择失败!");
                    }
                    break;
            }
        }
    }
}
