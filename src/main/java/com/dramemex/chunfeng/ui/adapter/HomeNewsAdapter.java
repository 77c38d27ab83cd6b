/*
 * Binds home news items into list rows. Title and abstract text go through Utils.isEmpry, and the
 * news picture is loaded with Universal Image Loader. The ImageView's tag remembers the URL of the
 * last picture that finished loading, so rebinding a row whose picture already arrived skips a new
 * request.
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
import com.dramemex.chunfeng.commmon.bean.HomeNewsBean;
import com.dramemex.chunfeng.commmon.utils.Utils;

import java.util.List;

public class HomeNewsAdapter extends BaseQuickAdapter<HomeNewsBean.DataList, BaseViewHolder> {

    public HomeNewsAdapter(int layoutResId, @Nullable List<HomeNewsBean.DataList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewsBean.DataList item) {
        helper.setText(R.id.title, Utils.isEmpry(item.getNews_title()));
        helper.setText(R.id.content, Utils.isEmpry(item.getNews_abstract()));
        ImageView imageView = helper.getView(R.id.newsPic);
        String url = item.getNews_pic();
        // A load starts only when Utils.isString(url) holds and the tag differs from url. A failed
        // or cancelled load leaves the tag unchanged, so the next bind of that row tries again.
        if (Utils.isString(url) && (imageView.getTag() == null || !imageView.getTag().equals(url))) {
            ImageLoader.getInstance().displayImage(url, imageView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // The tag is set only on completion, so a load still in progress does not stop
                    // a later bind from requesting the same URL.
                    imageView.setTag(url);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }
    }
}
