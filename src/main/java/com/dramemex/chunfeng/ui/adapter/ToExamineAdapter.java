/*
 * Shows users waiting for audit, each with a name and a contact, and lets the reviewer pass or
 * fail each one. Each click sends the decision through the presenter, with flag "0" for pass or
 * "1" for fail. It also drops the row from the list at once, without waiting for the reply. The
 * presenter then calls back into httpOnBefore, httpOnResponse or httpOnErrore, which show or
 * dismiss the shared progress dialog and pick a toast by that flag.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.BaseBean;
import com.dramemex.chunfeng.commmon.bean.ToExamineBean;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.weight.CustomProgressDialog;

import java.util.HashMap;
import java.util.List;

public class ToExamineAdapter extends BaseQuickAdapter<ToExamineBean.UserAuditList, BaseViewHolder> implements Contract.ViewInf<Contract.PresenterInf> {
    private List<ToExamineBean.UserAuditList> data;

    private Contract.PresenterInf presenterImp;
    private CustomProgressDialog progressDialog = null;

    public ToExamineAdapter(Context mContext, int layoutResId, @Nullable List<ToExamineBean.UserAuditList> data) {
        super(layoutResId, data);
        this.data = data;
        // The presenter gets this adapter as its view, so its callbacks land in the http methods
        // below; setPresenter can replace it later.
        presenterImp = new PresenterImp(this);
        progressDialog = new CustomProgressDialog(mContext);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ToExamineBean.UserAuditList list) {
        helper.setText(R.id.tv_examnie_name, Utils.isEmpry(list.getRealName()));
        // The email is shown only when the phone number is exactly the empty string.
        helper.setText(R.id.tv_examnie_phone, list.getPhoneNo().equals("") ? list.getEmail() : list.getPhoneNo());

        helper.getView(R.id.tv_examnie_ok).setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<String, String>();
            // The reviewer's own id comes from the stored "userid" preference, and the audited
            // user's id comes from the row.
            params.put("userId", SPUtils.getInstance().getString("userid"));
            params.put("auditedUserId", list.getUserId());
            params.put("auditStatus", "pass");

            presenterImp.getDataFromServiceUrl("0", "audit", params);
            // Removes the row by object from the same list the base adapter holds; the
            // range-changed notice then rebinds the rows after it so their positions stay current.
            data.remove(list);
            notifyItemRemoved(helper.getLayoutPosition());
            notifyItemRangeChanged(helper.getLayoutPosition(), getItemCount());
        });

        helper.getView(R.id.tv_examnie_cancel).setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userId", SPUtils.getInstance().getString("userid"));
            params.put("auditedUserId", list.getUserId());
            params.put("auditStatus", "fail");
            presenterImp.getDataFromServiceUrl("1", "audit", params);

            data.remove(list);
            notifyItemRemoved(helper.getLayoutPosition());
            notifyItemRangeChanged(helper.getLayoutPosition(), getItemCount());
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }

    @Override
    public void httpOnResponse(String flag, String action, Object response) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            // A response that is not a BaseBean, or one with a null status, throws here and falls
            // through to the network-failure toast below.
            BaseBean bean = (BaseBean) response;
            // Only this status string counts as success; any other status shows a failure message.
            if (bean.getStatus().equals("00000000")) {
                // The flag tells which button sent the request; on success any other flag shows no
                // toast.
                switch (flag) {
                    case "0": ToastUtils.showShort("审核通过！"); break;
                    case "1": ToastUtils.showShort("拒绝成功！"); break;
                }
            } else {
                ToastUtils.showShort("操作失败,请刷新后重试!");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            ToastUtils.showShort("网络连接失败,请重试!");
        }
    }

    @Override
    public void httpOnBefore(String flag, String action) {
        // The guard keeps a second request from showing the dialog again while it is already up.
        if (!progressDialog.isShowing()) {
            progressDialog.setTouchAble(false);
            progressDialog.show();
        }
    }

    @Override
    public void httpOnErrore(String flag, String action, Exception e1) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ToastUtils.showShort("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        this.presenterImp = presenter;
    }
}
