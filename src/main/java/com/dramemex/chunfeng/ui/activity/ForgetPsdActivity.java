/*
 * Takes a phone number or email address, checks its format, and sends a password-reset request
 * through the presenter under the method flag "loginForgetNew". The request key packs the type and
 * the account as "type:account". The response handler matches that flag and splits the key back
 * apart to choose which success message to show. On success, a dialog that cannot be cancelled
 * counts down three seconds. Then it either finishes the activity (phone) or opens a web mail page
 * built from the email domain and finishes. The countdown timer is kept in a field so onDestroy
 * can stop it.
 */
package com.dramemex.chunfeng.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.BaseBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

public class ForgetPsdActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.btClear)
    ImageButton btClear;
    @BindView(R.id.btSend)
    Button btSend;

    /**
     * Created in initData and replaceable through setPresenter; every reset request goes through
     * it.
     */
    private Contract.PresenterInf presenterImp;
    private Dialog tipDialog=null;
    /**
     * Overwritten on each showTipDialog call and cancelled in onDestroy so a pending countdown
     * cannot fire after the activity is gone.
     */
    private CountDownTimer countDownTimer=null;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initData() {
        presenterImp = new PresenterImp(this);
    }

    @Override
    public void initListener() {
        // The clear button follows the field's content: visible when it holds at least one
        // character, gone when it is empty, including after the clear button itself empties it.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                btClear.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Tapping the background container only hides the keyboard; it does not submit or clear
     * anything.
     */
    @OnClick({R.id.container, R.id.btClear, R.id.btSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.container:
                hideSoftKeyBoard();
                break;
            case R.id.btClear:
                etAccount.setText("");
                break;
            case R.id.btSend:
                // Input that is all digits is treated only as a phone number, so an all-digit
                // value that fails isMobile gets the phone error and is never tried as an email;
                // anything else must pass isEmail.
                String account = etAccount.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    showToast("请输入手机号码或邮箱地址!");
                } else if (Utils.isInteger(account)) {//是否由数字全部构成（手机号码）
                    if (!Utils.isMobile(account)) {
                        showToast("请输入正确的手机号码!");
                    } else {
                        hideSoftKeyBoard();
                        HashMap<String, String> map = new HashMap<>();
                        // Type "1" marks a phone number and "2" an email address; the same value
                        // goes both into the map and into the request key.
                        map.put("type", "1");  //类型  1 为手机号码
                        map.put("logininfo", account);
                        // The key here is "1:" followed by the account; httpOnResponse splits it
                        // on ':' to get the type and account back.
                        presenterImp.getDataFromServiceUrl(map.get("type")+":"+account, "loginForgetNew", map);
                    }
                } else {//邮件格式
                    if (!Utils.isEmail(account)) {
                        showToast("请输入正确的邮箱地址!");
                    } else {
                        hideSoftKeyBoard();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "2"); //类型  2 为邮箱地址
                        map.put("logininfo", account);
                        presenterImp.getDataFromServiceUrl(map.get("type")+":"+account, "loginForgetNew", map);
                    }
                }
                break;
        }
    }

    @Override
    public void httpOnResponse(String urlKey, String MetharFlay, Object requestc) {
        // The loading view is dismissed for any response, before the method flag is checked.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (MetharFlay) {
            case "loginForgetNew":
                try {
                    BaseBean bean = (BaseBean) requestc;
                    // Only status "00000000" counts as success; any other status shows the
                    // server's status_name as a toast and leaves the screen open.
                    if (bean.getStatus().equals("00000000")) {
                        String[] urls = urlKey.split(":");
                        if(urls.length>1) {
                            Utils.showToast(this, bean.getStatus_name());
                            String type = urls[0];
                            String account = urls[1];
                            switch (type) {
                                case "1":
                                    showTipDialog("操作成功，新密码已发至您的手机，请注意查收。",()->{finish();});
                                    break;
                                case "2":
                                    showTipDialog("操作成功，新密码已发至您的邮箱，请注意查收。", ()->{
                                        //尝试打开邮箱
                                        if (account.contains("@")) {
                                            String[] arr = account.split("@");
                                            if (arr.length > 1) {
                                                try {
                                                    Intent intent = new Intent();
                                                    intent.setAction(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse("https://mail." + arr[1]));
                                                    startActivity(intent);
                                                    finish();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    finish();
                                                }
                                            } else {
                                                finish();
                                            }
                                        } else {
                                            finish();
                                        }
                                    });
                                    break;
                            }
                        }else{
                            finish();
                        }
                    } else {
                        showToast(bean.getStatus_name());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "检测手机号是否注册春风信失败", e);
                    showToast("账号校验失败,请重试!");
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String urlKey, String MetharFlay) { //网络请求之前
        // The check keeps a second loading view from stacking on one that is already showing.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String urlKey, String MetharFlay, Exception error) {//错误返回
        error.printStackTrace();
        // Unlike httpOnResponse, this dismisses the loading view without first checking that it is
        // showing.
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf problemDetailPresenterInf) {
        this.presenterImp = problemDetailPresenterInf;
    }


    /**
     * Builds a dialog from forgetpsd_dialog_layout with the given text. It is not cancellable, so
     * back and outside touches cannot close it early. The callback runs only when the 3000 ms
     * timer finishes.
     */
    private void showTipDialog(String content,TipCallBack callBack){
        tipDialog = new Dialog(context, R.style.my_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.forgetpsd_dialog_layout, null);
        TextView tips=view.findViewById(R.id.tips);
        tips.setText(content);
        TextView countDown=view.findViewById(R.id.countDown);
        countDownTimer=new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left; integer division truncates, so 2999 ms left shows
                // 2.
                countDown.setText(UIHelper.getString(R.string.count_down_dialog_tip, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                cancel();
                tipDialog.dismiss();
                // The dialog is dismissed before the callback runs; both callbacks passed in this
                // class end by finishing the activity.
                callBack.confirm();
            }
        };
        countDownTimer.start();
        tipDialog.setCancelable(false);
        tipDialog.setContentView(view);
        tipDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpsd;
    }

    /**
     * The action run once the tip dialog's countdown ends.
     */
    private interface TipCallBack{
        void confirm();
    }
}
