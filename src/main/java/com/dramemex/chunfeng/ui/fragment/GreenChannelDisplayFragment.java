/*
 * Shows a student's submitted green-channel application as read-only text. initData builds a
 * presenter and requests the record using the student and school ids kept in SPUtils, and the
 * presenter answers through httpOnBefore, httpOnResponse or httpOnErrore. A successful response
 * fills seven text fields and rebuilds one text row per family member. A failed, unreadable or
 * erroring response puts the failed view over content, and OnFailReload repeats the same request.
 * The finish button hands control back to the hosting GreenChannelActivity.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.GreenChannelDisplayBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseFragment;
import com.dramemex.chunfeng.ui.activity.welcome.GreenChannelActivity;

import java.util.HashMap;

/**
 * 绿色通道-已提交的申请信息
 */

public class GreenChannelDisplayFragment extends BaseFragment implements BaseFragment.OnFailReloadLinstener {

    /**
     * content is the container that the failed view is added to and removed from on every outcome.
     */
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.tvRegisterType)
    TextView tvRegisterType;
    @BindView(R.id.tvHomeType)
    TextView tvHomeType;
    @BindView(R.id.tvPopulation)
    TextView tvPopulation;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvPerIncome)
    TextView tvPerIncome;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvExplain)
    TextView tvExplain;
    @BindView(R.id.llMembers)
    LinearLayout llMembers;
    @BindView(R.id.btFinish)
    Button btFinish;

    /**
     * Created in initData but replaceable through setPresenter; every request from this fragment
     * goes through it.
     */
    private Contract.PresenterInf presenterImp;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_greenchanneldisplay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is given this fragment so its results come back to the http callbacks
        // below, and setFailReloadListener makes the failed view's reload call OnFailReload.
        presenterImp = new PresenterImp(this);
        setFailReloadListener(this);
        getDataFromService();
    }

    /**
     * 获取绿色通道申请信息
     */
    private void getDataFromService() {
        HashMap<String, String> map = new HashMap<>();
        // Both ids are read from SPUtils under the welcome keys, and the request is sent as built
        // even if either one is empty.
        map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        // httpOnResponse switches on the action name greenchannelInfo, so the two strings must
        // stay equal; the tag is passed as null.
        presenterImp.getDataFromServiceUrl(null, "http://welcome.example/welcome/", "greenchannelInfo", map);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.btFinish)
    public void OnClick(View view) {
        ((GreenChannelActivity) context).toFinisn();
    }

    @Override
    public void httpOnResponse(String tag, String action, Object result) {
        // Closes the loading view that httpOnBefore opened, before any action is handled.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (action) {
            case "greenchannelInfo":
                // Any earlier failed view is removed first, so a reload that succeeds shows the
                // data again.
                removeFailedView(content);
                try {
                    // A result of another type, or a null getResult() or getGreenchannel(), throws
                    // here or below and lands in the catch block with a toast and the failed view.
                    GreenChannelDisplayBean bean = (GreenChannelDisplayBean) result;
                    if (bean.isXeach()) {
                        GreenChannelDisplayBean.ResultBean.GreenchannelBean info = bean.getResult().getGreenchannel();
                        tvRegisterType.setText(Utils.isEmpry(info.getHousehold_registration_type()));
                        tvHomeType.setText(Utils.isEmpry(info.getFamily_type()));
                        tvPopulation.setText(Utils.isEmpry(info.getFamily_population()));
                        tvIncome.setText(Utils.isEmpry(info.getHousehold_monthly_income()));
                        tvPerIncome.setText(Utils.isEmpry(info.getPer_capita_monthly_income()));
                        tvAmount.setText(Utils.isEmpry(info.getApplication_amount()));
                        tvExplain.setText(Utils.isEmpry(info.getPoverty_explain()));
                        //家庭成员：称谓 姓名 政治面貌 工作单位 职业 职务
                        llMembers.removeAllViews();
                        // llMembers was cleared just above, so a reload replaces the rows instead
                        // of appending to them; a null member list leaves it empty.
                        if (bean.getResult().getMembers() != null) {
                            for (GreenChannelDisplayBean.ResultBean.MembersBean member : bean.getResult().getMembers()) {
                                TextView textView = new TextView(context);
                                // Each member becomes one line of six values joined by single
                                // spaces, in the order relationship, name, political outlook,
                                // organization, occupation, position, each passed through
                                // Utils.isEmpry first.
                                textView.setText(String.format("%1$s %2$s %3$s %4$s %5$s %6$s", Utils.isEmpry(member.getRelationship()),
                                        Utils.isEmpry(member.getName()), Utils.isEmpry(member.getPolitical_outlook()), Utils.isEmpry(member.getOrganization()),
                                        Utils.isEmpry(member.getOccupation()), Utils.isEmpry(member.getPosition())));
                                llMembers.addView(textView);
                            }
                        }
                    } else {
                        // Shows the server's message when Utils.isString accepts it, otherwise a
                        // fixed fallback text, and then shows the failed view.
                        showToast(Utils.isString(bean.getMessage()) ? bean.getMessage() : "信息获取失败!");
                        addFailedView(content);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "掌上迎新绿色通道信息获取失败", e);
                    showToast("信息获取失败!");
                    addFailedView(content);
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String tag, String action) {
        // The check keeps a second request from opening the loading view again while it is already
        // up.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String tag, String action, Exception e) {
        e.printStackTrace();
        // Network errors always end in the failed view and a toast; the loading view is dismissed
        // without first checking that it is showing.
        dismissLoadingView();
        addFailedView(content);
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterInf) {
        this.presenterImp = presenterInf;
    }

    @Override
    public void OnFailReload() {
        getDataFromService();
    }
}
