/*
 * Lists sticker groups in a vertical list, in this order: a built-in group read from an asset XML,
 * a hot group read from the local emoji database, and then entries from the server that are
 * fetched after a short delay. All rows live in the shared stick list of maps that the Adapter
 * draws. The "name" value of each map picks how its row is drawn and which details screen its
 * check button opens. Network rows open the details screen for a result, and onActivityResult
 * writes the returned state back into the matching row.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.EmojiNetBean;
import com.dramemex.chunfeng.commmon.emoji.LQREmotionKit;
import com.dramemex.chunfeng.commmon.emoji.StickerUtils;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.socket.db.greendao.EmojiList;
import com.dramemex.chunfeng.socket.db.greendao.emoji.EmojiDt;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.weight.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmoticonActivity extends BaseActivity {
    @BindView(R.id.tv_title)   TextView tvTitle;
    @BindView(R.id.recyclerView)   RecyclerView recyclerView;
    private Contract.PresenterInf presenterImp;
    /**
     * Request code for a network row's details screen; onActivityResult matches on it to take back
     * the edited state.
     */
    private final int EDITEMOTICON =17;

    /**
     * Backing list shared with the adapter: initData hands it over, and getData and httpOnResponse
     * append to it, so new rows show only after notifyDataSetChanged.
     */
    private List<HashMap<String,Object>> stick =new ArrayList<>(0);

    private class Adapter extends BaseQuickAdapter<HashMap<String,Object>,BaseViewHolder>{

        private Adapter(int layoutResId, @Nullable List<HashMap<String, Object>> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, HashMap<String ,Object> map) {
            // The built-in label shows its name and cover image, the hot label uses a fixed heart
            // icon, and the network label shows the title and icon from the map; any other name
            // sets no text or image here.
            switch (String.valueOf(map.get("name"))){
                case "警察":
                    holder.setText(R.id.tvName,String.valueOf(map.get("name")));
                    LQREmotionKit.getImageLoader().displayImage(context, String.valueOf(map.get("path")),(ImageView) holder.getView(R.id.ivPic));
                    break;
                case "热门":
                    holder.setImageResource(R.id.ivPic,R.mipmap.emotion_heart);
                    holder.setText(R.id.tvName,String.valueOf(map.get("name")));
                    break;
                case "网络":
                    holder.setText(R.id.tvName,String.valueOf(map.get("title")));
                    LQREmotionKit.getImageLoader().displayImage(context, String.valueOf(map.get("path")),(ImageView) holder.getView(R.id.ivPic));
                    break;
                default:
                    break;
            }
            // A new listener is set on every bind. Built-in and hot rows pass their nested sticker
            // list, while network rows pass their own fields and wait for a result under
            // EDITEMOTICON.
            holder.getView(R.id.tvCheck).setOnClickListener((view -> {
                switch (String.valueOf(map.get("name"))){
                    case "警察":
                        EmoticonDetailsActivity.StartActivity(EmoticonActivity.this,String.valueOf(map.get("name")),map.get("stick"));
                        break;
                    case "热门":
                        EmoticonDetailsActivity.StartActivity(EmoticonActivity.this,String.valueOf(map.get("name")),map.get("stick"));
                        break;
                    case "网络":
                        EmoticonDetailsActivity.StartActivityForResult(EmoticonActivity.this,String.valueOf(map.get("name")),String.valueOf(map.get("title")),String.valueOf(map.get("path")),(Integer)map.get("state"),String.valueOf(map.get("id")), EDITEMOTICON);
                        break;
                    default:break;
                }
            }));
        }
    }

    private Adapter adapter =null;


    @Override
    public void initData() {
        // The presenter must exist before getData runs, because getData's delayed task calls it;
        // setPresenter can replace it later.
        presenterImp = new PresenterImp(this);
        tvTitle.setText("表情");
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        // The adapter is created before getData, which calls notifyDataSetChanged on it.
        adapter =new Adapter(R.layout.adapter_emoticon,stick);
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        //内置表情
        List<HashMap<String, String>> sticks=StickerUtils.getStick(this,"sticker/sticker.xml");
        // The built-in group is added only when the XML yields at least one sticker, and its cover
        // is the first sticker's path.
        if(sticks!=null&&!sticks.isEmpty()){
            HashMap<String,Object> map =new HashMap<>(0);
            map.put("name","警察");
            map.put("path",sticks.get(0).get("path"));
            map.put("stick",sticks);
            stick.add(map);
        }

        try {
            EmojiDt dt =new EmojiDt();
            // Hot emojis are read for the user id stored under socket_userid; any failure here is
            // only logged, so the built-in group still shows.
            List<EmojiList> hot =dt.getAllByMaster$Category(SPUtils.getInstance().getInt("socket_userid"),"热门");
            if(hot!=null&&!hot.isEmpty()){
                List<HashMap<String,Object>> sticksa=new ArrayList<>();
                for (EmojiList emoji: hot) {
                    HashMap<String,Object> map =new HashMap<>(0);
                    map.put("name",emoji.getTitle());
                    map.put("path",emoji.getUrl());
                    sticksa.add(map);
                }
                if(!sticksa.isEmpty()){
                    HashMap<String, Object> map = new HashMap<>(0);
                    map.put("name", "热门");
                    map.put("stick", sticksa);
                    stick.add(map);
                }
            }
        }catch (Exception e){
            LogUtils.e("读取表情数据失败",e);
        }
        // Runs whether or not the database read failed, showing whatever local groups were added.
        adapter.notifyDataSetChanged();
        // The server request is posted 500 ms later with the stored user id; its rows arrive in
        // httpOnResponse and are placed after the local groups.
        UIHelper.postTaskDelay(() -> { HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", SPUtils.getInstance().getString("userid"));
            presenterImp.getDataFromServiceUrl((String) null, "http://203.0.113.10:22002/", "getEmoticonList", hashMap);
        },500);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_emoticon;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterInf) {
            this.presenterImp =presenterInf;
    }

    @Override
    public void httpOnResponse(String s, String modelMethodName, Object o) {
        // Any response closes a loading view if one is up, even though getEmoticonList never opens
        // one.
        if (isShowingLoadingView()){
            dismissLoadingView();
        }
        switch (modelMethodName){
            case "getEmoticonList":
                try {
                    EmojiNetBean result = (EmojiNetBean) o;
                    // Rows are added only when isXeach() is true. A failed cast or a null result
                    // throws inside the try and is only logged.
                    if (result.isXeach()) {
                        for (EmojiNetBean.ResultBean s1 : result.getResult()) {
                            HashMap<String, Object> map = new HashMap<>(0);
                            map.put("name", "网络");
                            map.put("title", s1.getName());
                            map.put("path", s1.getIcon_url());
                            map.put("id", s1.getId());
                            map.put("state", s1.getState());
                            stick.add(map);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    LogUtils.e(TAG,"推荐表情获取失败",e);
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String s, String modelMethodName) {
        // The emoticon list loads without a loading view; any other method name shows one if none
        // is visible.
        switch (modelMethodName) {
            case "getEmoticonList":
                break;
            default:
                if (!isShowingLoadingView()) {
                    showLoadingView();
                }
                break;
        }
    }

    @Override
    public void httpOnErrore(String s, String modelMethodName, Exception e) {
        e.printStackTrace();
        // A failure of the emoticon list stays silent, while other methods close the loading view
        // and show a retry toast.
        switch (modelMethodName) {
            case "getEmoticonList":
                break;
            default:
                dismissLoadingView();
                showToast("网络连接失败,请重试!");
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results change nothing.
        if(resultCode!=RESULT_OK){
            return;
        }
        switch (requestCode){
            case EDITEMOTICON:
                // Both extras must be present. The first network row whose id text equals the
                // returned id gets the new state, or 0 if the state extra is not an int.
                if(data!=null&&data.hasExtra("id")&&data.hasExtra("state")){
                    for (HashMap<String,Object> s : stick) {
                        if(TextUtils.equals("网络",String.valueOf(s.get("name")))&&TextUtils.equals(data.getStringExtra("id"),String.valueOf(s.get("id")))){
                            s.put("state",data.getIntExtra("state",0));
                            // Stops at the first match, so any later rows with the same id keep
                            // their old state.
                            return;
                        }
                    }
                }
                break;
            default:break;
        }
    }
}
