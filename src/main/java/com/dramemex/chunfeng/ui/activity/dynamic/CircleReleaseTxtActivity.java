/*
 * Lets the user write a text-only circle post, optionally tag contacts to remind, and send it
 * through the presenter. initData sets up a five-column grid that shows choiceList. Tapping the
 * mention row opens contact selection, and onActivityResult replaces choiceList with the contacts
 * that come back. The publish button checks the text, hides the keyboard, builds the request map
 * and calls the presenter with tag "circleMsg". The httpOn callbacks show and hide the loading
 * view, and on success the activity sets RESULT_OK and finishes. Leaving with unsaved text first
 * asks for confirmation in a dialog.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.BaseBean;
import com.dramemex.chunfeng.commmon.bean.ContactBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.chat.SelectContactsActivity;
import com.dramemex.chunfeng.ui.adapter.SelectContactsHeadAdapter;
import com.dramemex.chunfeng.ui.weight.FullyGridLayoutManager;
import com.dramemex.chunfeng.ui.weight.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文本发布
 */

public class CircleReleaseTxtActivity extends BaseActivity {

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.re_tv_right)
    RelativeLayout reTvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Built in initData and replaceable through setPresenter; the publish click reads whichever
     * instance is current.
     */
    private Contract.PresenterInf presenterImp;

    /**
     * The caller gets RESULT_OK under its requestCode only after a successful publish.
     */
    public static void StartActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CircleReleaseTxtActivity.class), requestCode);
    }

    /**
     * The adapter is given this same list instance, so every change here must be followed by
     * notifyDataSetChanged to show up in the grid.
     */
    private List<ContactBean> choiceList = new ArrayList<>();
    private SelectContactsHeadAdapter selectContactsHeadAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circlerelease_txt;
    }

    @Override
    public void initData() {
        presenterImp = new PresenterImp(this);
        // Vertical scrolling is turned off, so the head grid never scrolls by itself.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, getResources().getDimensionPixelSize(R.dimen.spacing_3dp), true));
        // Shares choiceList by reference, so it always displays the current selection.
        selectContactsHeadAdapter = new SelectContactsHeadAdapter(R.layout.adapter_selectcontactshead, choiceList);
        recyclerView.setAdapter(selectContactsHeadAdapter);

    }

    @Override
    public void initListener() {
        reTvRight.setOnClickListener(view -> {
            // TextUtils.isEmpty checks only length, so whitespace-only text still passes and gets
            // published.
            if (TextUtils.isEmpty(etContent.getText())){
                showToast("请填写发表内容!");
                return;
            }

            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(),0);
            // The images and thumpic fields are always sent empty, and the other fixed values are
            // sent exactly as written.
            Map<String, String> param = new HashMap<>();
            param.put("user_id", SPUtils.getInstance().getString("userid"));
            param.put("token", SPUtils.getInstance().getString("token"));
            param.put("op_code", "0");
            param.put("type", "0");
            param.put("text", etContent.getText().toString());
            param.put("images", "");
            param.put("thumpic", "");
            param.put("circle_id", "0");
            // remind_user_list is omitted when nothing is selected; contacts with ids 3 and 7
            // become the JSON string "[3,7]".
            if (!choiceList.isEmpty()) {
                int[] remindList = new int[choiceList.size()];
                for (int index = 0, max = choiceList.size(); index < max; index++) {
                    remindList[index] = (choiceList.get(index).getId());
                }
                param.put("remind_user_list", new Gson().toJson(remindList));
            }
            // The tag "circleMsg" is what httpOnResponse switches on to handle this reply.
            presenterImp.getDataFromServiceUrl(null, "circleMsg", param);
        });
    }

    @OnClick(R.id.rl_mention)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mention:
                // Passes the current selection and CHOICE_DATA; the chosen contacts come back
                // through onActivityResult.
                SelectContactsActivity.StartActivityForResult(this, choiceList, 10, CHOICE_DATA);
                break;
        }
    }

    @Override
    public void httpOnResponse(String url, String requestCode, Object object) {
        // Hides the loading view that httpOnBefore showed.
        if(isShowingLoadingView()){
            dismissLoadingView();
        }
        switch (requestCode) {
            case "circleMsg":
                try {
                    // A failed cast or a null status throws into the catch below, which shows the
                    // retry toast instead of crashing.
                    BaseBean bean = (BaseBean) object;
                    if (bean.getStatus().equals("00000000")) {
                        Utils.showToast(CircleReleaseTxtActivity.this,"发布成功!");
                        CircleReleaseTxtActivity.this.setResult(RESULT_OK);
                        finish();
                    } else {
                        // Any other status shows the server-supplied status_name.
                        showToast(bean.getStatus_name());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "发布失败",e);
                    showToast("发布失败,请重试!");
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String url, String requestCode) {
        if(!isShowingLoadingView()){
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String url, String requestCode, Exception error) {
        error.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        this.presenterImp = presenter;
    }

    /**
     * The title-bar back follows the same rule as the hardware back key in onKeyDown.
     */
    @Override
    public void back(View v) {
        if (!TextUtils.isEmpty(etContent.getText())){
            showTipDialog("退出编辑", "退出编辑后将不保存数据!", this::finish);
        }else{
            finish();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open until the dialog's confirm
        // calls finish.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(etContent.getText())){
                showTipDialog("退出编辑", "退出编辑后将不保存数据!", this::finish);
                return true;
            }else{
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Because it is final with a constant initializer, it is a compile-time constant, which the
     * switch case in onActivityResult needs.
     */
    public final int CHOICE_DATA = 0x88;
    private Dialog tipDialog = null;

    /**
     * Each call builds a new Dialog and overwrites tipDialog; confirm runs the callback before it
     * dismisses the dialog.
     */
    private void showTipDialog(String title, String status, TipCallBack backImp) {
        tipDialog = new Dialog(context, R.style.matchDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.tips)).setText(status);
        view.findViewById(R.id.cancelTV).setOnClickListener(view1 -> tipDialog.dismiss());
        view.findViewById(R.id.confirmTV).setOnClickListener(view1 -> {
            backImp.confirm();
            tipDialog.dismiss();
        });
        tipDialog.setContentView(view);
        tipDialog.show();
    }


    private interface TipCallBack {
        void confirm();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection returns early and leaves the previous choiceList untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOICE_DATA:
                // Replaces the list instead of merging, so contacts deselected on the other screen
                // disappear here.
                if (data != null && data.hasExtra(SelectContactsActivity.SELECT)) {
                    choiceList.clear();
                    choiceList.addAll((List<ContactBean>) data.getSerializableExtra(SelectContactsActivity.SELECT));
                    selectContactsHeadAdapter.notifyDataSetChanged();
                } else {
                    showToast("选择失败!");
                }
                break;
        }
    }
}
