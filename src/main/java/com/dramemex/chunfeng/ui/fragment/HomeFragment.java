/*
 * Shows the home screen: a two-column grid of school news, a vertical list of popular news and a
 * four-column grid of service entries, each shown by an adapter over a list this fragment owns.
 * initData builds the lists and sends three requests through the presenter. httpOnResponse then
 * sorts each result by method name and tag and refills the matching list in place. httpOnBefore
 * and httpOnErrore manage the loading spinner and the failure view, and a failure reload sends the
 * same three requests again. Tapping the service entry named "掌上迎新" starts a token login, and its
 * result stores flags in SPUtils and then opens WelcomeHomeActivity.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.EnterTokenBean;
import com.dramemex.chunfeng.commmon.bean.HomeNewsBean;
import com.dramemex.chunfeng.commmon.bean.SerivcesBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseFragment;
import com.dramemex.chunfeng.ui.ForResultNestedCompatFragment;
import com.dramemex.chunfeng.ui.activity.home.NewsDetailsActivity;
import com.dramemex.chunfeng.ui.activity.welcome.WelcomeHomeActivity;
import com.dramemex.chunfeng.ui.adapter.ExtendHeadAdapter;
import com.dramemex.chunfeng.ui.adapter.HomeNewsAdapter;
import com.dramemex.chunfeng.ui.weight.FullyGridLayoutManager;
import com.dramemex.chunfeng.ui.weight.FullyLinearLayoutManager;
import com.dramemex.chunfeng.ui.weight.GridSpacingItemDecoration;
import com.dramemex.chunfeng.ui.weight.SmartScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */

public class HomeFragment extends ForResultNestedCompatFragment implements BaseFragment.OnFailReloadLinstener {

    //学校动态
    private HomeNewsAdapter schoolAdapter;

    //热门校园
    private HomeNewsAdapter hotAdapter;

    /**
     * Built in initData with this fragment as its callback target, and replaceable through
     * setPresenter; every request in this class goes through it.
     */
    private Contract.PresenterInf presenterImp;

    //请求码：返回后刷新控制信息
    private final int REFRESH_SERVICE = 35;

