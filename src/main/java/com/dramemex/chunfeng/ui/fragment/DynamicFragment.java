/*
 * Shows a fixed, non-scrolling menu of four entries for the dynamic tab, launches the screen
 * behind each entry, and puts a sports shortcut in the title bar. initData sets up the list, its
 * empty view and its row spacing, fills the list and asks for server data, and initListener wires
 * the title button, pull-to-refresh and item clicks. The scan entry asks for camera permission and
 * starts the scanner for a result, and onActivityResult parses the returned JSON. An addFriend
 * code sends a qryUserInfo request, whose reply reaches httpOnResponse and opens
 * QryuserinfoActivity, while a signin code is turned into a web page URL. httpOnBefore shows the
 * loading view, and a response or an error dismisses it.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.anhx.smartrefreshlibrary.refreshlayout.SmartRefreshLayout;
import com.anhx.smartrefreshlibrary.refreshlayout.api.RefreshLayout;
import com.anhx.smartrefreshlibrary.refreshlayout.listener.OnRefreshLoadmoreListener;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ItemBean;
import com.dramemex.chunfeng.commmon.bean.QryuserinfoBean;
import com.dramemex.chunfeng.commmon.permission.PermissionHelper;
import com.dramemex.chunfeng.commmon.permission.PermissionListener;
import com.dramemex.chunfeng.commmon.permission.Permissions;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.commmon.utils.chat.Conn;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseFragment;
import com.dramemex.chunfeng.ui.activity.welcome.WelcomeWebViewActivity;
import com.dramemex.chunfeng.ui.activity.ScanerCodeActivity;
import com.dramemex.chunfeng.ui.activity.chat.QryuserinfoActivity;
import com.dramemex.chunfeng.ui.activity.dynamic.CircleActivity;
import com.dramemex.chunfeng.ui.activity.dynamic.ServiceActivity;
import com.dramemex.chunfeng.ui.activity.dynamic.SportCalendarActivity;
import com.dramemex.chunfeng.ui.activity.dynamic.SportsActivity;
import com.dramemex.chunfeng.ui.adapter.DynamicFragmentAdapter;
import com.dramemex.chunfeng.ui.weight.EmptyRecyclerView;
import com.dramemex.chunfeng.ui.weight.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnFailReloadLinstener so that, once initData registers this fragment with
 * setFailReloadListener, a reload request from BaseFragment runs getDataFromService again.
 */
