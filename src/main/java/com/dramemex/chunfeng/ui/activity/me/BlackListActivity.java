/*
 * Shows the activity_blacklist layout and sets only the title text; its listener, presenter and
 * HTTP callbacks have empty bodies, so the screen reacts to nothing.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.widget.TextView;

import butterknife.BindView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;

/**
 * 通讯录黑名单（加入黑名单的功能尚在开发中，列表为空）
 */
public class BlackListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void initData() {
        tvTitle.setText("通讯录黑名单");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
    }

    @Override
    public void httpOnBefore(String url, String tag) {
    }

    @Override
    public void httpOnResponse(String url, String tag, Object response) {
    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {
    }
}
