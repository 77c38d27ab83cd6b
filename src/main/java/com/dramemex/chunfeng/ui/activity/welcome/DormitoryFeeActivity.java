/*
 * Shows dormitory fee options loaded from the server and returns the chosen amount together with
 * the caller's position. initData builds a presenter and requests dormitoryPayList with the
 * student and school ids kept in SPUtils. httpOnResponse turns each result row into a picker item,
 * preselects the first row's count as choiceAmount and lists every detail as tip text. Tapping the
 * type row opens LoopViewActivity with those items, and its result under CHOICE replaces the
 * amount and label. Failures show a retry view whose reload repeats the request, and the finish
 * button returns amount and position.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.AllBean;
import com.dramemex.chunfeng.commmon.bean.OnLinePayTypeBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.LoopViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DormitoryFeeActivity extends BaseActivity implements BaseActivity.OnFailReloadLinstener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tipContent)
    TextView tipContent;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.re_tv_right)
    RelativeLayout reTvRight;

    private static final String POSITION = "POSITION";
    private Contract.PresenterInf presenterImp;
    /**
     * Whole amount returned under "amount"; it stays 0 if no rows load and nothing is picked.
     */
    private int choiceAmount=0;  //选择的金额
    /**
     * Request code matched in onActivityResult for the LoopViewActivity pick.
     */
    private final int CHOICE = 18;
    /**
     * Null until a successful load; while it is null the type row refetches instead of opening the
     * picker.
     */
    private AllBean.Mydata mydata = null;
    /**
     * Echoed back unchanged under "position" so the caller can match the amount to its entry; -1
     * when the extra is absent.
     */
    private int position = -1;

    /*******************************启动Activity方法**********************************/
    public static void StartActivityForResult(Activity context, int position, int code) {
        Intent intent = new Intent();
        intent.putExtra(POSITION, position);
        intent.setClass(context, DormitoryFeeActivity.class);
        context.startActivityForResult(intent, code);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_dormitoryfee;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        tvTitle.setText("宿舍费");
        reTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");

        presenterImp = new PresenterImp(this);
        // Registers this activity for the failed view's reload, which calls OnFailReload and so
        // getDataFromService.
        setFailReloadListener(this);

        if (getIntent().hasExtra(POSITION)) {
            position = getIntent().getIntExtra(POSITION, -1);
        } else {
            Utils.showToast(this, "参数错误!");
            finish();
        }
        getDataFromService();
    }

    private void getDataFromService() {
        HashMap<String, String> map = new HashMap<>();
        // Both ids come from preferences saved under these keys, and the "dormitoryPayList" tag is
        // what every httpOn* callback switches on.
        map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        presenterImp.getDataFromServiceUrl(null, "https://welcome.example/welcome/", "dormitoryPayList", map);
    }


    @Override
    public void httpOnResponse(String url, String CODE, Object object) {
        // Any response first closes the loading view that httpOnBefore opened.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (CODE) {
            case "dormitoryPayList":
                removeFailedView();
                try {
                    OnLinePayTypeBean bean = (OnLinePayTypeBean) object;
                    // A false isXeach flag is handled like a failure: toast plus retry view.
                    if (bean.isXeach()) {
                        String s ="";
                        mydata = new AllBean.Mydata();
                        List<AllBean.txt_list> list = new ArrayList<>();
                        // Each row becomes one item, with txt_one holding the count (later parsed
                        // as the amount) and txt_two the detail label; details also join line by
                        // line into the tip. For example, rows (800,"A") and (1200,"B") give tip
                        // "A\nB\n" and preselect 800 labelled "A".
                        for (OnLinePayTypeBean.ResultBean re : bean.getResult()) {
                            AllBean.txt_list edu = new AllBean.txt_list();
                            edu.setTxt_one(String.valueOf(re.getCount()));
                            edu.setTxt_two(String.valueOf(re.getDetail()));
                            list.add(edu);
                            s+=re.getDetail()+"\n";
                        }

                        if (!list.isEmpty()) {
                            // Integer.valueOf throws on a non-numeric count, and the catch below
                            // turns that into the failure view.
                            choiceAmount=Integer.valueOf(list.get(0).getTxt_one());
                            tvType.setText(list.get(0).getTxt_two());
                        }

                        mydata.setTxt_list(list);
                        tipContent.setText(s);
                    } else {
                        showToast("获取缴费信息失败,请重试!");
                        addFailedView();
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG,"掌上迎新获取宿舍价格失败",e);
                    showToast("获取缴费信息失败,请重试!");
                    addFailedView();
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String url, String CODE) {
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
        switch (CODE) {
            case "dormitoryPayList":
                break;
        }
    }

    /**
     * Every error toasts, but only the dormitoryPayList tag also shows the retry view.
     */
    @Override
    public void httpOnErrore(String url, String CODE, Exception e) {
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
        switch (CODE) {
            case "dormitoryPayList":
                addFailedView();
                break;
        }
    }

    @Override
    public void setPresenter(Contract.PresenterInf PresenterInf) {
        this.presenterImp = PresenterInf;
    }

    @Override
    public void OnFailReload() {
        getDataFromService();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current amount; otherwise "id" is parsed as the amount and
        // "info" becomes the label.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOICE:
                choiceAmount=Integer.valueOf(data.getStringExtra("id"));
                tvType.setText(data.getStringExtra("info"));
                break;

        }
    }

    @OnClick({R.id.rl_type, R.id.re_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_type:
                // Opening the picker needs loaded data; before that the tap only toasts and starts
                // another request.
                if (mydata != null) {
                    Intent i = new Intent(this, LoopViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(LoopViewActivity.DATA, mydata);
                    i.putExtra(LoopViewActivity.ISLOOP, false);
                    i.putExtras(bundle);
                    startActivityForResult(i, CHOICE);
                } else {
                    showToast("请等待数据加载完成!");
                    getDataFromService();
                }
                break;

            case R.id.re_tv_right:
                // Returns whatever amount is current, including the preselected first row if the
                // picker was never opened.
                Intent intent = new Intent();
                intent.putExtra("amount", choiceAmount);
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
