/*
 * Shows a picker wheel, anchored at the bottom, of text options passed in by the caller, and
 * returns the chosen one. initData reads an AllBean.Mydata from the DATA extra and fills the wheel
 * with each entry's txt_two. Looping is on unless ISLOOP says otherwise. The selection listener
 * stores the wheel index in position. Pressing complete returns that entry's txt_one under "id"
 * and txt_two under "info", echoes the caller's POSITION extra, and finishes with RESULT_OK.
 */
package com.dramemex.chunfeng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.AllBean;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.weight.loopview.LoopView;
import com.dramemex.chunfeng.ui.weight.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LoopViewActivity extends BaseActivity {

    @BindView(R.id.loopView)
    LoopView loopView;
    @BindView(R.id.complete)
    TextView complete;
    private List<AllBean.txt_list> list = new ArrayList<>();
    public AllBean.Mydata mydata = null;
    /**
     * This stays 0 until the wheel reports a selection, so confirming without scrolling returns
     * the first entry.
     */
    private int position = 0;
    public static String DATA = "DATA";
    public static String POSITION = "POSITION";
    public static String ISLOOP = "ISLOOP";
    public static final String ID = "id";
    public static final String INFO = "info";
    private boolean isLoop=true;
    @Override
    public void httpOnResponse(String httpUrl, String Result_Key, Object o) {
    }

    @Override
    public void httpOnErrore(String httpUrl, String Info, Exception e) {
    }

    @Override
    public void httpOnBefore(String httpUrl, String isclose) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, content height and bottom gravity make the window sit at the bottom of the
        // screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loopview;
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public void initData() {
        // finish() does not return from this method, so without DATA the code below still runs,
        // setting an empty list on the wheel.
        if (getIntent().hasExtra(DATA)){
            mydata = (AllBean.Mydata)getIntent().getSerializableExtra(DATA);
            list.addAll(mydata.getTxt_list());
        }else {
            Utils.showToast(LoopViewActivity.this, "参数错误!");
            finish();
        }
        // If ISLOOP is absent, isLoop keeps its default of true.
        if (getIntent().hasExtra(ISLOOP)) {
            isLoop = getIntent().getBooleanExtra(ISLOOP,true);
        }
        // The wheel gets only the txt_two texts, in list order, so a wheel index maps directly to
        // the entry in list.
        ArrayList<String> list2=new ArrayList<String>();
        for (AllBean.txt_list as:list){
            list2.add(as.getTxt_two());
        }
        loopView.setItems(list2,isLoop);
        loopView.setInitPosition(0);
    }

    @Override
    public void initListener() {
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position = index;
            }
        });
    }

    @OnClick(R.id.complete)
    public void onViewClicked() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The entry at the selected index supplies both returned strings. With position 2,
        // list.get(2) gives the id and the info.
        bundle.putString(ID, list.get(position).getTxt_one());
        bundle.putString(INFO, list.get(position).getTxt_two());
        // The caller's POSITION extra is passed back unchanged, or 0 if none was given.
        bundle.putInt("POSITION",getIntent().getIntExtra(POSITION, 0));
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
