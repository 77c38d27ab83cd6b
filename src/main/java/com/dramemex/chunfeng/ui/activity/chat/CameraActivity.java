/*
 * Runs a full-screen portrait camera for taking a photo or recording a video, and returns the
 * outcome to the caller by result code. StartActivityForResult stores the requested feature value
 * in a static field before launching, and initData passes it to the camera view. The value from
 * the latest launch, or 259 if none was set, therefore applies. The camera listeners save a bitmap
 * through FileUtil and hand back paths: 102 for a photo, 101 for a video, and 103 or 104 for
 * errors. Each of these then closes through goBack.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;

public class CameraActivity extends BaseActivity {

    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    /**
     * Static, so it outlives the activity: a launch that bypasses StartActivityForResult gets
     * whatever value the last caller set.
     */
    private static int state = 259;


    public static void StartActivityForResult(Activity activity, int requestCode, int state){
        CameraActivity.state = state;
        Intent intent = new Intent(activity,CameraActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initData() {
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Immersive sticky mode exists only from API 19; older versions fall back to hiding the
        // status bar alone.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }


        // Recorded videos go to the videos folder under external storage, which is created here if
        // absent.
        jCameraView.setSaveVideoPath(videoSavePath());//保存的地址
        jCameraView.setMediaQuality(800000);
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                LogUtils.d("打开camera失败");
                Intent intent = new Intent();
                // Result code 104 marks a camera open failure and 103 a missing audio permission.
                // The intent carries no extras in either case.
                setResult(104,intent);
                goBack();
            }

            @Override
            public void AudioPermissionError() {
                LogUtils.d("没有权限");
                Intent intent = new Intent();
                setResult(103,intent);
                goBack();
            }
        });

        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String path = FileUtil.saveBitmap("JPic", bitmap);
                // Result code 102 returns the saved photo's path under imagePath.
                Intent intent = new Intent();
                intent.putExtra("imagePath",path);
                setResult(102,intent);
                goBack();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                LogUtils.d("获取到视频");
                // The video's first frame is saved as a preview image. Result code 101 returns the
                // video url and that preview's path under pic.
                String path = FileUtil.saveBitmap("JCamera", firstFrame);
                LogUtils.d("CJT", "url = " + url + ", Bitmap = " + path);
                Intent intent = new Intent();
                intent.putExtra("url",url);
                intent.putExtra("pic",path);
                setResult(101,intent);
                goBack();
            }
        });
        //左边按钮点击事件
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // The left button closes without setResult, so the caller gets the default
                // RESULT_CANCELED.
                goBack();
            }
        });
        //右边按钮点击事件
        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // The right button only logs; captured results are returned by the listener above.
                LogUtils.d("保存图片");
            }
        });
        // Applies the feature value stored by StartActivityForResult.
        jCameraView.setFeatures(state);
    }

    @Override
    public void initListener() {

    }

    /**
     * Each save-path method builds a folder under the external storage root, creates it if
     * missing, and returns the path with a trailing slash.
     */
    public String imageSavePath(){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/images/";
        FileUtils.createOrExistsDir(path);
        return path;
    }

    public static String audioSavePath(){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/audios/";
        FileUtils.createOrExistsDir(path);
        return path;
    }

    public static String videoSavePath(){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/videos/";
        FileUtils.createOrExistsDir(path);
        return path;
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public void httpOnResponse(String tag, String postName, Object object) {

    }

    @Override
    public void httpOnBefore(String tag, String postName) {

    }

    @Override
    public void httpOnErrore(String tag, String postName, Exception ex) {

    }

    public void goBack(){
        // Fade animations are set for the closing transition before the activity finishes.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
