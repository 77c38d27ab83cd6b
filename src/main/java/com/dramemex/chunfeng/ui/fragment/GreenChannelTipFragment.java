/*
 * Shows the green channel tip text and, when the next button is pressed, asks the host activity
 * for step 1. It sends no requests, so the presenter hook and the three http callbacks do nothing.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseFragment;
import com.dramemex.chunfeng.ui.activity.welcome.GreenChannelActivity;

/**
 * 绿色通道提示
 */

public class GreenChannelTipFragment extends BaseFragment {

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_greenchanneltip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // tvTip must already be bound when initData runs; its text comes from the
        // green_channel_tip string resource.
        tvTip.setText(UIHelper.getString(R.string.green_channel_tip));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public void httpOnResponse(String type, String calsses, Object response) {

    }

    @Override
    public void httpOnBefore(String type, String calsses) {

    }

    @Override
    public void httpOnErrore(String type, String calsses, Exception e) {

    }

    @OnClick(R.id.btNestStep)
    public void OnClick(View view) {
        switch (view.getId()) {
            // Casts context to GreenChannelActivity, so this fragment works only inside that
            // activity.
            case R.id.btNestStep:
                ((GreenChannelActivity) context).toNextStep(1);
                break;
        }
    }
}
