/*
 * Lets the user pick one phone number from a two-column grid filled from the welcome service,
 * either the default list for the stored school id or a keyword search, and hands the chosen
 * number to SelectNumberActivity. Both requests go through the presenter, which calls back
 * httpOnBefore, then httpOnResponse or httpOnErrore. The two response events share one parser that
 * refills list. That list is shared by reference with the adapter, so every change to it is
 * followed by notifyDataSetChanged. Item clicks keep at most one entry marked as chosen, and the
 * next-step button reads that mark.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.SelectNumberChoiceBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseFragment;
import com.dramemex.chunfeng.ui.activity.welcome.SelectNumberActivity;
import com.dramemex.chunfeng.ui.adapter.SelectNumberChoiceAdapter;
import com.dramemex.chunfeng.ui.weight.FullyGridLayoutManager;
import com.dramemex.chunfeng.ui.weight.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选号码
 */

public class SelectNumberChoiceFragment extends BaseFragment {


    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btRefresh)
    TextView btRefresh;
    @BindView(R.id.btNestStep)
    Button btNestStep;

    /**
     * Created in initData and replaceable through setPresenter; every request in this fragment
     * goes through it.
     */
    private Contract.PresenterInf presenterImp;
    /**
     * Backing data for the adapter, passed by reference in initData and refilled in place, so the
     * adapter keeps seeing the same list.
     */
    private List<SelectNumberChoiceBean.Result> list = new ArrayList<>(0);
    private SelectNumberChoiceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_selectnumberchoice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenterImp = new PresenterImp(this);
        // Two columns, vertical, with vertical scrolling turned off in this layout manager, so the
        // grid does not scroll on its own.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.line), true));
        recyclerView.setHasFixedSize(true);
        adapter = new SelectNumberChoiceAdapter(R.layout.adapter_selectnumberchoice, list);
        recyclerView.setAdapter(adapter);

        // Runs after the adapter is attached, so the first response has somewhere to show.
        getDataFromService();
    }

    /**
     * 获取可选号码
     */
    private void getDataFromService() {
        // Sends only the school id stored in SPUtils under welcome_schoolid; the reply comes back
        // as the phoneList event.
        HashMap<String, String> map = new HashMap<>();
        map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        presenterImp.getDataFromServiceUrl(null, "http://school-api.example/welcome/", "phoneList", map);
    }

    @OnClick({R.id.content, R.id.bt_search, R.id.btNestStep, R.id.btRefresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.content:
                // A tap on the content area only hides the soft keyboard opened by the key field.
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(etKey.getWindowToken(), 0);
                break;
            case R.id.bt_search:
                toSearch();
                break;
            case R.id.btRefresh:
                getDataFromService();
                break;
            case R.id.btNestStep:
                // Takes the first entry marked as chosen, which the item click listener keeps to
                // at most one. With nothing chosen the string stays empty and the toast asks for a
                // selection.
                String selectNum = "";
                for (SelectNumberChoiceBean.Result result : list) {
                    if (result.isChoice()) {
                        selectNum = result.getNum();
                        break;
                    }
                }
                // The host is cast to SelectNumberActivity and gets step 2 with the chosen number.
                if (Utils.isString(selectNum)) {
                    ((SelectNumberActivity) context).toNextStep(2, selectNum);
                } else {
                    showToast("请先选择电话号码!");
                }
                break;
        }
    }

    @Override
    public void initListener() {

        // The keyboard's search action runs the same search as the search button; other actions
        // return false so default handling goes on.
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    toSearch();
                    return true;
                }
                return false;
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Marks only the clicked position and clears the rest; clicking position 3 of 6 leaves
            // index 3 alone chosen. All items are then redrawn.
            int num = list.size();
            for (int i = 0; i < num; i++) {
                list.get(i).setChoice(i == position);
            }
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * 查询电话号码
     */
    private void toSearch() {
        // Checks the key before any request: an empty key or "13" gives a toast, while "138" is
        // sent with the school id.
        if (TextUtils.isEmpty(etKey.getText())) {
            showToast("请输入关键字!");
        } else if (etKey.getText().length() < 3) {
            showToast("请输入至少三位数的关键字!");
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(etKey.getWindowToken(), 0);
            HashMap<String, String> map = new HashMap<>();
            map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
            map.put("key", etKey.getText().toString());
            // The reply arrives as searchPhone and is parsed by the same branch as phoneList,
            // replacing the shown list.
            presenterImp.getDataFromServiceUrl(null, "http://school-api.example/welcome/", "searchPhone", map);
        }
    }

    @Override
    public void httpOnResponse(String url, String event_name, Object event) {
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (event_name) {
            case "phoneList":
            case "searchPhone":
                try {
                    // The event is cast to an OkHttp ResponseBody, whose string() consumes the
                    // body. A wrong type or malformed JSON throws into the catch below.
                    ResponseBody responseBody = (ResponseBody) event;
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // optBoolean gives false when xeach is missing, which leads to the failure
                    // toast and leaves the list as it was.
                    if (jsonObject.optBoolean("xeach")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // Every new entry starts unchosen, so a previous pick is lost on each
                        // refresh or search.
                        list.clear();
                        int num = jsonArray.length();
                        for (int i = 0; i < num; i++) {
                            SelectNumberChoiceBean.Result result = new SelectNumberChoiceBean.Result();
                            result.setChoice(false);
                            result.setNum(jsonArray.getString(i));
                            list.add(result);
                            // The check runs after adding, so the loop stops once index 11 is in:
                            // 20 results give 12 entries, 5 results give 5.
                            if (i > 10)
                                break;
                        }
                        adapter.notifyDataSetChanged();
                    }  else {
                        showToast("数据获取失败,请重试!");
                    }
                } catch (Exception e) {
                    LogUtils.e("掌上迎新手机号搜索获取失败",e);
                    showToast("数据获取失败,请重试!");
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String url, String event_name) {
        // Shows the loading view only if none is up, so back-to-back requests do not stack it.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String url, String event_name, Exception ex) {
        // A network error for either event ends loading and shows one retry toast, and the list
        // keeps its previous contents.
        ex.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterInf) {
        this.presenterImp = presenterInf;
    }
}
