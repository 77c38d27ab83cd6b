/*
 * Full-screen pager over the images and videos passed in the PIC_URL extra. It opens at the item
 * flagged as checked. init builds one page per item: either a zoomable photo with a download
 * button and a loading animation, or a Jzvd video player with a Glide thumbnail. The pages go to
 * GuidAdapter. Changing page updates the "n/total" counter, records index and releases all videos.
 * Pausing also releases them, and back first lets the player consume the press.
 */
package com.dramemex.chunfeng.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dramemex.chunfeng.GlideApp;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ItemImageUrlListOriginal;
import com.dramemex.chunfeng.commmon.utils.DonwLoadSaveImage;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.GuidAdapter;
import com.dramemex.chunfeng.ui.weight.PhotoViewViewPager;
import com.dramemex.chunfeng.ui.weight.photoview.PhotoView;
import com.dramemex.chunfeng.ui.weight.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends BaseActivity {
    private PhotoViewViewPager viewPager;
    /**
     * One page is added per item, in order, so viewList positions match list positions.
     */
    private List<View> viewList = new ArrayList<>();
    private TextView tv_num;
    private List<ItemImageUrlListOriginal> list = new ArrayList<>();
    /**
     * Only seeds the counter text before any page-change callback.
     */
    private int pager = 1;
    /**
     * Controls whether the counter is shown; it defaults to true when PIC_NUM is absent.
     */
    private boolean pic_num = true;
    private int index = 0;
    public static String PIC_URL = "PIC_URL";
    public static String PIC_NUM = "PIC_NUM";
    private AnimationDrawable mAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        
    }

    @Override
    public void httpOnResponse(String httpUrl, String Result_Key, Object o) {

    }

    @Override
    public void httpOnErrore(String httpUrl, String Info, Exception e) {

    }

    @Override
    public void httpOnBefore(String httpUrl, String isclose) {

    }

    @Override
    public void initData() {
        init();
    }

    @Override
    public void initListener() {

    }

    /**
     * 初始化数据
     */
    @SuppressLint("InflateParams")
    public void init() {
        viewPager = (PhotoViewViewPager) findViewById(R.id.viewpager);

        // Twelve frames of 100 ms each make a 1.2 s cycle, which repeats because setOneShot(false)
        // is set below.
        mAnimation = new AnimationDrawable();
        mAnimation.addFrame(getResources().getDrawable(R.drawable.j1), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.j2), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.j3), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.j4), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.j5), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.j6), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.j7), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.j8), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.j9), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.j10), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.j11), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.j12), 100);
        mAnimation.setOneShot(false);
        list = (ArrayList) getIntent().getSerializableExtra(PIC_URL);
        pic_num = getIntent().getBooleanExtra(PIC_NUM, true);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0, len = list.size(); i < len; i++) {
            ItemImageUrlListOriginal item = list.get(i);
            // index is overwritten each time a checked item is found, so the last checked item
            // wins. If items 1 and 3 are checked, index ends at 3.
            if (item.isCheck()) {
                index = i;
            }
            if (item.isVideo()) {
                viewList.add(getVideoView(inflater, item));
            } else {
                viewList.add(getPhotoView(inflater, item));
            }
        }
        viewPager.setAdapter(new GuidAdapter(viewList));
        tv_num = (TextView) findViewById(R.id.tv_num);
        // With five items, this starts as "1/5".
        tv_num.setText(pager + "/" + list.size());
        tv_num.setVisibility(!pic_num ? View.GONE : View.VISIBLE);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int temp2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // arg0 is zero-based, so selecting the third page of five shows "3/5".
                tv_num.setText(arg0 + 1 + "/" + list.size());
                index = arg0;
                // Any video that was playing stops when the user moves to another page.
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Runs after the adapter and listener are set, so the pager opens at the checked item.
        viewPager.setCurrentItem(index);

    }

    private View getPhotoView(LayoutInflater inflater, ItemImageUrlListOriginal item) {
        @SuppressLint("InflateParams")
        View linearLayout = inflater.inflate(R.layout.view_imagedetails, null);
        PhotoView im_details = linearLayout.findViewById(R.id.im_details);
        ImageView iv_download = linearLayout.findViewById(R.id.iv_download);
        // The download uses the same URL that is displayed.
        iv_download.setOnClickListener(v -> {
            DonwLoadSaveImage.donwloadImg(PreviewActivity.this, item.getTxt_url());
        });
        im_details.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float v, float v1) {

            }

            // Tapping outside the photo closes the preview.
            @Override
            public void onOutsidePhotoTap() {
                PreviewActivity.this.finish();
            }
        });

        final ImageView progressIv = (ImageView) linearLayout.findViewById(R.id.progressIv);
        // Every photo page shares this one drawable, so all visible spinners animate together.
        progressIv.setBackground(mAnimation);

        // Starting only when it is not running keeps later pages from restarting the animation.
        if (mAnimation != null && !mAnimation.isRunning()) {
            mAnimation.start();
        }
        progressIv.setVisibility(View.VISIBLE);
        // The progress view stays visible until the loader reports success, failure or
        // cancellation. Each of these hides it.
        ImageLoader.getInstance().displayImage(item.getTxt_url(), im_details, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressIv.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressIv.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressIv.setVisibility(View.GONE);
            }
        });
        return linearLayout;
    }

    private View getVideoView(LayoutInflater inflater, ItemImageUrlListOriginal item) {
        @SuppressLint("InflateParams")
        View linearLayout = inflater.inflate(R.layout.view_videodetails, null);
        JzvdStd jzvdStd = (JzvdStd) linearLayout.findViewById(R.id.videoplayer);
        // The player is given the item URL and an empty title.
        jzvdStd.setUp(item.getTxt_url(), "");
        // txt_other supplies the video's thumbnail image, loaded into the player's thumbnail view.
        GlideApp.with(this).load(item.getTxt_other()).into(jzvdStd.thumbImageView);
        return linearLayout;
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returning true consumes the back press, so the activity is not closed.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause stops playback when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
