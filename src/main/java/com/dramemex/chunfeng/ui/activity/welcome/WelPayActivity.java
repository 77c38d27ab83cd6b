/*
 * Runs a campus card payment screen that takes an amount from its launching intent, asks the
 * server for the card balance, and sets the submit button to pay or to recharge depending on which
 * value is larger. Every server result comes back through httpOnResponse and is routed by method
 * name: "getschoolcard" refreshes the balance and mode, "pay" and "updateApplyState" end the flow,
 * and "getOrderInfo" starts an Alipay payment. Alipay results travel from a worker thread to
 * mHandler, which reports a successful payment back to the server. EventBus messages can also end
 * the flow. Each success path sets RESULT_OK and then finishes.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.AliPayResult;
import com.dramemex.chunfeng.commmon.bean.PayWXBean;
import com.dramemex.chunfeng.commmon.bean.SmartCampusCardBean;
import com.dramemex.chunfeng.commmon.bean.WelcomeBaseBean;
import com.dramemex.chunfeng.commmon.eventbus.EventTypeString;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.weight.ChoicePayBottomDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class WelPayActivity extends BaseActivity implements BaseActivity.OnFailReloadLinstener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.etPsd)
    EditText etPsd;
    @BindView(R.id.btSubmit)
    Button btSubmit;


    /**
     * Intent extra key, written by StartActivityForResult and read back in initData.
     */
    private static String AMOUNE = "AMOUNE";
    private Contract.PresenterInf presenterImp;


    /**
     * Starts this screen for a result. The caller gets RESULT_OK only when one of the success
     * paths calls setResult and then finish.
     */
    public static void StartActivityForResult(Activity context, int amoune, int requeCode) {
        Intent intent = new Intent();
        intent.putExtra(AMOUNE, amoune);
        intent.setClass(context, WelPayActivity.class);
        context.startActivityForResult(intent, requeCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister call in onDestroy; onEent receives events only while the
        // activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initData() {
        tvTitle.setText("智惠校园卡支付");
        presenterImp = new PresenterImp(this);
        setFailReloadListener(this);
        // Without the extra, amoune stays 0, so the submit button is disabled further down.
        if (getIntent().hasExtra(AMOUNE)) {
            amoune = getIntent().getIntExtra(AMOUNE, 0);
        }
        tvAmount.setText(String.valueOf(amoune));
        tvBalance.setText(String.valueOf(balance));
        // Balance is still 0 at this point, so any positive amount starts in recharge mode until
        // the card response recomputes it. For example, an amount of 50 starts as recharge and
        // switches to pay once a balance of 80 arrives.
        if (amoune > balance) {
            setClickRecharge();
        } else {
            setClickPay();
        }
        // A zero or negative amount disables the button after the mode is chosen. Later mode
        // switches change the text and listener but never re-enable it.
        if (amoune <= 0) {
            btSubmit.setBackgroundResource(R.drawable.btn_gray_bg);
            btSubmit.setEnabled(false);
        }
        getDataFromService();
    }

    /**
     * Student and school ids come from SPUtils. The reply is handled under "getschoolcard", and
     * the request is also repeated by OnFailReload.
     */
    private void getDataFromService() {
        HashMap<String, String> map = new HashMap<>();
        map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        presenterImp.getDataFromServiceUrl(null, "http://portal.school.example/api/", "getschoolcard", map);
    }

    @Override
    public void initListener() {

    }

    /**
     * 支付宝消息
     */
    private static final int ALI_PAY = 21;
    /**
     * Created on the UI thread at field initialisation, so handleMessage runs on the main looper.
     * It receives the payV2 result map that aliPay posts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ALI_PAY) {
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                LogUtils.d("支付宝支付结果-->", payResult.getResult());
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String aliPayStatus = payResult.getResultStatus();
                // On the success status, the order number and status are sent to the server, and
                // the reply is handled under "updateApplyState". Any other status only shows a
                // toast.
                if (TextUtils.equals(aliPayStatus, "9000")) {// 支付成功
                    LogUtils.d("支付宝支付成功", new Gson().toJson(payResult));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("user_id", SPUtils.getInstance().getString("userid"));
                    map.put("token", SPUtils.getInstance().getString("token"));
                    map.put("type", "0");
                    map.put("order_no", payResult.getOrderNum());
                    map.put("apply_state", payResult.getResultStatus());
                    presenterImp.getDataFromServiceUrl(map.get("type"), "updateApplyState", map);

                } else {
                    showToast("支付失败!");
                    LogUtils.d("支付宝支付失败", new Gson().toJson(payResult));
                }
            }
        }


    };


    /**
     * amoune comes from the intent; balance starts at 0 and is replaced by the server value.
     */
    private int amoune = 0;//交易额
    private int balance = 0;//余额


    private void setClickPay() {
        btSubmit.setText("支付");
        // Mode can switch more than once (in initData and again on the card response), so each
        // call installs its own listener in place of the previous one.
        btSubmit.setOnClickListener(null);
        btSubmit.setOnClickListener(v -> {
            // The password must be non-empty and at least six characters long, so "12345" is
            // rejected with the second toast.
            if (TextUtils.isEmpty(etPsd.getText())) {
                showToast("请输入密码!");
            } else if (etPsd.getText().length() < 6) {
                showToast("请输入至少六位数的密码!");
            } else {
                showToast("功能开发中...");
            }
        });
    }

    private void setClickRecharge() {
        btSubmit.setText("充值");
        btSubmit.setOnClickListener(null);
        btSubmit.setOnClickListener(v -> {

            //充值
            ChoicePayBottomDialog.showInputBottomDialog(this, type -> {
                HashMap<String, String> map = new HashMap<>();
                map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
                map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
                switch (type) {
                    case "WC"://微信
                        map.put("type", "0");
                        presenterImp.getDataFromServiceUrl(null, "http://portal.school.example/api/", "pay", map);
                        PayWXBean payWXBean = new PayWXBean();
                        break;
                    case "ALI"://支付宝
                        map.put("type", "1");
                        presenterImp.getDataFromServiceUrl(null, "http://portal.school.example/api/", "pay", map);
                        break;
                    case "UNION"://银联
                        map.put("type", "2");
                        presenterImp.getDataFromServiceUrl(null, "http://portal.school.example/api/", "pay", map);
                        break;
                    default:
                        break;
                }


            });
        });
    }

    /**
     * payV2 blocks, so it runs on a new thread. The order number is added to the result map under
     * ALI_ORDERNO before the map is posted to mHandler on the main thread.
     */
    private void aliPay(String orderInfo, String orderNum) {
        Runnable payRunnable = () -> {
            LogUtils.d("支付宝支付(订单信息)-->", orderInfo);
            PayTask alipay = new PayTask(WelPayActivity.this);// 构造PayTask 对象
            Map<String, String> result = alipay.payV2(orderInfo, true);// 调用支付接口，获取支付结果
            result.put("ALI_ORDERNO", orderNum);
            Message msg = new Message();
            msg.what = ALI_PAY;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * @Description: 微信支付
     */
    public void sendPayRequest(PayWXBean data) {
        //微信支付
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(data.getAppId());
        LogUtils.d("微信支付参数--->", "appId = " + data.getAppId() + "；partnerId = " + data.getPartnerId()
                + "；prepayId = " + data.getPrepayId() + "；nonceStr = " + data.getNonceStr() + "；timeStamp = "
                + data.getTimestamp() + "；packageValue = " + data.getPackageValue() + "；sign = " + data.getSign());
        // Each field of the WeChat PayReq is copied from the server-supplied PayWXBean after the
        // app id has been registered, then the request is sent through IWXAPI.
        PayReq request = new PayReq();
        request.appId = data.getAppId();
        request.partnerId = data.getPartnerId();
        request.prepayId = data.getPrepayId();
        request.nonceStr = data.getNonceStr();
        request.timeStamp = data.getTimestamp();
        request.packageValue = data.getPackageValue();
        request.sign = data.getSign();
        api.sendReq(request);
    }

    /**
     * Tapping the root content view hides the soft keyboard.
     */
    @OnClick(R.id.content)
    public void OnClick(View view) {
        if (view.getId() == (R.id.content)) {
            hideSoftKeyBoard();
        }
    }

    @Override
    public void httpOnResponse(String url, String method, Object data) {
        // Pairs with httpOnBefore: the loading view is dismissed only if it is still showing.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (method) {
            case "getschoolcard"://获取校园卡信息
                // Clears any earlier failure view, so a successful retry removes it.
                removeFailedView();
                try {
                    SmartCampusCardBean smartCardHeader = (SmartCampusCardBean) data;
                    // A false flag, or an exception such as a failed cast, shows the failure view
                    // instead. Its reload goes back through OnFailReload.
                    if (smartCardHeader.isXeach()) {
                        SmartCampusCardBean.Result smartCard = smartCardHeader.getResult();

                        balance = smartCard.getBalance();
                        tvBalance.setText(String.valueOf(balance));
                        tvAccount.setText(Utils.isEmpry(smartCard.getCardnum()));
                        // Recomputes the mode now that the real balance is known.
                        if (amoune > balance) {
                            setClickRecharge();
                        } else {
                            setClickPay();
                        }

                    } else {
                        showToast("获取智惠卡卡号失败");
                        addFailedView();
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "获取智惠卡卡号失败", e);
                    showToast("获取智惠卡卡号失败,请重试!");
                    addFailedView();
                }
                break;

            case "pay"://充值
                try {
                    WelcomeBaseBean bean = (WelcomeBaseBean) data;
                    if (bean.isXeach()) {
                        Utils.showToast(this, "支付成功!");
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showToast("支付失败,请重试!");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "支付失败", e);
                    showToast("支付失败,请重试!");
                }
                break;
            // The raw ResponseBody is parsed as JSON. When the status matches the expected code,
            // dataList is used as the Alipay order string and order_no as the order number.
            case "getOrderInfo":

                try {
                    JSONObject result = null;
                    ResponseBody body = (ResponseBody) data;
                    // An OkHttp body can be read only once, so the string is parsed straight into
                    // a JSONObject.
                    result = new JSONObject(body.string());
                    if (TextUtils.equals("00000000", result.optString("status"))) {
                        aliPay(result.optString("dataList"), result.optString("order_no"));
                    } else {
                        showToast("订单生成失败!请重试!");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "订单生成失败", e);
                    showToast("订单生成失败,请重试!");
                }

                break;
            case "updateApplyState":

                try {
                    JSONObject result = null;
                    ResponseBody body = (ResponseBody) data;
                    result = new JSONObject(body.string());
                    // Same status check as getOrderInfo; a match ends the activity with RESULT_OK.
                    if (TextUtils.equals("00000000", result.optString("status"))) {
                        Utils.showToast(this, "支付成功!");
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showToast("支付失败!");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "支付宝支付失败", e);
                    showToast("支付失败!");
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String url, String method) {
        // The loading view is shown only if it is not already visible, so overlapping requests
        // share one indicator.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
        switch (method) {
            case "getschoolcard"://获取校园卡信息

                break;
        }
    }

    @Override
    public void httpOnErrore(String url, String method, Exception e) {
        e.printStackTrace();

        dismissLoadingView();
        showToast("网络连接失败,请重试!");
        // Only a failed card request shows the retry view; other methods show just the toast.
        switch (method) {
            case "getschoolcard"://获取校园卡信息
                addFailedView();
                break;
        }
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterInf) {
        // Replaces the presenter that initData creates.
        this.presenterImp = presenterInf;
    }

    @Override
    public void OnFailReload() {
        getDataFromService();
    }


    /**
     * Runs on the main thread because it touches the UI. "buySuccess" ends the activity with
     * RESULT_OK, "buyerror" shows a toast, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEent(EventTypeString msg) {
        switch (msg.getMessage()) {
            case "buySuccess": //充值成功
                Utils.showToast(this, "支付成功!");
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case "buyerror": //充值失败
                showToast("支付失败!");

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
