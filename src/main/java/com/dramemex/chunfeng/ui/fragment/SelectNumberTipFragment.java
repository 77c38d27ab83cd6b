/*
 * Intro step of the number selection flow. It loads no data and makes no network calls; its only
 * action is the next-step button. That button asks the host SelectNumberActivity to move to step 1
 * with an empty value. The callbacks required by BaseFragment are left empty.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseFragment;
import com.dramemex.chunfeng.ui.activity.welcome.SelectNumberActivity;

public class SelectNumberTipFragment extends BaseFragment {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @OnClick({ R.id.btNestStep})
    public void OnClick(View v) {
        switch (v.getId()) {
            // The cast assumes the host is SelectNumberActivity; any other host throws
            // ClassCastException here.
            case R.id.btNestStep:
                ((SelectNumberActivity) context).toNextStep(1,"");
                break;
        }
    }

    @Override
    public void httpOnResponse(String type, String action, Object result) {

    }

    @Override
    public void httpOnBefore(String type, String action) {

    }

    @Override
    public void httpOnErrore(String type, String action, Exception error) {

    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_selectnumbertip;
    }
}
