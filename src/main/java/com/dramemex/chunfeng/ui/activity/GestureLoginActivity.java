/*
 * Checks a drawn lock pattern against the one stored under "gesture" in SPUtils and returns
 * RESULT_OK to the caller on a match. Callers start it through StartActivityForResult with an
 * isToHome flag. When that flag is set, the forgot-gesture link shows, the fingerprint option
 * shows if "has_fingerprint" is stored, and back must be pressed twice to close the app.
 * updateStatus maps each Status to message text, colour and pattern display mode, and sends
 * CORRECT on to loginGestureSuccess, which a fingerprint match also uses.
 */
package com.dramemex.chunfeng.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.MyApplication;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.FingerprintManage;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.weight.lockview.LockPatternView;

import java.util.List;

public class GestureLoginActivity extends BaseActivity {
    /**
     * Milliseconds a wrong pattern stays on screen before it is cleared.
     */
    private static final long DELAYTIME = 600l;
    /**
     * Intent extra key carrying the isToHome flag.
     */
    private static String ISTOHOME = "ISTOHOME";
    private long lastBackPressed;
    /**
     * Maximum gap in milliseconds between two back presses for the second one to quit.
     */
    private static final int QUIT_INTERVAL = 2500;
    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.forgetGestureBtn)
    TextView forgetGestureBtn;
    @BindView(R.id.checkFingerprint)
    TextView checkFingerprint;

    /**
     * The stored pattern, compared with the drawn cells' indices joined in order.
     */
    private String gesturePassword = "";
    private boolean isToHome = false;

    public static void StartActivityForResult(Activity activity, int requestCode, boolean isToHome) {
        Intent intent = new Intent();
        intent.putExtra(ISTOHOME, isToHome);
        intent.setClass(activity, GestureLoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        // Without the extra, isToHome stays false: both buttons are hidden and back keeps the base
        // class's handling.
        if(getIntent().hasExtra(ISTOHOME)){
            isToHome=getIntent().getBooleanExtra(ISTOHOME,false);
        }
        if (isToHome) {
            forgetGestureBtn.setVisibility(View.VISIBLE);
            if(SPUtils.getInstance().getBoolean("has_fingerprint")) {
                checkFingerprint.setVisibility(View.VISIBLE);
            }else{
                checkFingerprint.setVisibility(View.GONE);
            }
        } else {
            forgetGestureBtn.setVisibility(View.GONE);
            checkFingerprint.setVisibility(View.GONE);
        }
        gesturePassword = SPUtils.getInstance().getString("gesture");
        updateStatus(Status.DEFAULT);
    }

    @Override
    public void initListener() {
        //设置输入触发器
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                //开始绘制时取消延迟清除
                lockPatternView.removePostClearPatternRunnable();
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> cells) {
                if (cells != null) {
                    // The password is the cell indices joined in drawing order, e.g. cells 0, 4, 8
                    // give "048"; the same cells drawn in another order do not match. A null list
                    // leaves the status unchanged.
                    String password = "";
                    for (LockPatternView.Cell item : cells) {
                        password = password + item.getIndex();
                    }
                    if (password.equals(gesturePassword)) {
                        updateStatus(Status.CORRECT);
                    } else {
                        //密码错误
                        updateStatus(Status.ERROR);
                    }
                }
            }
        });
    }

    /**
     * Each constant pairs a message string resource with a text colour resource used by
     * updateStatus.
     */
    private enum Status {
        DEFAULT(R.string.gesture_default, R.color.gray3),
        ERROR(R.string.gesture_error, R.color.text_color_red),
        CORRECT(R.string.gesture_correct, R.color.gray3);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;
        private int colorId;
    }

    private void updateStatus(Status status) {
        messageTv.setText(status.strId);
        messageTv.setTextColor(getResources().getColor(status.colorId));
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The red error pattern stays for DELAYTIME ms and is then cleared, unless a new
                // drawing starts first.
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                // A correct pattern ends the activity here.
                loginGestureSuccess();
                break;
        }
    }

    private void loginGestureSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.forgetGestureBtn, R.id.checkFingerprint})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.forgetGestureBtn:
                // Forgot gesture opens LoginActivity and returns result code 0, which is
                // RESULT_CANCELED, so the caller does not treat it as success.
                startActivity(new Intent(this, LoginActivity.class));
                setResult(0);
                finish();
                break;
            case R.id.checkFingerprint:
                // An unsupported device shows the given message, a match returns RESULT_OK just
                // like a correct pattern, and cancelling leaves the user on this screen.
                FingerprintManage.getInstance().CheckFingerprint(this, true, new FingerprintManage.FingerPrintCallBack() {
                    @Override
                    public void unSupport(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void OnSuccess() {
                        loginGestureSuccess();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
    }

    /**
     * This screen sends no requests and keeps no presenter, so these callbacks are left empty.
     */
    @Override
    public void httpOnResponse(String urlKey, String MetharFlay, Object requestc) {

    }

    @Override
    public void httpOnBefore(String urlKey, String MetharFlay) {

    }

    @Override
    public void httpOnErrore(String urlKey, String MetharFlay, Exception error) {

    }

    @Override
    public void setPresenter(Contract.PresenterInf problemDetailPresenterInf) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_login;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isToHome) {
            // Trace: the first press at time t is far past lastBackPressed (initially 0), so it
            // records t and shows a toast. A second press at t+2000 ms is within 2500 ms, so it
            // sends the task back, calls MyApplication.closeApp and finishes. A press at t+3000 ms
            // starts the count again.
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    keyCode == KeyEvent.KEYCODE_BACK) {
                long backPressed = System.currentTimeMillis();

                if (backPressed - lastBackPressed > QUIT_INTERVAL) {
                    lastBackPressed = backPressed;

                    showToast("再按一次退出");
                } else {
                    moveTaskToBack(false);
                    MyApplication.closeApp(this);
                    finish();
                }
            }
            // In this mode super.onKeyDown is never called, for any key, and false is returned.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
