/*
 * Fills a grid of service tiles from SerivcesBean.DataList items, where each tile has an icon
 * loaded by Universal Image Loader and a label. Items flagged as "more" get a fixed icon and the
 * text 更多 instead of remote data. The icon view's tag records the URL bound to it, so rebinding
 * the same item does not start a second load.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.SerivcesBean;
import com.dramemex.chunfeng.commmon.utils.Utils;

import java.util.List;

public class ExtendHeadAdapter extends BaseQuickAdapter<SerivcesBean.DataList, BaseViewHolder> {

    public ExtendHeadAdapter(int layoutResId, @Nullable List<SerivcesBean.DataList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SerivcesBean.DataList item) {
        // The "more" tile clears the icon tag, so if this view is later recycled for a normal
        // item, the URL comparison fails and a load is started.
        if(item.isMore()){
            //更多
            helper.setTag(R.id.pic,null);
            // The background is removed, and the local icon replaces any image left from a
            // recycled tile.
            final ImageView picView  = helper.getView(R.id.pic);
            picView.setBackground(null);
            picView.setImageResource(R.mipmap.service_more);
            helper.setText(R.id.item,"更多");
        }else {
            helper.setText(R.id.item, Utils.isEmpry(item.getControl_name()));
            final ImageView picView  = helper.getView(R.id.pic);

            //图片任务
            if(picView.getTag() == null || !picView.getTag().equals(item.getControl_pic())) {
                // The load is requested only when the view's tag differs from this item's icon
                // URL.
                ImageLoader.getInstance().displayImage(item.getControl_pic(), picView, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        picView.setTag(item.getControl_pic());
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });

            }

            // The tag is set to the URL right after the request, whatever its outcome, so the next
            // bind of the same URL skips displayImage.
            helper.setTag(R.id.pic, item.getControl_pic());
        }
    }
}
