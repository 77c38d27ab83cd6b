/*
 * Shows the pictures of one emoticon group in a four-column grid, and for a server-hosted pack
 * lets the user add it to or remove it from their collection. The Intent extras decide the mode.
 * StartActivity passes a name and a list of maps with "path" values for a local group.
 * StartActivityForResult adds an ID, which makes initData send a getEmoticonPackage request.
 * httpOnResponse handles each reply by its tag: it refills the shared paths list and updates state
 * and the button text. After a successful add or remove it also writes to or deletes from the
 * local database through saveToDb and sets a result Intent carrying id and state.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.ResponseBody;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.EmojiNetBean;
import com.dramemex.chunfeng.commmon.bean.EmojiNetDetailsBean;
import com.dramemex.chunfeng.commmon.emoji.LQREmotionKit;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.socket.db.greendao.EmotionNetDetails;
import com.dramemex.chunfeng.socket.db.greendao.EmotionNetList;
import com.dramemex.chunfeng.socket.db.greendao.emotion_net.EmotionNetDetailsDt;
import com.dramemex.chunfeng.socket.db.greendao.emotion_net.EmotionNetDt;
import com.dramemex.chunfeng.ui.BaseActivity;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情详情：本地表情组只显示表情；网络表情包（"网络"）先取详情（getEmoticonPackage），可收藏或取消收藏，
 * 收藏的表情包存入本地库供聊天表情面板使用，返回 id 与新的 state（1 已收藏）
 */
