/*
 * Shows the launch image and app version during a 1.5-second countdown, then decides which screen
 * comes next. When the countdown reaches zero, or the user taps it, storage permissions are
 * checked on API 23 and above. If either is missing, a dialog leads to the runtime request. When
 * the system will no longer show its prompt, the user is sent to the app's settings page, and
 * onActivityResult loops back until both permissions are granted or the user quits. Once the
 * permissions are in place, startActivity reads saved preferences to open gesture login, a
 * fingerprint check, the home screen or the login screen.
 */
package com.dramemex.chunfeng.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.MyApplication;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.FingerprintManage;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;
import com.dramemex.chunfeng.ui.weight.CountDownProgressView;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity {
    /** 请求CODE */
    private final int PERMISSIONS = 17;
    /**
     * Both entries must be granted before navigation can happen. The click handler, the progress
     * listener and onActivityResult read them by index 0 and 1, and startRequestPermission loops
     * over all of them.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code for the system settings page. onActivityResult matches it to re-check
     * permissions when the user returns.
     */
    private final int PERMISSIONS_SET = 18;
    /**
     * Collects the permissions found missing in startRequestPermission, and only those are passed
     * to the runtime request.
     */
    private List<String> permissionsList = new ArrayList<>();
    /**
     * Holds the latest go-to-settings dialog so onActivityResult can dismiss it once permissions
     * are granted.
     */
    private AlertDialog dialog;
    /**手势登录Request-code*/
    private final int REQUESTCODE = 0x88;
    private TextView versions;
    private CountDownProgressView countDownProgressView;

    private ImageView im_url;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always falls outside QUIT_INTERVAL.
     */
    private long lastBackPressed;
    private static final int QUIT_INTERVAL = 3000;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The dark status-bar font and transparent navigation bar are applied only on devices that
        // report a navigation bar. Other devices keep the base setup.
        if (ImmersionBar.hasNavigationBar(this)){
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .transparentNavigationBar()
                    .init();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void initView() {
        im_url = findViewById(R.id.im_url);
            im_url.setImageResource(R.mipmap.start);

        versions = findViewById(R.id.versions);
        versions.setText(UIHelper.getString(R.string.splash_appversionname, MyApplication.getAppVersionName()));

        /** 启动页时间 */
        countDownProgressView = findViewById(R.id.countdownProgressView);
        // The countdown runs for 1500 ms counting back, and the progress listener below acts only
        // when progress reaches 0.
        countDownProgressView.setTimeMillis(1500);
        countDownProgressView.setProgressType(CountDownProgressView.ProgressType.COUNT_BACK);
        countDownProgressView.start();

        // Tapping the countdown skips the wait: it stops the countdown, then runs the same
        // permission check the listener runs at zero.
        countDownProgressView.setOnClickListener(view -> {
            im_url.clearAnimation();
            countDownProgressView.stop();
            // Runtime permissions exist from API 23; below that, storage access is granted at
            // install, so the check is skipped. A nonzero result from checkSelfPermission means
            // not granted, since PERMISSION_GRANTED is 0.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                // 检查该权限是否已经获取
                int i = ContextCompat.checkSelfPermission(SplashActivity.this, PERMISSIONS_STORAGE[0]);
                int i1 = ContextCompat.checkSelfPermission(SplashActivity.this, PERMISSIONS_STORAGE[1]);
                // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                if ((i != 0) || (i1 != 0)) {
                    //如果没有授予该权限，就去提示用户请求
                    showDialogTipUserRequestPermission();
                } else {
                    startActivity();
                }
            } else {
                startActivity();
            }
        });

        countDownProgressView.setProgressListener(progress -> {
            // Only the final tick, progress 0, triggers navigation; earlier ticks are ignored.
            if (progress == 0) {
                if (Build.VERSION.SDK_INT >= 23) {
                    // 检查该权限是否已经获取
                    int i = ContextCompat.checkSelfPermission(SplashActivity.this, PERMISSIONS_STORAGE[0]);
                    int i1 = ContextCompat.checkSelfPermission(SplashActivity.this, PERMISSIONS_STORAGE[1]);
                    // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                    if ((i != 0) || (i1 != 0)) {
                        //如果没有授予该权限，就去提示用户请求
                        showDialogTipUserRequestPermission();
                    } else {
                        startActivity();
                    }
                } else {
                    startActivity();
                }
            }
        });
    }

    @Override
    public void initData() {
        // All setup lives in initView, and this entry point only forwards to it.
        initView();
    }

    /**
     * 判断账号密码自动登录或跳转其它
     */
    public void startActivity() {
        // If 'isloign' is false or absent, the user goes straight to LoginActivity. A logged-in
        // user gets gesture login first if enabled, then fingerprint, then the home screen.
        if (SPUtils.getInstance().getBoolean("isloign")) {
            // Gesture login needs both the has_gesture flag and a gesture string accepted by
            // Utils.isString. Its result comes back in onActivityResult under REQUESTCODE.
            if (SPUtils.getInstance().getBoolean("has_gesture", false) && Utils.isString(SPUtils.getInstance().getString("gesture"))){
                //手势
                GestureLoginActivity.StartActivityForResult(this, REQUESTCODE, true);
            }else if (SPUtils.getInstance().getBoolean("has_fingerprint", false)){
                //指纹
                FingerprintManage.getInstance()
                        .CheckFingerprint(this, false, new FingerprintManage.FingerPrintCallBack() {
                            // Cancelling the fingerprint check falls back to password login.
                            @Override
                            public void cancel() {
                                startActivity(new Intent(SplashActivity.this,LoginActivity.class));
                                finish();
                            }

                            @Override
                            public void unSupport(String msg) {
                                // An unsupported device shows the toast and falls back to login.
                                showToast(msg);
                                startActivity(new Intent(SplashActivity.this,LoginActivity.class));
                                finish();
                            }

                            // Only a successful fingerprint match opens the home screen.
                            @Override
                            public void OnSuccess() {
                                startActivity(new Intent(SplashActivity.this,HomeActivity.class));
                                finish();
                            }
                        });
            }else {
                // A logged-in user with neither gesture nor fingerprint enabled goes to home
                // directly.
                startActivity(new Intent(SplashActivity.this,HomeActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        }
        // Runs after every branch, including the fingerprint case where navigation waits on a
        // callback, so the countdown is halted whichever screen follows.
        countDownProgressView.stop();
    }

    @Override
    public void initListener() {

    }

    private void showDialogTipUserRequestPermission() {

        // The dialog can't be cancelled, so the user must either start the runtime request or
        // quit; there is no way to go on without storage permissions.
        new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage(getResources().getString(R.string.app_name) + "需要获取存储权限，存储应用信息；\n否则，您将无法正常使用")
                .setPositiveButton("立即开启", (dialogInterface, i) -> startRequestPermission())
                .setNegativeButton("取消", (dialog1, which) -> {
                    // Quitting stops the countdown, moves the task to the back, calls
                    // MyApplication.closeApp and finishes. The same sequence ends the other
                    // decline paths and the double back press.
                    if (countDownProgressView != null) {
                        countDownProgressView.stop();
                        countDownProgressView.clearAnimation();
                    }
                    SplashActivity.this.moveTaskToBack(false);
                    MyApplication.closeApp(SplashActivity.this);
                    SplashActivity.this.finish();
                }).setCancelable(false).show();
    }

    private void startRequestPermission() {
        // Works out which permissions are still missing. If none are, it navigates straight away
        // instead of requesting.
        for (String permission : PERMISSIONS_STORAGE) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                //请求没有的权限
                permissionsList.add(permission);
            }
        }
        if (permissionsList.isEmpty()) {
            //说明权限都获取了
            startActivity();
        } else {//获取权限
            // The result arrives in onRequestPermissionsResult under request code PERMISSIONS.
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), PERMISSIONS);
        }
    }

    /**
     * shouldShowRequestPermissionRationale needs API 23, and this callback is only reached from
     * requests made on the API 23 branch.
     */
    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS) {
            for (int i = 0; i < grantResults.length; i++) {
                // The first denied permission decides the outcome and the method returns, so later
                // entries aren't examined.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // If the system would still show its prompt again, a denial closes the app. If
                    // it no longer will, the user is pointed to the settings page instead.
                    if (shouldShowRequestPermissionRationale(permissions[i])) {
                        if (countDownProgressView != null) {
                            countDownProgressView.stop();
                            countDownProgressView.clearAnimation();
                        }
                        SplashActivity.this.moveTaskToBack(false);
                        MyApplication.closeApp(SplashActivity.this);
                        SplashActivity.this.finish();
                    } else {
                        showDialogTipUserGoToAppSettting();
                    }
                    return;
                }
            }
            // An empty result array, which means the request was interrupted, leaves the screen as
            // it is. Otherwise every entry was granted and navigation proceeds.
            if (grantResults.length > 0) {
                showToast("权限获取成功");
                startActivity();
            }
        }
    }

    private void showDialogTipUserGoToAppSettting() {
        // Kept in the dialog field so that a later successful return from settings can dismiss it.
        dialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + getResources().getString(R.string.app_name) + "使用存储权限来保存应用数据")
                .setPositiveButton("立即开启", (dialogInterface, i) -> {
                    goToAppSetting();
                })
                .setNegativeButton("取消", (dialog1, which) -> {
                    if (countDownProgressView != null) {
                        countDownProgressView.stop();
                        countDownProgressView.clearAnimation();
                    }
                    SplashActivity.this.moveTaskToBack(false);
                    MyApplication.closeApp(SplashActivity.this);
                    SplashActivity.this.finish();
                }).setCancelable(false).show();
    }

    /**
     * 跳转到权限设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details page in system settings.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Started for result so that onActivityResult can re-check permissions when the user comes
        // back.
        startActivityForResult(intent, PERMISSIONS_SET);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSIONS_SET) {
            // Returning from settings re-checks both permissions. If either is still missing, the
            // settings dialog shows again, so the loop repeats until both are granted or the user
            // cancels.
            int i = ContextCompat.checkSelfPermission(SplashActivity.this, PERMISSIONS_STORAGE[0]);
            int i1 = ContextCompat.checkSelfPermission(SplashActivity.this, PERMISSIONS_STORAGE[1]);
            //从权限设置页返回后再次检查权限
            if ((i != 0) || (i1 != 0)) {
                showDialogTipUserGoToAppSettting();
            } else {
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                Utils.showToast(this,"权限获取成功");
                startActivity();
            }
        }

        // This is the result of gesture login. RESULT_OK opens home, any other result opens
        // nothing, and either way the splash finishes.
        if (requestCode == REQUESTCODE){
            if (resultCode == RESULT_OK){
                startActivity(new Intent(SplashActivity.this,HomeActivity.class));
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A press at 10000 ms stores the time and shows the hint. One at 12000 (2000 apart,
            // within 3000) exits. One at 14000 instead (4000 apart) would only store the time
            // again.
            if ((currentTime - lastBackPressed) > QUIT_INTERVAL) {
                lastBackPressed = currentTime;
                Utils.showToast(this, "再按一次退出");
            } else {
                if (countDownProgressView != null) {
                    countDownProgressView.stop();
                    countDownProgressView.clearAnimation();
                }
                SplashActivity.this.moveTaskToBack(false);
                MyApplication.closeApp(SplashActivity.this);
                SplashActivity.this.finish();
            }
        }
        return false;
    }

    /**
     * The presenter and HTTP callbacks are declared by a supertype and left empty, as this screen
     * sends no requests.
     */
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

}
