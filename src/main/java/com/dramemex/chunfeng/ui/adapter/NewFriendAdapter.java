/*
 * Binds friend-request rows into a layout that also has a badge and a date, both hidden or cleared
 * here. Each row shows the requester's name, icon and request outcome.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.socket.entity.VFMessage;

import java.util.List;

public class NewFriendAdapter extends BaseQuickAdapter<VFMessage.Result.RequestAdd, BaseViewHolder> {

    public NewFriendAdapter(int layoutResId, @Nullable List<VFMessage.Result.RequestAdd> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VFMessage.Result.RequestAdd item) {
        helper.setVisible(R.id.tv_message_num, false);
        // State "1" shows agreed and "0" shows refused. Any other or missing state clears the
        // text, so a recycled row shows nothing stale.
        if (Utils.isString(item.getState()) && item.getState().equals("1")) {
            helper.setText(R.id.tv_msg, "已同意");
        } else if (Utils.isString(item.getState()) && item.getState().equals("0")) {
            helper.setText(R.id.tv_msg, "已拒绝");
        } else {
            helper.setText(R.id.tv_msg, "");
        }
        helper.setText(R.id.tv_date, "");
        helper.setText(R.id.tv_name, Utils.isEmpry(item.getUsername()));
        ImageView headImage = helper.getView(R.id.iv_headImage);
        // mContext is the adapter's inherited context, and user_icon stands in while loading and
        // on failure.
        GlideApp.with(mContext)
                .load(item.getIcon())
                .error(R.mipmap.user_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.user_icon)
                .into(headImage);
    }
}
