/*
 * Shows a screen with a title, a text field and a list, using the views from the layout named by
 * getLayoutId. initData only sets the title text, and the listener, presenter and network
 * callbacks are empty, so nothing fills the list.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;

public class CollectionActivity extends BaseActivity {
    @BindView(R.id.tv_title)   TextView tvTitle;
    @BindView(R.id.etKey)   EditText etKey;
    @BindView(R.id.recyclerView)   RecyclerView recyclerView;

    @Override
    public void initData() {
        tvTitle.setText("收藏");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initListener() {

    }

    /**
     * The presenter passed here is dropped, because this class keeps no presenter field.
     */
    @Override
    public void setPresenter(Contract.PresenterInf presenterInf) {

    }

    @Override
    public void httpOnResponse(String mUrl, String modelMethodName, Object response) {

    }

    @Override
    public void httpOnBefore(String mUrl, String modelMethodName) {

    }

    @Override
    public void httpOnErrore(String mUrl, String modelMethodName, Exception e) {

    }
}
