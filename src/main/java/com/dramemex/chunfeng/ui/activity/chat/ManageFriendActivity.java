/*
 * Lets the user accept or decline one pending friend request. The request arrives as a serialized
 * VFMessage.Result.RequestAdd in the launch extras under REQUEST_DATA. initData stores it in
 * requestAdd and shows its name and icon, and both buttons later read that same field. Either
 * button sends a manageFriend request through NettyClient. The two requests differ only in type (2
 * to accept, 3 to decline) and in the STATE flag handed back. On success the activity returns
 * RESULT_OK with STATE and USERID to its caller and closes; on failure it stays open.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.socket.entity.VFMessage;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;
import com.dramemex.chunfeng.ui.BaseActivity;

import java.util.HashMap;

public class ManageFriendActivity extends BaseActivity {

    /**
     * Extras key under which the caller must place the Serializable RequestAdd; initData reads it
     * back with getSerializable.
     */
    public static final String REQUEST_DATA = "REQUEST_DATA";

    @BindView(R.id.headPic)
    ImageView headPic;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set once in initData. Both click handlers and their success callbacks read it, to fill
     * friendId and the USERID result extra.
     */
    VFMessage.Result.RequestAdd requestAdd=null;

    /**
     * Starts this screen for a result, so the caller gets the STATE and USERID intent in
     * onActivityResult under requestCode. The bundle must carry REQUEST_DATA.
     */
    public static void StartActivityForResult(Activity activity, Bundle bundle,int requestCode) {
        Intent intent = new Intent(activity, ManageFriendActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        tvTitle.setText("好友申请管理");
        Bundle extras = this.getIntent().getExtras();
        // A launch with no extras at all is rejected with a toast and finish, so the screen is
        // never left showing without a request.
        if (extras!=null){
            requestAdd = (VFMessage.Result.RequestAdd) extras.getSerializable(REQUEST_DATA);
            LogUtils.d("Bundle中的数据",new Gson().toJson(requestAdd));
            userName.setText(Utils.isEmpry(requestAdd.getUsername()));
            // The icon loads only when Utils.isString accepts it; otherwise headPic keeps whatever
            // the layout gives it. Glide shows user_icon both while loading and if the load fails.
            if (Utils.isString(requestAdd.getIcon())) {
                GlideApp.with(this).load(requestAdd.getIcon()).error(R.mipmap.user_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.user_icon).into(headPic);
            }
        }else {
            Utils.showToast(this,"参数错误!");
            finish();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_managefriend;
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public void httpOnBefore(String requestUrl, String requestCode) {

    }

    @Override
    public void httpOnResponse(String requestUrl, String response, Object requestCode) {

    }

    @Override
    public void httpOnErrore(String requestUrl, String requestCode, Exception e) {

    }

    @OnClick({R.id.agreeBt, R.id.refuseBt})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.agreeBt:
                // Accept uses type 2. userId is the current user's id, read through SPUtils under
                // the key socket_userid.
                HashMap<String,Object> params=new HashMap<>();
                params.put("action","manageFriend");
                params.put("type",2);
                params.put("friendId",requestAdd.getUserId());
                params.put("userId", SPUtils.getInstance().getInt("socket_userid"));
                NettyClient.getInstance().sendMessage(new Request("manageFriend", params, new ResponseListener() {
                    @Override
                    public void onSuccess(String message) {
                        LogUtils.i("好友操作成功",message);
                        // runOnUiThread lets the toast, setResult and finish run on the main
                        // thread whatever thread NettyClient calls back on. setResult must come
                        // before finish for the caller to receive STATE true and USERID.
                        runOnUiThread(() -> {
                            Utils.showToast(ManageFriendActivity.this,"操作成功!");
                            Intent intent=new Intent();
                            intent.putExtra("STATE",true);
                            intent.putExtra("USERID",requestAdd.getUserId());
                            setResult(RESULT_OK,intent);
                            ManageFriendActivity.this.finish();
                        });
                    }

                    @Override
                    public void onFail(int errorCode) {
                        LogUtils.d("好友操作失败", "errcode = " + errorCode);
                        // On failure no result is set and the screen stays open, so the user can
                        // press either button again.
                        runOnUiThread(() -> showToast("发送失败,请重新操作!"));
                    }
                }));
                break;
            case R.id.refuseBt:
                // Decline sends the same request with type 3. On success STATE is false, and the
                // caller uses that to mark the request as refused.
                HashMap<String,Object> params1=new HashMap<>();
                params1.put("action","manageFriend");
                params1.put("type",3);
                params1.put("friendId",requestAdd.getUserId());
                params1.put("userId", SPUtils.getInstance().getInt("socket_userid"));
                NettyClient.getInstance().sendMessage(new Request("manageFriend", params1, new ResponseListener() {
                    @Override
                    public void onSuccess(String message) {
                        LogUtils.i("好友操作成功",message);
                        runOnUiThread(() -> {
                            Utils.showToast(ManageFriendActivity.this,"操作成功!");
                            Intent intent=new Intent();
                            intent.putExtra("STATE",false);
                            intent.putExtra("USERID",requestAdd.getUserId());
                            setResult(RESULT_OK,intent);
                            ManageFriendActivity.this.finish();
                        });
                    }

                    @Override
                    public void onFail(int errorCode) {
                        LogUtils.d("好友操作失败", "errcode = " + errorCode);
                        runOnUiThread(() -> showToast("发送失败,请重新操作!"));
                    }
                }));
                break;
            default:
                break;
        }
    }
}