    @BindView(R.id.content)
    RelativeLayout content;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.scrollView)
    SmartScrollView scrollView;

    @BindView(R.id.recyclerViewSchool)
    RecyclerView recyclerViewSchool;

    @BindView(R.id.recyclerViewHot)
    RecyclerView recyclerViewHot;

    @BindView(R.id.recyclerViewService)
    RecyclerView recyclerViewService;

    private ExtendHeadAdapter extendHeadAdapterNew;
    /**
     * The adapter is given this same list object, so it is only cleared and refilled, never
     * reassigned, and click positions index straight into it.
     */
    private List<SerivcesBean.DataList> extendDatas = new ArrayList<>();

    //学校新闻
    private List<HomeNewsBean.DataList> schoolList = new ArrayList<>();

    //热门新闻
    private List<HomeNewsBean.DataList> hotList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(context.getResources().getString(R.string.home_tab_home));
        // Must run before getDataFromService and before initListener's click handlers can fire,
        // because both call methods on this presenter.
        presenterImp = new PresenterImp(this);
        setFailReloadListener(this);

        //学校动态初始化
        schoolAdapter = new HomeNewsAdapter(R.layout.adapter_home_schoolnews, schoolList);
        // Stable ids are turned on for the school grid only; the hot-news and service adapters
        // keep the default.
        schoolAdapter.setHasStableIds(true);
        // Vertical scrolling is turned off so the enclosing SmartScrollView scrolls the whole page
        // and this grid lays out at full height.
        recyclerViewSchool.setLayoutManager(new FullyGridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The span count of 2 must match the layout manager's 2 columns, or the spacing is worked
        // out for the wrong columns.
        recyclerViewSchool.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.item_edge), true));
        recyclerViewSchool.setHasFixedSize(true);
        recyclerViewSchool.setAdapter(schoolAdapter);

        //热门校园初始化
        hotAdapter = new HomeNewsAdapter(R.layout.adapter_home_hotnews, hotList);
        recyclerViewHot.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewHot.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.item_edge)));
        recyclerViewHot.setAdapter(hotAdapter);

        //服务（控制信息）初始化
        extendHeadAdapterNew = new ExtendHeadAdapter(R.layout.adapter_extendhead, extendDatas);
        // Four columns, with scrolling left on, unlike the two news lists.
        recyclerViewService.setLayoutManager(new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        recyclerViewService.setAdapter(extendHeadAdapterNew);

        // Sent only after all three adapters are attached, because the responses write straight
        // into their lists and notify them.
        getDataFromService();
    }

    /**
     * Sends three separate requests. Each response is routed by its method name and tag, so the
     * order in which they come back does not decide which list is filled.
     */
    private void getDataFromService() {

        //控制逻辑
        {
            HashMap<String,String> params = new HashMap<>();
            params.put("user_id", SPUtils.getInstance().getString("userid"));
            params.put("token", SPUtils.getInstance().getString("token"));
            params.put("op_code", "0000");
            params.put("type", "1");
            // The tag is null because the qryControl branch of httpOnResponse ignores the tag.
            presenterImp.getDataFromServiceUrl(null, "qryControl", params);
        }

        //获取校园新闻
        {
            HashMap<String,String> params = new HashMap<>();
            params.put("type", "0");
            params.put("pageNum", "1");
            // Tag "0" sends this response to schoolList; only page 1 is ever asked for.
            presenterImp.getDataFromServiceUrl("0", "qryNewsList", params);
        }

        //获取热门新闻
        {
            HashMap<String,String> params = new HashMap<>();
            params.put("type", "1");
            params.put("pageNum", "1");
            // The method name is the same as the school request, so tag "1" is what routes this
            // response to hotList.
            presenterImp.getDataFromServiceUrl("1", "qryNewsList", params);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void initListener() {
        //学校动态跳转
        schoolAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes schoolList directly, which matches because the adapter was
            // built on this same list.
            NewsDetailsActivity.StartActivity(HomeFragment.this.getActivity(), schoolList.get(position).getNews_id());
        });
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsDetailsActivity.StartActivity(HomeFragment.this.getActivity(), hotList.get(position).getNews_id());
        });
        //掌上迎新：先用token登录迎新
        extendHeadAdapterNew.setOnItemClickListener((adapter, view, position) -> {
            // Only the entry whose control_name equals "掌上迎新" does anything when tapped; all other
            // service entries are ignored.
            if (TextUtils.equals(extendDatas.get(position).getControl_name(), "掌上迎新")) {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", SPUtils.getInstance().getString("token"));
                // Uses the overload that takes its own base address. The reply comes back under
                // the method "userLoginByToken", and httpOnBefore skips the spinner for it.
                presenterImp.getDataFromServiceUrl(null, "http://welcome.example/welcome/", "userLoginByToken", params);
            }
        });
    }

    @OnClick({R.id.schoolCheckMore, R.id.hotCheckMore})
    public void onClick(View view) {

        // Both "more" buttons only show the same placeholder toast.
        switch (view.getId()) {
            case R.id.schoolCheckMore:
                showToast("功能开发中...");
                break;
            case R.id.hotCheckMore:
                showToast("功能开发中...");
                break;

        }

    }

    @Override
    public void httpOnResponse(String tag, String method, Object response) {
        // Runs for every method, so the spinner started for a news request is also closed by a
        // qryControl reply.
        if (isShowingLoadingView()) dismissLoadingView();
        switch (method) {
            case "qryNewsList":
                // The failure view is removed before parsing, so a good reply after an earlier
                // failure clears it; a parse failure below puts it back.
                removeFailedView(content);
                try {
                    HomeNewsBean newsBean = (HomeNewsBean) response;
                    // On a matching status, the tag picks the list to replace. For example, tag
                    // "1" clears hotList, copies the new items in and refreshes hotAdapter. Any
                    // other tag is ignored, and any other status shows the server's status_name.
                    if (newsBean.getStatus().equals("00000000")) {
                        switch (tag) {
                            case "0":
                                schoolList.clear();
                                schoolList.addAll(newsBean.getDataList());
                                schoolAdapter.notifyDataSetChanged();
                                break;
                            case "1":
                                hotList.clear();
                                hotList.addAll(newsBean.getDataList());
                                hotAdapter.notifyDataSetChanged();
                                break;
                        }
                    } else {
                        showToast(newsBean.getStatus_name());
                    }
                } catch (Exception e) {
                    // A reply of another type, or a null status or list, ends up here and shows
                    // both a toast and the failure view.
                    LogUtils.e(TAG, "获取新闻数据失败", e);
                    showToast("获取新闻数据失败,请重试!");
                    addFailedView(content);
                }
                break;
            case "qryControl":
                try {
                    SerivcesBean serivcesBean = (SerivcesBean) response;
                    // A non-matching status is dropped silently here, with no toast or failure
                    // view, unlike the news branch.
                    if (serivcesBean.getStatus().equals("00000000")) {
                        extendDatas.clear();
                        extendDatas.addAll(serivcesBean.getDataList());
                        extendHeadAdapterNew.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "获取控制信息失败", e);
                }
                break;
            case "userLoginByToken":
                try {
                    EnterTokenBean enterTokenBean = (EnterTokenBean) response;
                    // When isXeach is true, the login flag and the quality, school id and student
                    // id are saved before WelcomeHomeActivity is opened.
                    if (enterTokenBean.isXeach()) {
                        EnterTokenBean.Result result1 = enterTokenBean.getResult();

                        SPUtils.getInstance().put("welcome_login", true);
                        SPUtils.getInstance().put("welcome_quality", result1.getQuality());
                        SPUtils.getInstance().put("welcome_schoolid", result1.getSchoolid());
                        SPUtils.getInstance().put("welcome_stuid", result1.getStuid());

                        startActivity(new Intent(getActivity(), WelcomeHomeActivity.class));
                    } else {

                        // The welcome screen still opens, with welcome_login stored as false.
                        SPUtils.getInstance().put("welcome_login", false);
                        startActivity(new Intent(getActivity(), WelcomeHomeActivity.class));
                    }
                } catch (Exception e) {
                    // Even a bad reply stores false and opens WelcomeHomeActivity, so every reply
                    // of this method leads to that screen.
                    LogUtils.e(TAG, "掌上迎新登陆失败", e);
                    SPUtils.getInstance().put("welcome_login", false);
                    startActivity(new Intent(getActivity(), WelcomeHomeActivity.class));
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String tag, String method) {
        //免除数据请求前启动提示框
        switch (method) {
            case "qryControl":
            case "userLoginByToken":
                break;
            default:
                if (!isShowingLoadingView()) showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String tag, String method, Exception e) {
        // Runs for every method, including qryControl and the login, so any network error adds the
        // failure view over content.
        e.printStackTrace();
        if (isShowingLoadingView()) dismissLoadingView();
        showToast("网络连接失败,请重试!");
        addFailedView(content);
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterImp) {
        // Replaces the presenter that initData created; requests made after this call use the new
        // one.
        this.presenterImp = presenterImp;
    }

    //加载失败后重新请求数据
    @Override
    public void OnFailReload() {
        // Sends all three requests again, not just the one that failed.
        getDataFromService();
    }

    @Override
    public void onActivityResultNestedCompat(int requestCode, int resultCode, Intent data) {
        super.onActivityResultNestedCompat(requestCode, resultCode, data);
        // Only a RESULT_OK return with request code REFRESH_SERVICE acts. It sends the same
        // qryControl parameters as getDataFromService, without reloading the news.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REFRESH_SERVICE:
                    //刷新控制信息
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", SPUtils.getInstance().getString("userid"));
                    params.put("token", SPUtils.getInstance().getString("token"));
                    params.put("op_code", "0000");
                    params.put("type", "1");
                    presenterImp.getDataFromServiceUrl(null, "qryControl", params);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads versionCode from this app's own package info, with flags 0.
     */
    private int getVersionCode() {
        PackageManager packageManager = getContext().getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionCode;
    }

    /**
     * The dialog is shown first and its window content is then replaced with the inflated view, so
     * the title, tips and buttons are all looked up from v.
     */
    private void showDialogUpdate(String updateTitle, String updateTips) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.matchDialog);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.update_version_dialog_layout, null);
        AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(v);
        window.setGravity(Gravity.CENTER);
        TextView title = (TextView) v.findViewById(R.id.title);
        title.setText(updateTitle);
        TextView tips = (TextView) v.findViewById(R.id.tips);
        tips.setText(updateTips);
        v.findViewById(R.id.cancelTV).setOnClickListener(view -> dialog.dismiss());

        // Tries both store intents one after another and then dismisses. Each helper catches its
        // own ActivityNotFoundException, so a missing store does not stop the next one.
        v.findViewById(R.id.confirmTV).setOnClickListener(view -> {
            goToMarket(getContext(), "com.dramemex.chunfeng");
            goToSamsungappsMarket(getContext(), "com.dramemex.chunfeng");
            dialog.dismiss();
        });

    }


    //三星跳转应用市场
    public static void goToSamsungappsMarket(Context context, String pkg) {
        // An explicit component with the package appended as appId. It fails with
        // ActivityNotFoundException when that component is not installed.
        Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + pkg);
        Intent intent = new Intent();
        intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    //跳转应用市场
    public static void goToMarket(Context context, String packageName) {
        // The market scheme lets any installed store handle the intent; if none can, the exception
        // is only printed.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


}
