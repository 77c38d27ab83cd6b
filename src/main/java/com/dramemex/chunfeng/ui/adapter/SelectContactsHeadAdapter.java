/*
 * Shows each selected contact's head picture by loading ContactBean's URL into the headPic view
 * through Universal Image Loader.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ContactBean;

import java.util.List;

/**
 * 头像adapter
 */

public class SelectContactsHeadAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {
    public SelectContactsHeadAdapter(int layoutResId, @Nullable List<ContactBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        ImageView imageView = helper.getView(R.id.headPic);
        // No tag check is made, so every bind, including the rebinding of a recycled row, requests
        // the image again.
        ImageLoader.getInstance().displayImage(item.getUrl(), imageView);
    }

}
