/*
 * Binds each ItemBean to a quick-adapter row by writing its name, passed through Utils.isEmpry,
 * into the R.id.name text view. The layout resource and initial list come from the caller.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ItemBean;
import com.dramemex.chunfeng.commmon.utils.Utils;

import java.util.List;

public class DynamicFragmentAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {

    public DynamicFragmentAdapter(int layoutResId, @Nullable List<ItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemBean item) {

            helper.setText(R.id.name, Utils.isEmpry(item.getName()));

    }
}
