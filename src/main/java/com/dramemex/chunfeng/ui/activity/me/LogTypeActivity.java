/*
 * Lets the user turn gesture login and fingerprint login on or off, and shows the stored account
 * number and photo. setState reads "has_gesture", "gesture" and "has_fingerprint" from SPUtils
 * preferences. It then rewires each button's text and click listener to match. Gesture changes go
 * through other activities started for a result and are applied in onActivityResult. Fingerprint
 * changes happen inline once FingerprintManage reports success, and turning fingerprint off is
 * first confirmed in a tip dialog. Each path here that finishes a change calls setState again, so
 * the buttons track the stored flags.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.FingerprintManage;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.GestureLoginActivity;

public class LogTypeActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_logtype;
    }
    /**
     * The two request codes tell onActivityResult whether a gesture was being set or removed.
     * Their values only need to differ from each other.
     */
    private final int REQUESTCODE_SET = 136;
    private final int REQUESTCODE_CAL = 153;
    @BindView(R.id.tv_title)    TextView tvTitle;
    @BindView(R.id.headerPic)   ImageView headerPic;
    @BindView(R.id.userName)    TextView userName;
    @BindView(R.id.setGesture)  Button setGesture;
    @BindView(R.id.setFingerprint)  Button setFingerprint;
    /**
     * Holds the most recent tip dialog so its button listeners can dismiss it. Each showTipDialog
     * call replaces it.
     */
    private Dialog tipDialog = null;
    @Override
    public void setPresenter(Contract.PresenterInf presenterImp) {
    }
    @Override
    public void initListener() {

    }
    @Override
    public void initData() {
        tvTitle.setText("登陆方式设定");
        userName.setText(SPUtils.getInstance().getString("cf_no"));
        // The photo is loaded only when the stored string passes Utils.isString; otherwise
        // headerPic keeps whatever the layout gives it.
        if (Utils.isString(SPUtils.getInstance().getString("user_photo"))) {
            ImageLoader.getInstance().displayImage(SPUtils.getInstance().getString("user_photo"), headerPic);
        }
        setState();
    }

    /**
     * Picks each button's label and action from the current preferences. Because the listeners are
     * replaced on every call, calling it after a change is what makes the next click do the
     * opposite action.
     */
    private void setState() {
        // Gesture login counts as on only when both the flag is true and a stored gesture string
        // is present. A true flag with an empty pattern still shows the set-up button.
        if (SPUtils.getInstance().getBoolean("has_gesture",false) && Utils.isString(SPUtils.getInstance().getString("gesture"))){
            setGesture.setText("关闭手势登录");
            setGesture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removal is not done here. Only a RESULT_OK returned under REQUESTCODE_CAL
                    // clears the stored gesture.
                    GestureLoginActivity.StartActivityForResult(LogTypeActivity.this,REQUESTCODE_CAL,false);
                }
            });
        }else {
            setGesture.setText("设置手势登录");
            setGesture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateGestureActivity.StartActivityForResult(LogTypeActivity.this,REQUESTCODE_SET);
                }
            });
        }
        if (SPUtils.getInstance().getBoolean("has_fingerprint",false)){
            setFingerprint.setText("关闭指纹登录");
            setFingerprint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTipDialog(getResources().getString(R.string.app_name), "是否关闭指纹登录?", new TipCallBack() {
                        @Override
                        public void confirm() {
                            // The flag changes only in OnSuccess. unSupport just shows the message
                            // and cancel does nothing, so both leave the state as it was.
                            FingerprintManage.getInstance().CheckFingerprint(LogTypeActivity.this, true, new FingerprintManage.FingerPrintCallBack() {
                                @Override
                                public void unSupport(String s) {
                                    showToast(s);
                                }

                                @Override
                                public void OnSuccess() {
                                    showToast("指纹认证成功");
                                    SPUtils.getInstance().put("has_fingerprint",false);
                                    // Re-runs setState so this button switches to its set-up
                                    // listener.
                                    setState();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    });
                }
            });
        }else {
            setFingerprint.setText("设置指纹登录");
            setFingerprint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FingerprintManage.getInstance().CheckFingerprint(LogTypeActivity.this, true, new FingerprintManage.FingerPrintCallBack() {
                        @Override
                        public void unSupport(String s) {
                            showToast(s);
                        }

                        @Override
                        public void OnSuccess() {
                            showToast("指纹认证成功");
                            SPUtils.getInstance().put("has_fingerprint",true);
                            setState();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            });
        }
    }

    //提示对话框
    private interface TipCallBack {
        void confirm();
    }
    /**
     * Builds a new Dialog on every call from tip_dialog_layout. Cancel only dismisses it, while
     * confirm runs the callback before dismissing.
     */
    private void showTipDialog(String title, String tips, final TipCallBack tipCallBack) {
        tipDialog = new Dialog(context, R.style.matchDialog);
        View tipView = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);
        ((TextView) tipView.findViewById(R.id.title)).setText(title);
        ((TextView) tipView.findViewById(R.id.tips)).setText(tips);
        tipView.findViewById(R.id.cancelTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
            }
        });
        tipView.findViewById(R.id.confirmTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipCallBack.confirm();
                tipDialog.dismiss();
            }
        });
        tipDialog.setContentView(tipView);
        tipDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as backing out of the gesture screen, is ignored and leaves the
        // preferences untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // After a gesture is created, this only redraws the buttons; no preference is written
            // here.
            case REQUESTCODE_SET: //设置
                setState();
                break;
            case REQUESTCODE_CAL: //取消设置
                // Clears both the pattern and the flag, so the check in setState fails on either
                // condition.
                SPUtils.getInstance().put("gesture","");
                SPUtils.getInstance().put("has_gesture",false);
                setState();
                break;
        }
    }


    /**
     * The three HTTP callbacks are empty because this screen sends no requests.
     */
    @Override
    public void httpOnResponse(String what, String registCode, Object response) {

    }

    @Override
    public void httpOnBefore(String what, String registCode) {

    }

    @Override
    public void httpOnErrore(String what, String registCode, Exception e) {

    }
}
