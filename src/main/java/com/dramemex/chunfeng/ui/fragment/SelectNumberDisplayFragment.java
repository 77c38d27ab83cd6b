/*
 * Shows the phone number the student has already chosen, with name, ID number and delivery type,
 * loaded from the welcome service by student and school id, and lets the user finish through
 * SelectNumberActivity. One request, selectPhoneInfo, is sent on start and again through
 * OnFailReload. Its reply is a SelectNumberDisplayBean that fills the text views. Any failure,
 * whether a false flag, an unreadable reply or a network error, puts the failed view over the
 * content layout, and a successful reply removes it.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.SelectNumberDisplayBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseFragment;
import com.dramemex.chunfeng.ui.activity.welcome.SelectNumberActivity;

import java.util.HashMap;

/**
 * 选号码
 */

public class SelectNumberDisplayFragment extends BaseFragment implements BaseFragment.OnFailReloadLinstener {

    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvAdress)
    TextView tvAdress;
    @BindView(R.id.rlAdress)
    RelativeLayout rlAdress;
    @BindView(R.id.btFinish)
    Button btFinish;

    private Contract.PresenterInf presenterImp;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_selectnumberdisplay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenterImp = new PresenterImp(this);
        // Registers this fragment as the reload listener so its OnFailReload, which repeats the
        // request, can be called.
        setFailReloadListener(this);
        getDataFromService();
    }

    /**
     * 获取已选号码信息
     */
    private void getDataFromService() {
        HashMap<String, String> map = new HashMap<>();
        // Both ids come from SPUtils under the welcome_ keys; the reply is handled as
        // selectPhoneInfo.
        map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        presenterImp.getDataFromServiceUrl(null, "http://school-api.example/welcome/", "selectPhoneInfo", map);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.btFinish)
    public void OnClick(View view){
        // Finishes through the host, which is cast to SelectNumberActivity, passing false to
        // toFinisn.
        if(view.getId() == R.id.btFinish){
            ((SelectNumberActivity) context).toFinisn(false);
        }
    }

    @Override
    public void httpOnResponse(String url, String event_name, Object event) {
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (event_name) {
            case "selectPhoneInfo":
                // Removed first so a reload that succeeds clears an earlier failure; it is added
                // back below on any failure.
                removeFailedView(content);
                try {
                    // The event is cast to the bean; any other type throws and lands in the catch.
                    SelectNumberDisplayBean selectNumberDisplayBean = (SelectNumberDisplayBean) event;
                    if (selectNumberDisplayBean.isXeach()) {
                        SelectNumberDisplayBean.ResultBean resultBean = selectNumberDisplayBean.getResult();
                        tvPhone.setText(Utils.isEmpry(resultBean.getPhone()));
                        tvName.setText(Utils.isEmpry(resultBean.getUsername()));
                        tvIdCard.setText(Utils.isEmpry(resultBean.getId_number()));
                        // Type 1 means mail to home and shows the address as province, city, area
                        // and detail joined with no separator. Any other type means collect at
                        // school.
                        if (resultBean.getType() == 1) {
                            tvType.setText("邮寄到家");
                            rlAdress.setVisibility(View.VISIBLE);
                            tvAdress.setText(new StringBuilder()
                                    .append(Utils.isEmpry(resultBean.getProvince()))
                                    .append(Utils.isEmpry(resultBean.getCity()))
                                    .append(Utils.isEmpry(resultBean.getArea()))
                                    .append(Utils.isEmpry(resultBean.getAddress_detail()))
                                    .toString());
                        } else {
                            // INVISIBLE rather than GONE keeps the address row's space in the
                            // layout.
                            rlAdress.setVisibility(View.INVISIBLE);
                            tvType.setText("到校领取");
                        }
                    } else {
                        showToast("信息获取失败!");
                        addFailedView(content);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG,"掌上迎新选号码信息获取失败",e);
                    showToast("信息获取失败!");
                    addFailedView(content);
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String url, String event_name) {
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String url, String event_name, Exception ex) {
        ex.printStackTrace();
        dismissLoadingView();
        // Only the selectPhoneInfo request gets the failed view, while the toast is shown for
        // every event.
        switch (event_name) {
            case "selectPhoneInfo":
                addFailedView(content);
                break;
        }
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
