/*
 * Shows a swipeable full-screen gallery of images passed in through the intent as a serialized
 * list. Each item becomes an inflated page with a caption, a zoomable photo and a progress
 * indicator. A page's image comes from the network through ImageLoader, from a local file path, or
 * is an error icon. Selecting a page updates the "n/total" counter, records the position in index
 * and shows the save button only for network images. The save button requests storage permissions
 * and then savePic writes the current item's image to the gallery.
 */
package com.dramemex.chunfeng.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ItemImageUrlListOriginal;
import com.dramemex.chunfeng.commmon.permission.PermissionHelper;
import com.dramemex.chunfeng.commmon.permission.PermissionListener;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.GuidAdapter;
import com.dramemex.chunfeng.ui.weight.PhotoViewViewPager;
import com.dramemex.chunfeng.ui.weight.photoview.PhotoView;
import com.dramemex.chunfeng.ui.weight.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailsActivity extends BaseActivity {

    /**
     * Intent extra key; its value is cast straight to an ArrayList of ItemImageUrlListOriginal in
     * init.
     */
    public static String PIC_URL = "PIC_URL";

    /**
     * Intent extra key for the starting page, read with a default of 0.
     */
    public static String PAGER_INDEX = "index";

    private PhotoViewViewPager viewPager;

    private TextView tv_num;

    /**
     * One inflated page per list item, in list order; handed to GuidAdapter as the pager content.
     */
    private List<View> viewList = new ArrayList<>();

    private List<ItemImageUrlListOriginal> list = new ArrayList<>();

    /**
     * 1-based number shown in the counter before any page selection; nothing changes it
     * afterwards.
     */
    private int pager = 1;

    private AlertDialog dialog;

    private TextView tv_baocun;

    /**
     * Zero-based position of the page in view, set from PAGER_INDEX at start and on every page
     * selection; savePic reads it to pick the item to save.
     */
    private int index = 0;

    /**
     * One looping animation shared as the background of every page's progress indicator.
     */
    private AnimationDrawable mAnimation;


    @Override
    public void initData() {
        // All setup happens in init.
        init();
    }

    @SuppressLint("InflateParams")
    public void init() {
        tv_baocun = (TextView) findViewById(R.id.tv_baocun);
        viewPager = (PhotoViewViewPager) findViewById(R.id.viewpager);

        // Twelve frames at 100 ms each give a 1.2 s loop.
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

        // An empty list produces no pages.
        list = (ArrayList<ItemImageUrlListOriginal>) getIntent()
                .getSerializableExtra(PIC_URL);

        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < list.size(); i++) {
            View view = inflater.inflate(R.layout.view_imagedetails, null);

            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_content.setText(list.get(i).getContent());

            PhotoView imageView = (PhotoView) view.findViewById(R.id.im_details);

            // Taps on the photo itself do nothing, while a tap outside the image closes the
            // activity.
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {

                }

                @Override
                public void onOutsidePhotoTap() {
                    ImageDetailsActivity.this.finish();
                }
            });

            final ImageView progressIv = (ImageView) view.findViewById(R.id.progressIv);
            progressIv.setBackground(mAnimation);
            // The drawable is shared, so the isRunning check starts it only once across all pages.
            if (null != mAnimation && !mAnimation.isRunning()) {
                mAnimation.start();
            }
            progressIv.setVisibility(View.VISIBLE);

            // A non-empty URL flagged as network loads asynchronously, and the listener hides the
            // progress view on completion, failure or cancel. A non-empty URL not flagged as
            // network is treated as a local file path and decoded synchronously. Anything else
            // shows the error icon.
            if (Utils.isString(list.get(i).getTxt_url()) && list.get(i).isNet()) {
                ImageLoader.getInstance().displayImage(list.get(i).getTxt_url(), imageView, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        progressIv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        progressIv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        progressIv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        progressIv.setVisibility(View.GONE);
                    }
                });

            } else if (Utils.isString(list.get(i).getTxt_url()) && !list.get(i).isNet()) {
                progressIv.setVisibility(View.GONE);
                imageView.setImageBitmap(BitmapFactory.decodeFile(list.get(i).getTxt_url()));
            } else {
                progressIv.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.icon_error);
            }
            viewList.add(view);
        }

        viewPager.setAdapter(new GuidAdapter(viewList));

        tv_num = (TextView) findViewById(R.id.tv_num);

        // For example, 3 items show "1/3" here.
        tv_num.setText(pager + "/" + list.size());

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // arg0 is zero-based, so selecting position 2 of 5 shows "3/5".
                tv_num.setText((arg0 + 1) + "/" + list.size());
                index = arg0;
                // Uses the same network test as page loading, so saving is offered only for images
                // fetched by ImageLoader.
                if (Utils.isString(list.get(arg0).getTxt_url()) && list.get(arg0).isNet()) {
                    tv_baocun.setVisibility(View.VISIBLE);
                } else {
                    tv_baocun.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The listener is registered before setCurrentItem, so a resulting selection updates the
        // counter, index and save button.
        if (getIntent().hasExtra(PAGER_INDEX)) {
            index = getIntent().getIntExtra(PAGER_INDEX, 0);
        }

        viewPager.setCurrentItem(index);

        tv_baocun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // savePic runs only from onPassed, after the storage permissions have been
                // granted.
                PermissionHelper.requestPermissions(ImageDetailsActivity.this, PERMISSIONS_STORAGE, getResources().getString(R.string.app_name) + "需要读取系统通讯录", new PermissionListener() {
                    @Override
                    public void onPassed() {
                        savePic();
                    }
                });
            }

        });

    }


    /**
     * Write and read external storage, both needed before saving to the gallery.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Follows the same three cases as page loading but for the item at index. For a network image,
     * loadImage fetches a bitmap and the loading view spans the request. Every outcome ends in a
     * success or failure toast.
     */
    private void savePic() {
        if (Utils.isString(list.get(index).getTxt_url()) && list.get(index).isNet()) {
            ImageLoader.getInstance().loadImage(list.get(index).getTxt_url(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    showLoadingView();
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    dismissLoadingView();
                    showToast("保存失败,请重试!");
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    dismissLoadingView();
                    // The file name is the current time in milliseconds as a string, so successive
                    // saves get different names unless they fall in the same millisecond.
                    if (Utils.saveImageToGallery(ImageDetailsActivity.this,bitmap,System.currentTimeMillis( ) + "")) {
                        showToast("保存成功");
                    } else {
                        showToast("保存失败,请重试!");
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    dismissLoadingView();
                    showToast("保存失败,请重试!");
                }
            });
        } else if (Utils.isString(list.get(index).getTxt_url()) && !list.get(index).isNet()) {
            // A local image is decoded and saved on the calling thread; the boolean from
            // saveImageToGallery picks the toast.
            Bitmap bitmap = BitmapFactory.decodeFile(list.get(index).getTxt_url());
            if (Utils.saveImageToGallery(this,bitmap,System.currentTimeMillis( ) + "")) {
                showToast("保存成功");
            } else {
                showToast("保存失败,请重试!");
            }
        } else {
            showToast("保存失败,请重试!");
        }
    }


    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        // This layout must provide the tv_baocun, viewpager and tv_num views that init looks up.
        return R.layout.activity_imagedetails;
    }

    /**
     * These HTTP callbacks, initListener and setPresenter are left empty; the activity does no
     * work through them.
     */
    @Override
    public void httpOnResponse(String action, String tag, Object obj) {

    }

    @Override
    public void httpOnBefore(String action, String tag) {

    }

    @Override
    public void httpOnErrore(String action, String tag, Exception e) {

    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterInf) {

    }
}
