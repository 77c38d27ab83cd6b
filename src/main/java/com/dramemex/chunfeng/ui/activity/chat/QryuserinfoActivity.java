/*
 * Shows one user's profile and lets the current user send that user a friend request.
 * StartActivity passes a QryuserinfoBean.DataListBean under DATA. initData reads it back, and
 * setData fills in the header image, name, number and a gender icon. Pressing add sends a
 * manageFriend request of type 5 through NettyClient and closes the screen once onSuccess fires.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.QryuserinfoBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.manager.ResponseListener;
import com.dramemex.chunfeng.ui.BaseActivity;

import java.util.HashMap;

public class QryuserinfoActivity extends BaseActivity {
    /**
     * Extras key for the bean; StartActivity and initData must both use it.
     */
    public static String DATA = "DATA";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.btAdd)
    Button btAdd;
    /**
     * Set only in initData; setData and onViewClicked both read it.
     */
    private QryuserinfoBean.DataListBean dataListBean = null;

    public static void StartActivity(Activity activity, QryuserinfoBean.DataListBean bean) {
        Intent intent = new Intent(activity, QryuserinfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA, bean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        tvTitle.setText("账号信息");
        // Without DATA only a toast is shown. The screen stays open and dataListBean remains null.
        if (getIntent().hasExtra(DATA)) {//传递了数据
            dataListBean = (QryuserinfoBean.DataListBean) getIntent().getSerializableExtra(DATA);
            setData();
        } else {
            Utils.showToast(this, "参数错误!");
        }
    }

    private void setData() {
        ImageLoader.getInstance().displayImage(dataListBean.getPhoto(), ivHeader);
        tvName.setText(Utils.isEmpry(dataListBean.getUser_name()));
        // The number is inserted into the qryuser_num string resource.
        tvNum.setText(UIHelper.getString(R.string.qryuser_num, Utils.isEmpry(dataListBean.getCf_no())));
        // Only the two gender values named in the cases get an icon to the right of the name; any
        // other value leaves the name with no icon.
        switch (dataListBean.getGender()) {
            case "男":
                UIHelper.setRightDrawable(tvName, R.mipmap.icon_male);
                break;
            case "女":
                UIHelper.setRightDrawable(tvName, R.mipmap.icon_female);
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qryuserinfo;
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


    @OnClick(R.id.btAdd)
    public void onViewClicked() {
        // Same manageFriend action as the accept and decline screen but with type 5, and friendId
        // set to the user shown here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "manageFriend");
        params.put("type", 5);
        params.put("friendId", dataListBean.getUser_id());
        params.put("userId", SPUtils.getInstance().getInt("socket_userid"));
        NettyClient.getInstance().sendMessage(new Request("manageFriend", params, new ResponseListener() {
            @Override
            public void onSuccess(String message) {
                LogUtils.i("好友操作成功", message);
                // UI work is posted to the main thread. On success the screen just finishes and
                // returns no result, since it was opened with startActivity.
                runOnUiThread(() -> {
                    Utils.showToast(QryuserinfoActivity.this, "好友申请已发送,等待对方同意!");
                    QryuserinfoActivity.this.finish();
                });
            }

            @Override
            public void onFail(int errorCode) {
                LogUtils.d("好友操作失败", "errcode = " + errorCode);
                // On failure the screen stays open so the user can try again.
                runOnUiThread(() -> showToast("发送失败,请重新操作!"));
            }
        }));
    }
}
