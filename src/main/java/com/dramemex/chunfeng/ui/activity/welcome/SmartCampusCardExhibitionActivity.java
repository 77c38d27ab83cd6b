/*
 * Shows the student's campus card number and balance, fetched on start through the presenter with
 * the student and school ids stored in SPUtils. Results come back through httpOnResponse and
 * httpOnErrore, and a failed or rejected lookup shows the failure view, whose reload repeats the
 * same request. btSubmit opens ChoicePayBottomDialog, and each of the three ways it handles shows
 * the same toast.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.SmartCampusCardBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.weight.ChoicePayBottomDialog;

import java.util.HashMap;

public class SmartCampusCardExhibitionActivity extends BaseActivity implements BaseActivity.OnFailReloadLinstener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btSubmit)
    Button btSubmit;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    private Contract.PresenterInf presenterImp;


    @Override
    public void initData() {

        tvTitle.setText("智惠卡");
        // Created here; setPresenter can replace it with another implementation.
        presenterImp = new PresenterImp(this);
        setFailReloadListener(this);
        getDataFromService();
    }

    private void getDataFromService() {

        HashMap<String, String> map = new HashMap<>();
        map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        // The flag is null because the getschoolcard reply handling here does not read it.
        presenterImp.getDataFromServiceUrl(null, "http://yingxin.example/welcome/", "getschoolcard", map);
    }

    @Override
    public void initListener() {

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoicePayBottomDialog.showInputBottomDialog(SmartCampusCardExhibitionActivity.this, new ChoicePayBottomDialog.OnDialogCloseListener() {
                    @Override
                    public void onDialogClose(String way) {
                        // Way strings other than "WC", "ALI" and "UNION" do nothing.
                        switch (way) {
                            case "WC":
                                showToast("功能开发中...");
                                break;
                            case "ALI":
                                showToast("功能开发中...");
                                break;
                            case "UNION":
                                showToast("功能开发中...");
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_smartcampuscardexhibition;
    }

    @Override
    public void httpOnResponse(String flag, @NonNull String apiName, @Nullable Object object) {
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (apiName) {
            case "getschoolcard":
                // The failure view is cleared before parsing, so a new failure below can add it
                // again.
                removeFailedView();
                try {
                    SmartCampusCardBean bean = (SmartCampusCardBean) object;
                    if (bean.isXeach()) {
                        SmartCampusCardBean.Result result = bean.getResult();
                        // String.valueOf turns the balance into text whatever its type.
                        tvBalance.setText(String.valueOf(result.getBalance()));
                        tvAccount.setText(Utils.isEmpry(result.getCardnum()));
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

        }
    }

    @Override
    public void httpOnBefore(String flag, @NonNull String apiName) {
        // The loading view is shown only if it is not already up, so back-to-back requests do not
        // stack it.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
        switch (apiName) {
            case "getschoolcard":


                break;

        }
    }

    @Override
    public void httpOnErrore(@Nullable String flag, @NonNull String apiName, Exception code) {
        code.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
        // Only getschoolcard errors offer a reload, since it is the only request this screen
        // makes.
        switch (apiName) {
            case "getschoolcard":
                addFailedView();
                break;
        }
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        presenterImp = presenter;
    }

    @Override
    public void OnFailReload() {
        // Reload sends the same request again, with the same null flag.
        getDataFromService();
    }
}
