/*
 * Lists users awaiting review in an EmptyRecyclerView that has an empty-state view registered.
 * initData builds the adapter over the shared list and immediately requests "auditlist" with the
 * stored user id and token. httpOnResponse replaces the list contents when the status means
 * success, and otherwise shows the server's status text.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ToExamineBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.ToExamineAdapter;
import com.dramemex.chunfeng.ui.weight.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 审核：待审核的用户列表（auditlist），逐个通过或拒绝（audit，由 ToExamineAdapter 发送）
 */
public class ToExamineActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;

    private Contract.PresenterInf presenterImp;
    /**
     * Handed to ToExamineAdapter as its data, so the response handler refills this same list and
     * then notifies the adapter.
     */
    private List<ToExamineBean.UserAuditList> list = new ArrayList<>();
    private ToExamineAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_toexamine;
    }

    @Override
    public void initData() {
        tvTitle.setText("审核");
        presenterImp = new PresenterImp(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        ((ViewGroup) recyclerView.getParent()).addView(emptyView, params);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ToExamineAdapter(this, R.layout.adapter_toexamine, list);
        recyclerView.setAdapter(adapter);
        getDataFromService();
    }

    @Override
    public void initListener() {
    }

    private void getDataFromService() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", SPUtils.getInstance().getString("userid"));
        params.put("token", SPUtils.getInstance().getString("token"));
        // Unlike the calls in EmoticonDetailsActivity, no base URL is passed here, only the tag
        // and params.
        presenterImp.getDataFromServiceUrl(null, "auditlist", params);
    }

    @Override
    public void httpOnBefore(String url, String tag) {
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnResponse(String url, String tag, Object response) {
        dismissLoadingView();
        switch (tag) {
            case "auditlist":
                try {
                    ToExamineBean bean = (ToExamineBean) response;
                    // Only the status string "00000000" counts as success; the list is cleared
                    // before refilling so a reload never duplicates entries, and a null user list
                    // leaves it empty.
                    if ("00000000".equals(bean.getStatus())) {
                        list.clear();
                        if (bean.getUserAuditList() != null) {
                            list.addAll(bean.getUserAuditList());
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(bean.getStatus_name());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "获取审核列表失败", e);
                    showToast("获取审核列表失败!");
                }
                break;
        }
    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {
        // A network failure keeps whatever list was shown before, and only hides the loading view
        // and shows a toast.
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        this.presenterImp = presenter;
    }
}