public class EmoticonDetailsActivity extends BaseActivity {
    /**
     * All three server calls in this class go to this base address, which is passed to
     * getDataFromServiceUrl on each call.
     */
    private static final String BASE_URL = "http://203.0.113.10:22002/";
    /**
     * Intent extra keys; whether ID is present is what switches initData into server pack mode.
     */
    private static final String NAME = "NAME";
    private static final String STICK = "STICK";
    private static final String TITLE = "TITLE";
    private static final String PATH = "PATH";
    private static final String STATE = "STATE";
    private static final String ID = "ID";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btOperate)
    Button btOperate;

    /**
     * Created in initData; setPresenter can replace it.
     */
    private Contract.PresenterInf presenterImp;
    /**
     * Image paths or thumbnail URLs shown in the grid; the same list object is handed to the
     * adapter, so code here edits it in place and then calls notifyDataSetChanged.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Pack details from the last successful getEmoticonPackage response; it stays null until then,
     * and saveToDb does nothing while it is null.
     */
    private EmojiNetBean.ResultBean emoticon;
    private String id;
    /**
     * 1 means the pack is collected, and any other value is treated as not collected; it picks
     * both the button label and which request a click sends.
     */
    private int state;

    /**
     * stick is cast to Serializable, so a value that is not Serializable throws ClassCastException
     * here; initData expects a List whose items are Maps with a "path" key.
     */
    public static void StartActivity(Activity activity, String name, Object stick) {
        Intent intent = new Intent(activity, EmoticonDetailsActivity.class);
        intent.putExtra(NAME, name);
        intent.putExtra(STICK, (Serializable) stick);
        activity.startActivity(intent);
    }

    /**
     * Opens server pack mode; after a successful add or remove the caller gets "id" and "state"
     * back in its result Intent, and the state passed in is shown only until the server's state
     * arrives.
     */
    public static void StartActivityForResult(Activity activity, String name, String title, String path, int state, String id, int requestCode) {
        Intent intent = new Intent(activity, EmoticonDetailsActivity.class);
        intent.putExtra(NAME, name);
        intent.putExtra(TITLE, title);
        intent.putExtra(PATH, path);
        intent.putExtra(STATE, state);
        intent.putExtra(ID, id);
        activity.startActivityForResult(intent, requestCode);
    }

    private class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private Adapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String path) {
            // Each cell loads its string, either a local path or a thumbnail URL, into ivPic
            // through the emotion kit's image loader.
            LQREmotionKit.getImageLoader().displayImage(context, path, (ImageView) holder.getView(R.id.ivPic));
        }
    }

    private Adapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_emoticondetails;
    }

    @Override
    public void initData() {
        presenterImp = new PresenterImp(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new Adapter(R.layout.adapter_emoticondetails, paths);
        recyclerView.setAdapter(adapter);
        // Only StartActivityForResult sets the ID extra, so its presence selects server mode.
        if (getIntent().hasExtra(ID)) {
            //网络表情包
            tvTitle.setText(getIntent().getStringExtra(TITLE));
            id = getIntent().getStringExtra(ID);
            state = getIntent().getIntExtra(STATE, 0);
            // The label is set from the caller's state right away and corrected when
            // getEmoticonPackage returns the server's state.
            setState();
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", SPUtils.getInstance().getString("userid"));
            map.put("id", id);
            presenterImp.getDataFromServiceUrl(null, BASE_URL, "getEmoticonPackage", map);
        } else {
            //本地表情
            tvTitle.setText(getIntent().getStringExtra(NAME));
            // Local groups have no collect action, so the button is hidden and onClick cannot be
            // triggered.
            btOperate.setVisibility(View.GONE);
            Object stick = getIntent().getSerializableExtra(STICK);
            // Anything other than a List leaves the grid empty; each item is cast to Map and its
            // "path" value is turned into a string, so a missing key adds the text "null".
            // Example: [{path=a.png}, {path=b.png}] gives two cells.
            if (stick instanceof List) {
                for (Object item : (List<?>) stick) {
                    paths.add(String.valueOf(((Map<?, ?>) item).get("path")));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
    }

    private void setState() {
        btOperate.setText(state == 1 ? "移除" : "添加");
    }

    @OnClick(R.id.btOperate)
    public void onClick(View view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.getInstance().getString("userid"));
        map.put("id", id);
        // With state 1 the click sends userDelectEmoticon, otherwise userAddEmoticon; the response
        // handler then sets state according to which tag came back.
        presenterImp.getDataFromServiceUrl(null, BASE_URL, state == 1 ? "userDelectEmoticon" : "userAddEmoticon", map);
    }

    @Override
    public void httpOnBefore(String url, String tag) {
        // The check keeps the loading view from being shown a second time while it is already
        // visible.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnResponse(String url, String tag, Object response) {
        dismissLoadingView();
        switch (tag) {
            case "getEmoticonPackage":
                try {
                    // This tag's response arrives already parsed as EmojiNetDetailsBean; a wrong
                    // type or a null bean ends in the catch below with a toast.
                    EmojiNetDetailsBean bean = (EmojiNetDetailsBean) response;
                    if (bean.isXeach() && bean.getResult() != null) {
                        emoticon = bean.getResult();
                        // The server's state replaces the one passed in the Intent.
                        state = emoticon.getState();
                        setState();
                        // Clearing first means a repeated response replaces the grid instead of
                        // appending to it.
                        paths.clear();
                        if (emoticon.getEmoticonDetails() != null) {
                            for (EmojiNetBean.ResultBean.EmoticonDetailsBean details : emoticon.getEmoticonDetails()) {
                                paths.add(details.getThumbnail_url());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(bean.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "获取表情详情失败", e);
                    showToast("获取表情详情失败!");
                }
                break;
            case "userAddEmoticon":
            case "userDelectEmoticon":
                try {
                    // Add and remove replies arrive as a raw ResponseBody and are read as JSON;
                    // optBoolean treats a missing "xeach" as false, so that counts as failure.
                    JSONObject object = new JSONObject(((ResponseBody) response).string());
                    if (object.optBoolean("xeach")) {
                        // The new state follows from which request succeeded, not from the body:
                        // an add gives 1 and a remove gives 0.
                        state = "userAddEmoticon".equals(tag) ? 1 : 0;
                        setState();
                        // saveToDb must run after state changes because it reads state to choose
                        // between insert and delete; if it throws, the toast and result below are
                        // skipped, although state and the label have already changed.
                        saveToDb();
                        showToast(state == 1 ? "添加成功" : "移除成功");
                        Intent intent = new Intent();
                        intent.putExtra("id", id);
                        intent.putExtra("state", state);
                        // The caller only receives this result when the activity finishes; a later
                        // add or remove overwrites it.
                        setResult(RESULT_OK, intent);
                    } else {
                        showToast(object.optString("message"));
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "表情收藏操作失败", e);
                    showToast("操作失败,请重试!");
                }
                break;
        }
    }

    /**
     * 收藏的表情包存入本地库（聊天表情面板从库中读取），取消收藏则删除
     */
    private void saveToDb() throws Exception {
        // Without pack details from getEmoticonPackage there is nothing to write, so the database
        // is left unchanged.
        if (emoticon == null) {
            return;
        }
        // Every row written or deleted below is scoped by this account id read from
        // "socket_userid".
        int master = SPUtils.getInstance().getInt("socket_userid");
        EmotionNetDt emotionNetDt = new EmotionNetDt();
        EmotionNetDetailsDt emotionNetDetailsDt = new EmotionNetDetailsDt();
        if (state == 1) {
            // On collect, one list row is written for the pack, using the pack name as both
            // category and title, followed by one details row per emoticon with its name,
            // thumbnail, gif URL and size.
            EmotionNetList emotionNetList = new EmotionNetList();
            emotionNetList.setCategory(emoticon.getName());
            emotionNetList.setCategoryId(emoticon.getId());
            emotionNetList.setTitle(emoticon.getName());
            emotionNetList.setDescribes(emoticon.getDescribes());
            emotionNetList.setMain_cover_ur(emoticon.getMain_cover_url());
            emotionNetList.setIcon_url(emoticon.getIcon_url());
            emotionNetList.setState(1);
            emotionNetList.setMasterId(master);
            emotionNetDt.addEmotion(emotionNetList);
            if (emoticon.getEmoticonDetails() != null) {
                for (EmojiNetBean.ResultBean.EmoticonDetailsBean details : emoticon.getEmoticonDetails()) {
                    EmotionNetDetails emotionNetDetails = new EmotionNetDetails();
                    emotionNetDetails.setCategory(emoticon.getName());
                    emotionNetDetails.setTitle(details.getName());
                    emotionNetDetails.setThumbnail_url(details.getThumbnail_url());
                    emotionNetDetails.setGif_url(details.getGif_url());
                    emotionNetDetails.setW(details.getW());
                    emotionNetDetails.setH(details.getH());
                    emotionNetDetails.setMasterId(master);
                    emotionNetDetailsDt.addEmotionNetDetails(emotionNetDetails);
                }
            }
        } else {
            // On removal, the list row is deleted by account, pack id and name, while the detail
            // rows are matched by account and pack name only.
            emotionNetDt.deleteEmotionByCategory(master, emoticon.getId(), emoticon.getName());
            emotionNetDetailsDt.deleteEmotionNetDetailsByCategory(master, emoticon.getName());
        }
    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {
        // A failed request of any tag only hides the loading view and shows a toast; state and
        // paths are left unchanged.
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        this.presenterImp = presenter;
    }
}
