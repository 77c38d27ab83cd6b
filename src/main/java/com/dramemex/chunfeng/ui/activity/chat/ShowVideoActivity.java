/*
 * Full-screen viewer that titles itself from the "type" extra, loads the "url" extra into one
 * ImageView with Glide, and closes when that image is tapped.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;

/**
 * 聊天图片/动画表情全屏查看：type "1" 图片，"2" 动画表情，url 为地址，点击关闭
 */
public class ShowVideoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_show)
    ImageView ivShow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_showvideo;
    }

    @Override
    public void initData() {
        // Only an exact "2" gives the animated-sticker title; "1", any other value or a missing
        // extra (null) all fall back to the picture title.
        tvTitle.setText(TextUtils.equals(getIntent().getStringExtra("type"), "2") ? "动画表情" : "图片");
        // Glide keeps the decoded resource in its disk cache, shows the background colour while
        // loading and the emoji_er image if loading fails.
        GlideApp.with(this)
                .load(getIntent().getStringExtra("url"))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.color.layout_bg)
                .error(R.mipmap.emoji_er)
                .into(ivShow);
    }

    @Override
    public void initListener() {
        // A tap anywhere on the image ends the activity.
        ivShow.setOnClickListener(v -> finish());
    }

    /**
     * No presenter or network calls are made here, so these callbacks stay empty.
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
}
