/*
 * Runs a two-stage screen for a campus card: it first fetches and shows the student's card number,
 * then collects a new card password, confirms it and submits it. Both requests go through the
 * presenter with the student and school ids read from SPUtils, and the replies arrive in
 * httpOnResponse keyed by apiName. The flag sent with the card lookup decides what the reply does:
 * "0" only shows the number, "1" also switches to the password panel. The btNext listener moves
 * from toNext to complete at that switch, so one button drives both stages, and a successful
 * password update ends the screen with RESULT_OK.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.SmartCampusCardBean;
import com.dramemex.chunfeng.commmon.bean.WelcomeBaseBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;

import java.util.HashMap;

public class SmartCampusCardActivity extends BaseActivity implements BaseActivity.OnFailReloadLinstener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cardNum)
    TextView cardNum;
    @BindView(R.id.etPsd)
    EditText etPsd;
    @BindView(R.id.etCheckPsd)
    EditText etCheckPsd;
    @BindView(R.id.btNext)
    Button btNext;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.ll_psd)
    LinearLayout llPsd;
    /**
     * Created in initData; setPresenter can replace it with another implementation.
     */
    private Contract.PresenterInf presenterImp;
    private TranslateAnimation mHiddenAction;
    private TranslateAnimation mShowAction;
    /**
     * Card number from the last successful lookup; toNext checks it with Utils.isString to decide
     * whether to fetch again or move straight to the password panel.
     */
    private String cardnum="";
    public static void StartActivityForResult(Activity activity, int REQUEST_CODE) {
        Intent intent = new Intent();
        intent.setClass(activity, SmartCampusCardActivity.class);
        activity.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public void initData() {

        tvTitle.setText("智惠卡");
        presenterImp = new PresenterImp(this);
        // Starts the view one full height of itself above its place (fromY -1.0 relative to self)
        // and slides it down to rest over 500 ms; mHiddenAction is the reverse, sliding the view
        // up by its own height.
        mShowAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);
        setFailReloadListener(this);
        btNext.setOnClickListener(toNext);
        // The first lookup uses flag "0", so the reply only fills in the number and the card panel
        // stays on screen.
        getDataFromService("0");
    }

    /**
     * isOpen travels with the request as the flag and comes back in httpOnResponse, where "1" also
     * advances to the password stage.
     */
    private void getDataFromService(String isOpen) {

        HashMap<String, String> map = new HashMap<>();
        map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        presenterImp.getDataFromServiceUrl(isOpen, "http://yingxin.example/welcome/", "getschoolcard", map);
    }

    @Override
    public void initListener() {

    }

    View.OnClickListener toNext = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isString(cardnum)) {
                llCard.startAnimation(mHiddenAction);
                // The delay matches the 500 ms hide animation, so the panels swap only after the
                // card panel has slid away.
                UIHelper.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        llCard.setVisibility(View.GONE);
                        llPsd.startAnimation(mShowAction);
                        llPsd.setVisibility(View.VISIBLE);
                        // Rebinding the button means the next tap runs the password checks instead
                        // of this listener again.
                        btNext.setOnClickListener(complete);
                        btNext.setText("完成");
                    }
                }, 500);

            }else {
                // With no number yet, the lookup is repeated with flag "1" so the panel switch
                // happens when the number arrives.
                getDataFromService("1");
            }
        }
    };
    View.OnClickListener complete = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The checks run in order and stop at the first failure; e.g. "12345" fails the length
            // check before the confirm field is looked at.
            if (TextUtils.isEmpty(etPsd.getText())) {
                showToast("请输入密码!");
            } else      if (etPsd.getText().length() < 6){
                showToast("请输入至少六位的密码!");
            }else if (TextUtils.isEmpty(etCheckPsd.getText())) {
                showToast("请输入确认密码!");
            }else if (!TextUtils.equals(etPsd.getText(), etCheckPsd.getText())) {
                showToast("两次密码输入不一致!");
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
                map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
                map.put("password", etPsd.getText().toString());
                // The flag is null because the cardpassword reply handling does not read it.
                presenterImp.getDataFromServiceUrl(null, "http://yingxin.example/welcome/", "cardpassword", map);
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_smartcampuscard;
    }

    @Override
    public void httpOnResponse(String flag, @NonNull String apiName, @Nullable Object object) {
        if (isShowingLoadingView()){
            dismissLoadingView();
        }
        // Any reply, including a cardpassword one, clears a failure view left by an earlier error.
        removeFailedView();
        switch (apiName) {
            case "getschoolcard":
                try {
                    // A null object, or one of another type, throws here or on isXeach and lands
                    // in the catch, which offers a reload through the failure view.
                    SmartCampusCardBean bean = (SmartCampusCardBean) object;
                    if (bean.isXeach()) {
                        // Flags other than "0" and "1" change nothing on screen.
                        switch (flag){
                            case "0":
                                cardnum = Utils.isEmpry( bean.getResult().getCardnum());
                                cardNum.setText( cardnum);
                                break;
                            case "1":
                                cardnum = Utils.isEmpry( bean.getResult().getCardnum());
                                cardNum.setText( cardnum);
                                llCard.setVisibility( View.GONE);
                                llPsd.startAnimation(mShowAction);
                                llPsd.setVisibility(View.VISIBLE);
                                btNext.setOnClickListener(complete);
                                btNext.setText( "完成");
                                break;
                        }

                    } else {
                        showToast("获取智惠卡卡号失败");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "获取智惠卡卡号失败", e);
                    showToast("获取智惠卡卡号失败,请重试!");
                    addFailedView();
                }
                break;
            case "cardpassword":
                try {
                    // A failed or rejected password update shows only a toast and no failure view,
                    // so the user can tap the button again.
                    WelcomeBaseBean bean = (WelcomeBaseBean) object;
                    if (bean.isXeach()) {
                        Utils.showToast(this,"密码更新成功!");
                        setResult(RESULT_OK);
                        finish();

                    } else {
                        showToast("智惠卡密码更新失败");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "智惠卡密码更新失败", e);
                    showToast("智惠卡密码更新失败,请重试!");
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String flag, @NonNull String apiName) {
        if (!isShowingLoadingView()){
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(@Nullable String flag, @NonNull String apiName, Exception code) {
        // Errors from either request show the failure view, and its reload always repeats the "0"
        // lookup.
        code.printStackTrace();
        dismissLoadingView();
        addFailedView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        presenterImp = presenter;
    }

    @Override
    public void OnFailReload() {
        // Reloading with "0" restores the number but stays on the card panel.
        getDataFromService("0");
    }
}
