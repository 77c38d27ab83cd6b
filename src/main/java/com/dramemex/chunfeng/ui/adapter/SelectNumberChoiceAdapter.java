/*
 * Shows one selectable phone number per row, using the Result's number as text and a right-hand
 * tick drawable that follows its choice flag; rows are rebound from each item whenever the list
 * refreshes.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.SelectNumberChoiceBean;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;

import java.util.List;

public class SelectNumberChoiceAdapter extends BaseQuickAdapter<SelectNumberChoiceBean.Result,BaseViewHolder>{


    public SelectNumberChoiceAdapter(int layoutResId, @Nullable List<SelectNumberChoiceBean.Result> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectNumberChoiceBean.Result item) {
        TextView tvPhone=helper.getView(R.id.tvPhone);
        tvPhone.setText(Utils.isEmpry(item.getNum()));
        // Both branches set the drawable, so a recycled row never keeps the previous item's
        // selected mark.
        if(item.isChoice()){
            UIHelper.setRightDrawable(tvPhone,R.mipmap.list_selected);
        }else{
            UIHelper.setRightDrawable(tvPhone,R.mipmap.list_unselected);
        }


    }
}
