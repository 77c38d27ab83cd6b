/*
 * Collects a parent's details for the green channel flow and submits them to the server.
 * Relationship and political status are chosen from option lists supplied by the server. A click
 * requests the list, httpOnResponse turns it into AllBean.Mydata and opens LoopViewActivity, and
 * onActivityResult stores the picked id and label. The four free-text fields are edited in
 * InputTextActivity and written back from its MSG extra. The next-step button checks that all six
 * values are set, then cimmit posts them with the stored student and school ids, and a successful
 * submit shows a non-cancelable dialog that finishes the host activity.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.AllBean;
import com.dramemex.chunfeng.commmon.bean.GreenChannelChoiceBean;
import com.dramemex.chunfeng.commmon.bean.WelcomeBaseBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseFragment;
import com.dramemex.chunfeng.ui.activity.LoopViewActivity;
import com.dramemex.chunfeng.ui.activity.welcome.GreenChannelActivity;
import com.dramemex.chunfeng.ui.activity.welcome.InputTextActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 绿色通道家长信息
 */
public class GreenChannelParentFragment extends BaseFragment {
    /**
     * Created in initData with this fragment as its view, and replaceable through setPresenter;
     * every request below goes through it, and the answers are handled in the http callbacks.
     */
    private Contract.PresenterInf presenterImp;
    @BindView(R.id.tvParentsName)
    TextView tvParentsName;
    @BindView(R.id.tvAppellation)
    TextView tvAppellation;
    @BindView(R.id.tvOccupation)
    TextView tvOccupation;
    @BindView(R.id.tvPolitical)
    TextView tvPolitical;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.btNestStep)
    Button btNestStep;

    /**
     * Only one tip dialog is referenced at a time; showTipDialog dismisses a showing one before
     * replacing this field.
     */
    private Dialog tipDialog = null;
    /**
     * Hold the selected relationship and political status: txt_one is the id sent to the server
     * and txt_two is the label shown. Both stay null until a picker returns an id, and a null
     * value blocks submission.
     */
    private AllBean.txt_list txtAppellation = null;
    private AllBean.txt_list txtPolitical = null;
    /*************** RequestCode*******************************/
    private final int
            APPELLATION = 0x211,              //称谓选择
            POLITICAL = 0x212,                //政治面貌选择
            PARENTSNAME = 0x213,              //家长姓名填写
            OCCUPATION = 0x214,               //职业名称填写
            COMPANY = 0x215,                  //公司名称填写
            POSITION = 0x216;                 //职位填写

    @Override
    public int getLayoutId() {
        return R.layout.fragment_greenchannelparent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is built here so that it exists before any click calls
        // getDataFromServiceUrl.
        presenterImp = new PresenterImp(GreenChannelParentFragment.this);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.btNestStep, R.id.rlAppellation, R.id.rlParentsName, R.id.rlOccupation, R.id.rlPolitical, R.id.rlCompany, R.id.rlPosition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlAppellation:  //选择称谓
                // httpOnResponse switches on the type "5" to open the picker with APPELLATION, so
                // the first argument must match that case; the same value goes to the server in
                // the map.
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "5");
                presenterImp.getDataFromServiceUrl("5", "https://campus-portal.example/welcome/", "greenchannel_type", map);
                break;
            case R.id.rlParentsName:  //家长姓名填写
                // Opens the text editor with the current text as its starting value, a title, the
                // numbers 1 and 12, and PARENTSNAME, so that onActivityResult writes the result
                // back into tvParentsName.
                InputTextActivity.StartActivityForResult(this, getActivity(), tvParentsName.getText().toString(), "家长姓名", 1, 12, PARENTSNAME);
                break;
            case R.id.rlOccupation:  //职业名称填写
                InputTextActivity.StartActivityForResult(this, getActivity(), tvOccupation.getText().toString(), "职业", 1, 12, OCCUPATION);
                break;
            case R.id.rlPolitical:  //选择政治面貌
                // Works like the relationship case, but httpOnResponse matches "6" to the
                // POLITICAL request code.
                HashMap<String, String> mapPolitical = new HashMap<>();
                mapPolitical.put("type", "6");
                presenterImp.getDataFromServiceUrl("6", "https://campus-portal.example/welcome/", "greenchannel_type", mapPolitical);
                break;
            case R.id.rlCompany:   //公司名称填写
                InputTextActivity.StartActivityForResult(this, getActivity(), tvCompany.getText().toString(), "公司", 1, 12, COMPANY);
                break;
            case R.id.rlPosition:  //职位填写
                InputTextActivity.StartActivityForResult(this, getActivity(), tvPosition.getText().toString(), "职位", 1, 12, POSITION);
                break;
            case R.id.btNestStep:
                // Text fields are checked with UIHelper.hasEmpty, but relationship and political
                // status are checked by their stored selections, so a label in tvAppellation alone
                // does not pass.
                if (UIHelper.hasEmpty(tvParentsName, tvOccupation, tvCompany, tvPosition) || txtAppellation == null || txtPolitical == null) {   //如果有空值
                    showToast("请选择填写相关信息!");
                    break;
                }
                cimmit();
                break;
        }
    }

    /**
     * 提交绿色通道家长信息
     */
    private void cimmit() {
        // txtPolitical and txtAppellation are non-null here because onViewClicked checks them
        // before calling this method.
        HashMap<String, String> map = new HashMap<>();
        // The student and school ids come from the SPUtils default store, so they must be saved
        // there before this submit.
        map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        map.put("type", "1");
        map.put("political_outlook_type", txtPolitical.getTxt_one());
        map.put("relationship_type", txtAppellation.getTxt_one());
        map.put("name", tvParentsName.getText().toString());
        map.put("organization", tvCompany.getText().toString());
        map.put("occupation", tvOccupation.getText().toString());
        map.put("position", tvPosition.getText().toString());
        // The type is null because the greenchannelmember branch of httpOnResponse never reads it.
        presenterImp.getDataFromServiceUrl(null, "https://campus-portal.example/welcome/", "greenchannelmember", map);
    }

    /**
     * Action run when the tip dialog's close button is pressed.
     */
    private interface TipCallBack {
        void confirm();
    }

    @Override
    public void httpOnResponse(String type, String calsses, Object response) {
        // Dismisses the loading view only if it is showing, matching the check in httpOnBefore.
        if (isShowingLoadingView()) dismissLoadingView();
        WelcomeBaseBean baseBean;
        GreenChannelChoiceBean choiceBean;
        switch (calsses) {
            case "greenchannelmember":   //提交家长信息
                // A response of another class fails the cast and is handled like a rejected
                // submit, through the toast in the catch block.
                try {
                    baseBean = (WelcomeBaseBean) response;
                    if (baseBean.isXeach()) {
                        Utils.showToast(getActivity(), "数据提交成功!");
                        // The close action casts context to GreenChannelActivity, so this fragment
                        // must be hosted by that activity.
                        showTipDialog("您已完成绿色通道，请到缴费用缴纳剩余费用", () -> ((GreenChannelActivity) context).toFinisn());
                    } else {
                        showToast("提交失败,请重试!");
                    }
                } catch (Exception e) {
                    LogUtils.e("掌上迎新保存绿色通道提交失败", e);
                    showToast("提交失败,请重试!");
                }
                break;
            case "greenchannel_type":   //绿色通道所需的可选列表接口
                try {
                    choiceBean = (GreenChannelChoiceBean) response;
                    if (choiceBean.isXeach()) {
                        List<GreenChannelChoiceBean.ResultBean> choiceList = choiceBean.getResult();
                        AllBean.Mydata mydata = new AllBean.Mydata();

                        List<AllBean.txt_list> list = new ArrayList<>();
                        Intent intent = new Intent(getActivity(), LoopViewActivity.class);
                        Bundle bundle = new Bundle();
                        // Each result becomes one row, with type_id as a string in txt_one and
                        // content in txt_two; for example, type_id 3 gives txt_one "3".
                        for (GreenChannelChoiceBean.ResultBean result : choiceList) {
                            AllBean.txt_list txt_list = new AllBean.txt_list();
                            txt_list.setTxt_one(result.getType_id() + "");
                            txt_list.setTxt_two(result.getContent());
                            list.add(txt_list);
                        }
                        mydata.setTxt_list(list);

                        // Only "5" and "6" open the picker; any other type builds the list and
                        // then drops it.
                        switch (type) {
                            case "5"://称谓选择
                                bundle.putSerializable(LoopViewActivity.DATA, mydata);
                                bundle.putSerializable(LoopViewActivity.ISLOOP, false);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, APPELLATION);
                                break;
                            case "6"://政治面貌
                                bundle.putSerializable(LoopViewActivity.DATA, mydata);
                                bundle.putSerializable(LoopViewActivity.ISLOOP, false);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, POLITICAL);
                                break;
                        }
                    } else {
                        showToast("数据获取失败,请重试!");
                    }
                } catch (Exception e) {
                    LogUtils.e("获取绿色通道可选列表获取失败", e);
                    showToast("数据获取失败,请重试!");
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String type, String calsses) {
        // Shows the loading view only if it is not already showing, so overlapping requests do not
        // stack spinners.
        if (!isShowingLoadingView()) showLoadingView();
    }

    @Override
    public void httpOnErrore(String type, String calsses, Exception e) {
        e.printStackTrace();
        // On error the loading view is dismissed without checking whether it is showing.
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        presenterImp = presenter;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen leaves the earlier values unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        // The request codes 0x211 to 0x216 are distinct, so each result reaches exactly one case.
        // The pickers return id and info extras, and the text editor returns MSG.
        switch (requestCode) {
            case APPELLATION:
                // Without an id extra, the earlier selection is kept and a toast is shown.
                if (data.hasExtra("id")) {
                    txtAppellation = new AllBean.txt_list();
                    txtAppellation.setTxt_one(data.getStringExtra("id"));
                    txtAppellation.setTxt_two(data.getStringExtra("info"));
                    tvAppellation.setText(txtAppellation.getTxt_two());
                } else {
                    showToast("选择失败");
                }
                break;
            case POLITICAL:
                if (data.hasExtra("id")) {
                    txtPolitical = new AllBean.txt_list();
                    txtPolitical.setTxt_one(data.getStringExtra("id"));
                    txtPolitical.setTxt_two(data.getStringExtra("info"));
                    tvPolitical.setText(txtPolitical.getTxt_two());
                } else {
                    showToast("选择失败");
                }
                break;
            case PARENTSNAME:
                // MSG is shown as returned; emptiness is checked only when the next-step button is
                // pressed.
                tvParentsName.setText(data.getStringExtra("MSG"));
                break;
            case OCCUPATION:
                tvOccupation.setText(data.getStringExtra("MSG"));
                break;
            case COMPANY:
                tvCompany.setText(data.getStringExtra("MSG"));
                break;
            case POSITION:
                tvPosition.setText(data.getStringExtra("MSG"));
                break;
        }
    }

    /**
     * Builds a new dialog from selectnum_dialog_layout on every call, using the dialog theme
     * my_dialog.
     */
    private void showTipDialog(String tipStr, TipCallBack tipCallBack) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new Dialog(context, R.style.my_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.selectnum_dialog_layout, null);
        TextView tips = (TextView) view.findViewById(R.id.tips);
        tips.setText(tipStr);
        // The callback runs before dismiss, so on a successful submit the host is told to finish
        // while the dialog is still showing.
        view.findViewById(R.id.close).setOnClickListener(v -> {
            tipCallBack.confirm();
            tipDialog.dismiss();
        });
        // Because the dialog is non-cancelable, the back key and outside taps cannot close it, and
        // the close button is the only way to run the callback.
        tipDialog.setCancelable(false);
        tipDialog.setContentView(view);
        tipDialog.show();
    }
}
