/*
 * Shows one payment item's title and explanation, lets the user pick 是 or 否 in LoopViewActivity,
 * and returns an amount with the item's position. A caller starts it through
 * StartActivityForResult with a map stored under DATA. initData reads that map and starts with 是
 * selected, so choiceAmount equals amount. Tapping rl_type opens the picker under request code
 * CHOICE, and onActivityResult sets choiceAmount to amount or to 0. Tapping re_tv_right returns
 * choiceAmount and position with RESULT_OK.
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

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.AllBean;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.LoopViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 缴费信息说明
 */
public class OnLinePaymentExplainActivity extends BaseActivity {
    /**
     * Request code for the picker; onActivityResult only handles results that carry this code.
     */
    private final int CHOICE = 18;
    /**
     * Bundle key for the caller's map; StartActivityForResult writes it and initData reads it.
     */
    private static String DATA = "DATA";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tipTitle)
    TextView tipTitle;
    @BindView(R.id.tipContent)
    TextView tipContent;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.re_tv_right)
    RelativeLayout reTvRight;
    /**
     * Stays -1 until initData reads the caller's position, which is sent back unchanged.
     */
    private int position = -1 ;
    private int amount = 0;
    /**
     * Value that is returned: equal to amount when 是 is chosen, 0 when 否 is chosen.
     */
    private int choiceAmount = 0;
    /**
     * The map must hold "title", "position", "amount" and "explain". Position and amount go
     * through String.valueOf and then Integer.valueOf, so 300 or "300" both give 300. A missing
     * key becomes "null" and throws NumberFormatException.
     */
    public static void StartActivityForResult(Activity activity,HashMap<String,Object> map,int  requestCode){
        Intent intent = new Intent();
        intent.setClass(activity,OnLinePaymentExplainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA,map);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }
    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        tvTitle.setText("缴费信息说明");
        // The 完成 button on the right is the only path that sets a result.
        reTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
        amount = 0;
        tvType.setText("是");
        // Without DATA the screen shows a toast and closes without setting a result.
        if (getIntent().hasExtra(DATA)){
            HashMap<String,Object> map = (HashMap<String,Object>) getIntent().getSerializableExtra(DATA);
            tvTitle.setText(String.valueOf(map.get("title")));
            position = Integer.valueOf(String.valueOf(map.get("position")));
            amount = Integer.valueOf(String.valueOf(map.get("amount")));
            // 是 is preselected, so finishing without opening the picker returns the full amount.
            choiceAmount = amount;
            tipTitle.setText(String.valueOf(map.get("title")+"说明："));
            tipContent.setText(String.valueOf(map.get("explain")));
        }else{
            Utils.showToast(OnLinePaymentExplainActivity.this,"参数错误!");
            finish();
        }
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onlinepaymentexplain;
    }

    @Override
    public void httpOnBefore(String url, String tag) { }

    @Override
    public void httpOnResponse(String url, String tag, Object response) { }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) { }


    @OnClick({R.id.rl_type, R.id.re_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_type:
                setRelationship();
                break;
            // For example, amount 300 with 否 chosen returns amount 0 and the original position.
            case R.id.re_tv_right:
                Intent intent = new Intent();
                intent.putExtra("amount",choiceAmount);
                intent.putExtra("position",position);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }
    /**
     * Builds two options, id "1" for 是 and id "2" for 否. onActivityResult maps these ids back to
     * amounts, so both places must change together. ISLOOP is passed as false.
     */
    public void setRelationship() {
        AllBean.Mydata mydata = new AllBean.Mydata();
        List<AllBean.txt_list> txt_lists = new ArrayList<>();
        AllBean.txt_list txt_list = new AllBean.txt_list();
        txt_list.setTxt_one("1");
        txt_list.setTxt_two("是");
        txt_lists.add(txt_list);
        AllBean.txt_list txt_list2 = new AllBean.txt_list();
        txt_list2.setTxt_one("2");
        txt_list2.setTxt_two("否");
        txt_lists.add(txt_list2);
        mydata.setTxt_list(txt_lists);

        Intent intent = new Intent(OnLinePaymentExplainActivity.this, LoopViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LoopViewActivity.DATA, mydata);
        intent.putExtra(LoopViewActivity.ISLOOP, false);
        intent.putExtras(bundle);
        startActivityForResult(intent, CHOICE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the selection as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOICE) {
                switch (data.getStringExtra("id")) {
                    case "1":
                        // "1" restores the caller's amount and "2" below zeroes it. Both show the
                        // picker's "info" text.
                        choiceAmount = amount;
                        tvType.setText(data.getStringExtra("info"));
                        break;
                    case "2":
                        choiceAmount = 0;
                        tvType.setText(data.getStringExtra("info"));
                        break;
                }

            }
        }
    }
}
