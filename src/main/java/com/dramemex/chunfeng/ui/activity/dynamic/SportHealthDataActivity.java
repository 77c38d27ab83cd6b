/*
 * Lets the user pick a height and a weight on two ruler widgets, copies each ruler value into a
 * text label, and posts the height, the weight and a stored token to a remote service through the
 * presenter. The request is tagged "addSportUserInfo", and httpOnResponse uses the same tag to
 * cast the reply to AddSportUserInfoBean. A loading view is shown in httpOnBefore and dismissed on
 * reply or on failure.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.sport_motion.AddSportUserInfoBean;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.zkk.view.rulerview.RulerView;

import java.util.HashMap;

public class SportHealthDataActivity extends BaseActivity {

    /**
     * Created in initData and replaceable through setPresenter; getAddSportUserInfoFromService
     * uses it, so initData must assign it first.
     */
    private Contract.PresenterInf presenterImp;

    @Override
    public int getLayoutId() {

        return R.layout.activity_sport_health_data;
    }

    @BindView(R.id.ruler_height)
    RulerView ruler_height;

    @BindView(R.id.ruler_weight)
    RulerView ruler_weight;

    @BindView(R.id.tv_register_info_weight_value)
    TextView tv_register_info_weight_value;

    @BindView(R.id.tv_register_info_height_value)
    TextView tv_register_info_height_value;

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

        presenterImp = new PresenterImp(this);

        // Each ruler change rewrites its own label; appending an empty string turns the numeric
        // value into text.
        ruler_weight.setOnValueChangeListener(newValue -> {
            tv_register_info_weight_value.setText(newValue + "");
        });
        ruler_height.setOnValueChangeListener(newValue -> {
            tv_register_info_height_value.setText(newValue + "");
        });

        // The labels are read at this point, so the request carries whatever text they hold before
        // the two setValue calls below.
        getAddSportUserInfoFromService(tv_register_info_height_value.getText().toString()
                , tv_register_info_weight_value.getText().toString());

        ruler_height.setValue(165.0f, 80.0f, 250.0f, 1.0f);
        ruler_weight.setValue(55f, 20.0f, 200.0f, 0.1f);

    }


    private void getAddSportUserInfoFromService(String height, String weight) {

        // This string is both the request tag and a key; httpOnResponse switches on this tag, so
        // renaming it here means the case label must change too.
        String sportTargetKey = "addSportUserInfo";
        HashMap<String, String> params = new HashMap<>();
        // The token comes from the SPUtils store under the key "token"; the other fields are the raw
        // label strings.
        params.put("token", SPUtils.getInstance().getString("token"));
        params.put("height", height);
        params.put("weight", weight);
        presenterImp.getDataFromServiceUrl(sportTargetKey, "https://service.example/appservice/", sportTargetKey, params);
    }

    @Override
    public void httpOnResponse(String tag, String url, Object o) {

        // Dismisses only if shown, matching the guard in httpOnBefore.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }

        switch (tag) {
            case "addSportUserInfo":
                // The cast assumes the presenter delivers an AddSportUserInfoBean for this tag;
                // any other type throws ClassCastException.
                AddSportUserInfoBean sportUserInfoBean = (AddSportUserInfoBean) o;
                String message = sportUserInfoBean.getMessage();
                break;
        }
    }

    @Override
    public void httpOnBefore(String tag, String url) {

        if (!isShowingLoadingView()) {
            showLoadingView();
        }

    }

    @Override
    public void httpOnErrore(String tag, String url, Exception e) {
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterInf) {

        this.presenterImp = presenterInf;
    }

}