public class DynamicFragment extends BaseFragment implements BaseFragment.OnFailReloadLinstener {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }
    @BindView(R.id.content)
    RelativeLayout content;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.re_im_right)
    RelativeLayout reImRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Created in initData with this fragment as its view, and replaceable through setPresenter;
     * the addFriend scan branch sends qryUserInfo through whichever instance is current at that
     * moment.
     */
    private Contract.PresenterInf presenterImp;
    /**
     * Request code handed to ScanerCodeActivity and matched again in onActivityResult; a result
     * arriving under any other code is ignored by the switch there.
     */
    private final int SCANERCODE = 0x0288;//扫描二维码
    /**
     * Backing list shared with the adapter; item click positions index straight into it, so the
     * order setData adds entries in decides which entry a tap opens.
     */
    private List<ItemBean> list = new ArrayList<>();
    private DynamicFragmentAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(context.getResources().getString(R.string.home_tab_dynamic));
        reImRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_sport_black);
        presenterImp = new PresenterImp(this);
        setFailReloadListener(this);

        // Vertical layout with vertical scrolling switched off, so the list itself never scrolls
        // vertically.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The empty view is inflated without a parent, then added to the RecyclerView's own
        // parent, filling it and centred, before EmptyRecyclerView is given it.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.contacts_empty_view, null);
        emptyView.findViewById(R.id.btAdd).setOnClickListener(v -> {
            showToast("功能开发中...");
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity= Gravity.CENTER;
        ((ViewGroup)recyclerView.getParent()).addView(emptyView,params);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLayoutManager(fullyLinearLayoutManager);
        // The row gap comes from the line dimension; SpaceItemDecoration explains why the first
        // row gets none.
        recyclerView.addItemDecoration(new DynamicFragment.SpaceItemDecoration((int) getResources().getDimensionPixelSize(R.dimen.line)));
        // The adapter must exist before setData runs, because setData ends by notifying it of the
        // new entries.
        adapter = new DynamicFragmentAdapter(R.layout.adapter_dynamic, list);
        recyclerView.setAdapter(adapter);
        setData();
        getDataFromService();
    }

    /**
     * Builds the four fixed entries in display order. Three carry an Intent for their screen,
     * while the scan entry carries only the tag SCANERCODE, which the click listener switches on
     * instead. Each entry gets its own ItemBean and Intent instance.
     */
    private void setData(){
        Intent it;
        ItemBean itemBean = new ItemBean();
        itemBean.setName("圈子");
        it= new Intent(context, CircleActivity.class);
        itemBean.setIntent(it);
        list.add(itemBean);
        itemBean = new ItemBean();
        itemBean.setName("服务");
        it= new Intent(getActivity(), ServiceActivity.class);
        itemBean.setIntent(it);
        list.add(itemBean);
        itemBean = new ItemBean();
        itemBean.setName("扫一扫");
        itemBean.setTag("SCANERCODE");
        list.add(itemBean);
        itemBean = new ItemBean();
        itemBean.setName("运动日历");
        it= new Intent(getActivity(), SportCalendarActivity.class);
        itemBean.setIntent(it);
        list.add(itemBean);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void initListener() {

        // The title-bar button always opens SportsActivity, independent of the list.
        reImRight.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), SportsActivity.class));
        });
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh is ignored while a load-more is running, and the load-more handler
                // below does the reverse, so the two are not started on top of each other.
                if (refreshlayout.isLoading()) {
                    return;
                }
                // The fetch is posted on the layout's view with the Conn.Delayed delay rather than
                // run at once.
                mRefreshLayout.getLayout().postDelayed(() -> getDataFromService(), Conn.Delayed);
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                if (refreshlayout.isRefreshing()) {
                    return;
                }
                mRefreshLayout.getLayout().postDelayed(() -> getDataFromService(), Conn.Delayed);

            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Tagged entries are dispatched by tag; untagged ones start their stored Intent, or
            // show the in-development toast when none is set.
            if (Utils.isString(list.get(position).getTag())) {
                switch (list.get(position).getTag()) {
                    case "SCANERCODE"://扫描二维码
                        // The scanner starts only from onPassed, after camera permission is
                        // granted; it is started for a result with this fragment, so the reply
                        // comes back to onActivityResult under SCANERCODE.
                        PermissionHelper.requestPermissions(getActivity(), Permissions.PERMISSIONS_CAMERA, getResources().getString(R.string.app_name) + "需要相机功能", new PermissionListener() {

                            @Override
                            public void onPassed() {
                                ScanerCodeActivity.StartActivityForResult(getActivity(), DynamicFragment.this, SCANERCODE);
                            }
                        });
                        break;
                }
            } else {
                if (list.get(position).getIntent() != null) {
                    startActivity(list.get(position).getIntent());
                } else {
                    showToast("功能开发中...");
                }
            }
        });

    }


    final void getDataFromService() {
    }


    @Override
    public void httpOnResponse(String url, String tag, Object response) {
        // Dismisses only when the loading view is shown, mirroring httpOnBefore, which shows it
        // only when hidden.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (tag) {
            case "qryUserInfo":
                try {
                    // Success needs status 00000000 and at least one record, and only the first
                    // record is passed on. A response of another type throws ClassCastException,
                    // which the catch turns into the same failure toast.
                    QryuserinfoBean datas = (QryuserinfoBean) response;
                    if (TextUtils.equals(datas.getStatus(), "00000000")) {
                        if (datas.getDataList().isEmpty()) {
                            showToast("获取用户信息失败!");
                        } else {
                            QryuserinfoActivity.StartActivity(getActivity(), datas.getDataList().get(0));
                        }

                    } else {
                        showToast("获取用户信息失败!");
                    }
                } catch (Exception e) {
                    showToast("获取用户信息失败!");
                    LogUtils.e("获取用户信息失败", e);
                }
                break;
        }
    }


    @Override
    public void httpOnBefore(String url, String tag) {
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {
        e.printStackTrace();
        // The loading view is dismissed unconditionally here, unlike in httpOnResponse.
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf prsenterImp) {
        // Replaces the presenter created in initData; later requests go through this instance.
        this.presenterImp = prsenterImp;

    }

    @Override
    public void OnFailReload() {
        getDataFromService();
    }

    /**
     * Puts a gap of mSpace pixels above every row except adapter position 0, with no side or
     * bottom offsets. With four rows and a space of 1 px, rows 1 to 3 each get 1 px on top, which
     * gives 3 px of dividers in total.
     */
    protected class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace = 0;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            outRect.right = 0;
            outRect.left = 0;
            outRect.bottom = 0;
            // getChildAdapterPosition returns NO_POSITION (-1) for a view that has no position;
            // that value takes the else branch and also gets the gap.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0;
            } else {
                outRect.top = mSpace;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is looked at.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SCANERCODE:
                // The scanner returns its text in the RESULT extra, which is parsed as a JSON
                // object with an action string and a content object.
                if (data != null && data.hasExtra("RESULT")) {
                    String result = data.getStringExtra("RESULT");
                    try {
                        JSONObject object = new JSONObject(result);
                        // optString yields an empty string for a missing action, which falls
                        // through to the unrecognised branch; getJSONObject throws JSONException
                        // for a missing content or params object, and the catch below handles it.
                        if (TextUtils.equals(object.optString("action"), "addFriend")) {
                            JSONObject ic = object.getJSONObject("content");
                            Map<String, String> parms = new HashMap<>();
                            parms.put("user_id", ic.optString("userId"));
                            // The reply arrives in httpOnResponse under the tag qryUserInfo.
                            presenterImp.getDataFromServiceUrl(null, "qryUserInfo", parms);
                        } else if (TextUtils.equals(object.optString("action"), "signin")) {
                            JSONObject ic = object.getJSONObject("content");
                            // Builds url?key=value&... from content.url and every entry of
                            // content.params, then appends user_id read from SPUtils. For url base
                            // and params {a: 1}, the builder holds base?a=1& and the result is
                            // base?a=1&user_id=<userid>; with empty params it holds base?, which
                            // does not end in &, so &user_id=... is appended straight after the
                            // question mark.
                            StringBuilder builder = new StringBuilder(ic.optString("url") + "?");
                            JSONObject cc = ic.getJSONObject("params");
                            Iterator<String> it = cc.keys();
                            while (it.hasNext()) {
                                String key = it.next();
                                String value = cc.optString(key);
                                builder.append(key);
                                builder.append("=");
                                builder.append(value);
                                builder.append("&");
                            }
                            String url = builder.toString();
                            if(url.endsWith("&")){
                                url+="user_id="+SPUtils.getInstance().getString("userid");
                            }else{
                                url+="&user_id="+SPUtils.getInstance().getString("userid");
                            }
                            LogUtils.d("扫描信息结果","url = "+url);
                            // Opens the built URL in WelcomeWebViewActivity with the title 签到 and
                            // request code 0.
                            WelcomeWebViewActivity.StartActivityForResult(getActivity(), "签到", url, 0);
                        } else {
                            showToast("无法识别扫描信息!");
                            LogUtils.e("无法识别扫描信息", "无匹配的action");
                        }
                    } catch (JSONException E) {
                        LogUtils.e("无法识别扫描信息", E);
                        showToast("无法识别扫描信息!");
                    }
                } else {
                    // Reached when the result is OK but carries no RESULT extra.
                    showToast("扫描失败!");
                }
                break;
        }
    }
}
