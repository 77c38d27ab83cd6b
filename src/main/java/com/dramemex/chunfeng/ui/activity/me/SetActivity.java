/*
 * Settings screen that lets the user reorder, remove and restore home screen tabs, open the
 * notification and login-type screens, or log out. Tab order is stored as a JSON list of style
 * strings under "home_style". initData reads it, falling back to HomeActivity.HOME_STYLE, and
 * splits the full style set into the active tabs list and the removed delTabs list. Every drag,
 * removal or restore rewrites the preference through saveHomeStyle. Logout goes through a confirm
 * dialog before logout runs.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.MyApplication;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.TabarSettingEntity;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.LoginActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;
import com.dramemex.chunfeng.ui.adapter.TabarSettingAdapter;
import com.dramemex.chunfeng.ui.adapter.TabarSettingDelAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 设置：消息通知、登录方式、首页标签（拖动排序，左滑删除/添加，存入 "home_style"）、退出登录
 */
public class SetActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewDel)
    RecyclerView recyclerViewDel;

    /**
     * Active tabs in display order, shared with TabarSettingAdapter; delTabs holds the styles from
     * HomeActivity.HOME_STYLE that are currently hidden, shared with TabarSettingDelAdapter.
     */
    private List<TabarSettingEntity> tabs = new ArrayList<>();
    private List<String> delTabs = new ArrayList<>();
    private TabarSettingAdapter adapter;
    private TabarSettingDelAdapter delAdapter;
    private ItemTouchHelper itemTouchHelper;
    private Dialog tipDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initData() {
        tvTitle.setText("设置");
        List<String> styleList = new ArrayList<>(0);
        try {
            // Parsing into the raw ArrayList class turns a JSON string array into a list of
            // strings; any failure while reading or parsing, including a null result passed to
            // addAll, falls back to the default styles.
            styleList.addAll(new Gson().fromJson(SPUtils.getInstance().getString("home_style"), styleList.getClass()));
        } catch (Exception e) {
            styleList.addAll(HomeActivity.HOME_STYLE);// 默认样式
        }
        for (String style : styleList) {
            //"我的"含设置入口，不可删除
            tabs.add(new TabarSettingEntity("ME".equals(style) ? 1 : 2, style));
        }
        // Styles from the full set that are missing from the stored list become restorable
        // entries. Example: full set [A, B, C] and stored [C, A] give tabs C, A and delTabs B.
        for (String style : HomeActivity.HOME_STYLE) {
            if (!styleList.contains(style)) {
                delTabs.add(style);
            }
        }
        // Drag is allowed only up and down, and the swipe directions are 0, so rows can be moved
        // but never swiped away; that is why onSwiped is empty.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Swapping in tabs keeps the data in step with the row order shown during the
                // drag.
                Collections.swap(tabs, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press dragging is off, so a drag starts only when the adapter's handle
                // callback calls startDrag.
                return false;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // clearView runs when a drag ends, so the new order is saved once per drag rather
                // than on every swap.
                saveHomeStyle();
            }
        });
        // The first callback starts a drag for the given row; the second moves the tab at index i
        // into delTabs, refreshes both lists and saves.
        adapter = new TabarSettingAdapter(tabs, viewHolder -> itemTouchHelper.startDrag(viewHolder), i -> {
            delTabs.add(tabs.remove(i).getContent());
            adapter.notifyDataSetChanged();
            delAdapter.notifyDataSetChanged();
            saveHomeStyle();
        });
        delAdapter = new TabarSettingDelAdapter(R.layout.adapter_del_tabarsetting, delTabs, i -> {
            // A restored tab always gets type 2 and is appended to the end of the active list,
            // whatever type it had before.
            tabs.add(new TabarSettingEntity(2, delTabs.remove(i)));
            adapter.notifyDataSetChanged();
            delAdapter.notifyDataSetChanged();
            saveHomeStyle();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerViewDel.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewDel.setAdapter(delAdapter);
    }

    @Override
    public void initListener() {
    }

    private void saveHomeStyle() {
        List<String> styleList = new ArrayList<>();
        for (TabarSettingEntity tab : tabs) {
            styleList.add(tab.getContent());
        }
        // Written as a JSON array of style strings, the same shape initData parses back.
        SPUtils.getInstance().put("home_style", new Gson().toJson(styleList));
    }

    @OnClick({R.id.rlMsgNof, R.id.rlLogType, R.id.btLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlMsgNof:
                startActivity(new Intent(this, MsgNofActivity.class));
                break;
            case R.id.rlLogType:
                startActivity(new Intent(this, LogTypeActivity.class));
                break;
            case R.id.btLogout:
                showTipDialog();
                break;
        }
    }

    private void showTipDialog() {
        tipDialog = new Dialog(context, R.style.matchDialog);
        View tipView = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);
        ((TextView) tipView.findViewById(R.id.title)).setText(getResources().getString(R.string.app_name));
        ((TextView) tipView.findViewById(R.id.tips)).setText("确定退出登录?");
        tipView.findViewById(R.id.cancelTV).setOnClickListener(view -> tipDialog.dismiss());
        tipView.findViewById(R.id.confirmTV).setOnClickListener(view -> {
            tipDialog.dismiss();
            logout();
        });
        tipDialog.setContentView(tipView);
        tipDialog.show();
    }

    /**
     * 退出登录：断开聊天服务，清除登录状态，回到登录页
     */
    private void logout() {
        // The chat connection is shut down first, then the login flag and both tokens are cleared,
        // then MyApplication.closeApp runs, and finally the login screen is started.
        NettyClient.getInstance().shutDown();
        SPUtils.getInstance().put("isloign", false);
        SPUtils.getInstance().put("token", "");
        SPUtils.getInstance().put("socket_token", "");
        MyApplication.closeApp(this);
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
    }

    @Override
    public void httpOnBefore(String url, String tag) {
    }

    @Override
    public void httpOnResponse(String url, String tag, Object response) {
    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {
    }
}
