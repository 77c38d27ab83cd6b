/*
 * Shows the student-loan instructions and the state of the receipt submitted for the loan, loaded
 * from the service when the screen opens. initData creates the presenter, registers this screen as
 * the reload handler and calls getDataFromService. The presenter reports back through
 * httpOnBefore, httpOnResponse and httpOnErrore, which switch the loading view and the failure
 * view; that failure view's reload runs the same fetch again. Unless the screen was opened as
 * finished, its button opens ReceiptActivity, and a successful receipt result is passed up to this
 * screen's own caller before it closes.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.GreenChannelBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;

import java.util.HashMap;

/**
 * 助学贷款：办理说明和回执单状态，未完成时可去提交回执单
 */
public class LoanActivity extends BaseActivity implements BaseActivity.OnFailReloadLinstener {

    /**
     * Intent extra key; true hides the receipt button, so the page is only for viewing.
     */
    private static final String ISFINISH = "ISFINISH";
    /**
     * Request code for ReceiptActivity, matched in onActivityResult.
     */
    private final int RECEIPT = 26;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvNumbers)
    TextView tvNumbers;
    @BindView(R.id.tvProve)
    TextView tvProve;
    @BindView(R.id.ivReceipt)
    ImageView ivReceipt;
    @BindView(R.id.btReceipt)
    Button btReceipt;

    private Contract.PresenterInf presenterImp;

    /**
     * 已完成时只查看
     */
    public static void StartActivity(Activity activity, boolean isFinish) {
        Intent intent = new Intent(activity, LoanActivity.class);
        intent.putExtra(ISFINISH, isFinish);
        activity.startActivity(intent);
    }

    /**
     * No ISFINISH extra is set here, so initData reads false and shows the receipt button.
     */
    public static void StartActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoanActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan;
    }

    @Override
    public void initData() {
        tvTitle.setText("助学贷款");
        presenterImp = new PresenterImp(this);
        setFailReloadListener(this);
        btReceipt.setVisibility(getIntent().getBooleanExtra(ISFINISH, false) ? View.GONE : View.VISIBLE);
        getDataFromService();
    }

    /**
     * 获取已提交的回执单
     */
    private void getDataFromService() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        // httpOnResponse branches on the action "loan"; the student and school ids are read from
        // SPUtils each time, so a reload uses the current stored values.
        presenterImp.getDataFromServiceUrl("2", "http://welcome.example/welcome/", "loan", map);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.btReceipt)
    public void onViewClicked(View view) {
        ReceiptActivity.StartActivityForResult(this, RECEIPT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed submission passes RESULT_OK upward; if ReceiptActivity is cancelled,
        // this screen stays open.
        if (requestCode == RECEIPT && resultCode == RESULT_OK) {
            //回执单已提交
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void httpOnResponse(String tag, String action, Object result) {
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (action) {
            case "loan":
                // Clears the failure view left by an earlier attempt before the new response is
                // parsed.
                removeFailedView();
                try {
                    // The result is read here as a raw OkHttp ResponseBody and parsed with Gson;
                    // an error while reading or parsing it lands in the catch below.
                    GreenChannelBean bean = new Gson().fromJson(((ResponseBody) result).string(), GreenChannelBean.class);
                    if (bean.isXeach()) {
                        // Only the first entry in the result list is shown; a missing or empty
                        // list means no receipt has been submitted yet.
                        if (bean.getResult() != null && !bean.getResult().isEmpty()) {
                            GreenChannelBean.ResultBean receipt = bean.getResult().get(0);
                            tvState.setText("回执单已提交");
                            tvNumbers.setText(Utils.isEmpry(receipt.getReceipt_num()));
                            tvProve.setText(Utils.isEmpry(receipt.getRecept_content()));
                            // The image view is made visible only when a receipt image URI is
                            // present; otherwise it keeps its layout visibility.
                            if (Utils.isString(receipt.getReceipt_uri())) {
                                ivReceipt.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(receipt.getReceipt_uri(), ivReceipt);
                            }
                        } else {
                            tvState.setText("请办理生源地助学贷款后提交回执单");
                        }
                    } else {
                        showToast("数据加载失败,请重试!");
                        // The failure view added here offers a reload that calls OnFailReload.
                        addFailedView();
                    }
                } catch (Exception e) {
                    LogUtils.e("掌上迎新贷款信息获取失败", e);
                    showToast("数据加载失败,请重试!");
                    addFailedView();
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String tag, String action) {
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String tag, String action, Exception e) {
        e.printStackTrace();
        // Unlike httpOnResponse, this dismisses the loading view without checking it first, and a
        // network error always offers a reload.
        dismissLoadingView();
        addFailedView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        this.presenterImp = presenter;
    }

    @Override
    public void OnFailReload() {
        getDataFromService();
    }
}
