/*
 * Shows the signed-in user's profile card and a QR code that other users can scan to add them as a
 * friend, with all values read from SPUtils. initData fills in the name, gender icon, avatar and
 * address, then calls generateQrCode. generateQrCode builds a nested map, turns it into JSON with
 * Gson and renders that JSON into a bitmap through CodeUtils, passing the avatar along. The empty
 * HTTP callbacks and presenter setter only satisfy BaseActivity, because this screen makes no
 * request.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.scancode.CodeUtils;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;

import java.util.HashMap;

public class MyQrCodeActivity extends BaseActivity {

    @BindView(R.id.headPic)
    ImageView headPic;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivGender)
    ImageView ivGender;
    @BindView(R.id.tvAdress)
    TextView tvAdress;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    public int getLayoutId() {
        return R.layout.activity_myqrcode;
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public void initData() {
        tvTitle.setText("我的二维码");
        tvName.setText(SPUtils.getInstance().getString("username"));
        // Only the two stored values below pick an icon and make it visible; any other value, such
        // as an empty one, leaves ivGender as the layout defines it.
        switch (SPUtils.getInstance().getString("gender")) {
            case "男":
                ivGender.setImageResource(R.mipmap.icon_male);
                ivGender.setVisibility(View.VISIBLE);
                break;
            case "女":
                ivGender.setImageResource(R.mipmap.icon_female);
                ivGender.setVisibility(View.VISIBLE);
                break;
        }
        ImageLoader.getInstance().displayImage(SPUtils.getInstance().getString("user_photo"), headPic);
        tvAdress.setText(SPUtils.getInstance().getString("user_adress"));
        generateQrCode();

    }

    private void generateQrCode() {
        // The empty default keeps the userId entry a string even when no id has been stored.
        String userid = SPUtils.getInstance().getString("userid", "");
        // The JSON built from these maps has an "action" of "addFriend" and a "content" object
        // holding "userId", for example {"action":"addFriend","content":{"userId":"42"}}, with
        // keys in whatever order the HashMap iterates them.
        HashMap<String, Object> hashMap_encode = new HashMap<>();
        hashMap_encode.put("action", "addFriend");
        HashMap<String, Object> hashMap_encodeContent = new HashMap<>();
        hashMap_encodeContent.put("userId", userid);// userid是用户ID
        hashMap_encode.put("content", hashMap_encodeContent);
        String encode = new Gson().toJson(hashMap_encode);
        if (Utils.isString(encode)) {
            //1:将Java Map格式转换为Json格式
            // 2:将生成的Json转换为二维码,头像放在二维码中心
            Bitmap bitmap = CodeUtils.createImage(encode, 1000, 1000, ImageLoader.getInstance().loadImageSync(SPUtils.getInstance().getString("user_photo")));
            ivCode.setImageBitmap(bitmap);
            LogUtils.d("二维码寬高 = " + bitmap.getWidth() + "*" + bitmap.getHeight());
        } else {
            showToast("二维码生成失败!");
        }
    }


    @Override
    public void initListener() {

    }

    @Override
    public void httpOnBefore(String tag, String httpTag) {

    }

    @Override
    public void httpOnResponse(String tag, String httpTag, Object successJson) {

    }

    @Override
    public void httpOnErrore(String tag, String tag2, Exception e) {

    }


}
