/*
 * Shows each order entry as a title followed by a full-width colon and, when its count is
 * positive, an amount in yuan. The first row hides the arrow.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.OnLinepaymentBean;
import com.dramemex.chunfeng.commmon.utils.Utils;

import java.util.List;

public class OnLinePaymentAdapter extends BaseQuickAdapter<OnLinepaymentBean.ResultBean.OrderListBean, BaseViewHolder> {


    public OnLinePaymentAdapter(int layoutResId, @Nullable List<OnLinepaymentBean.ResultBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnLinepaymentBean.ResultBean.OrderListBean item) {
        // Every row but the first opens something on click, so those rows show the arrow.
        helper.setGone(R.id.ivArrow, helper.getAdapterPosition() != 0);
        helper.setText(R.id.tvTitle, Utils.isEmpry(item.getName()) + "：");
        // Example: count 25 shows "25元"; a count of 0 or less leaves the content empty.
        helper.setText(R.id.tvContent, item.getCount() > 0 ? (String.valueOf(item.getCount()) + "元") : "");
    }
}
