/*
 * Shows one day's step ranking. The YEAR, MONTH and DAY intent extras are formatted into a date
 * tag, which is sent with the saved token as a "stepRanking" request through the presenter. One
 * result list from the response feeds two lists: the friends' ranking and the user's own row,
 * found by the saved user id. The user's total, reported by the personal adapter, sets how many of
 * three badge icons show. The loading view is shown before each request and hidden on response or
 * error.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.DateUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.sport_motion.servicecode.SportsDayFriendBean;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.SportsFriendStepAdapter;
import com.dramemex.chunfeng.ui.adapter.SportsPersonalStepAdapter;
import com.dramemex.chunfeng.ui.weight.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class SportsListActivity extends BaseActivity {

    @BindView(R.id.userIcon)
    CircleImageView mUserIcon;
    @BindView(R.id.finishid)
    ImageView mFinishId;
    private Contract.PresenterInf presenterImp;
    private String userId;

    /**
     * Intent extra keys a caller sets to choose the day; a missing extra is read as 0 in
     * initListener.
     */
    public static String YEAR = "YEAR";
    public static String MONTH = "MONTH";
    public static String DAY = "DAY";
    @BindView(R.id.per_recyclerview)
    RecyclerView mPerRecyclerview;
    @BindView(R.id.friend_recyclerview)
    RecyclerView mFriendRecyclerview;
    @BindView(R.id.ic_xx1)
    ImageView mIcXx1;
    @BindView(R.id.ic_xx2)
    ImageView mIcXx2;
    @BindView(R.id.ic_xx3)
    ImageView mIcXx3;

    @Override
    public int getLayoutId() {
        return R.layout.sports_list_layout;
    }

    @Override
    public void initData() {
        // The presenter must exist before any request, since getSportsDayFriendsStep goes through
        // it.
        presenterImp = new PresenterImp(this);
        mFinishId.setOnClickListener(v -> {
            finish();
        });
        // Shows the saved user photo in the header icon, with a placeholder until it loads.
        GlideApp.with(this).asDrawable().placeholder(R.mipmap.user_icon).load(SPUtils.getInstance().getString("user_photo")).into(mUserIcon);
        // Cached here so the personal list can pick out the current user's row later.
        userId = SPUtils.getInstance().getString("userid");
    }

    @Override
    public void initListener() {
        // Runs after initData, so the presenter and userId are already set when the request is
        // sent.
        String dateTag = DateUtils.formatStringDateShort(getIntent().getIntExtra(YEAR, 0), getIntent().getIntExtra(MONTH, 0), getIntent().getIntExtra(DAY, 0));
        getSportsDayFriendsStep(dateTag);

    }

    private void getSportsDayFriendsStep(String dateTag) {
        // Request parameters are the saved token and the formatted date tag; "stepRanking" is the
        // tag that httpOnResponse's switch matches.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("token"));
        map.put("dateTag", dateTag);
        presenterImp.getDataFromServiceUrl("stepRanking", "https://chat.service.example/appservice/", "stepRanking", map);
    }

    @Override
    public void httpOnResponse(String json, String methods, Object object) {
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        // Dispatches on the request tag; a tag with no case is ignored.
        switch (json) {
            case "stepRanking"://获取用户步数排行
                try {
                    // A response object of another type throws here and ends in the catch below,
                    // which shows a failure toast.
                    SportsDayFriendBean sportsDayFriendBean = (SportsDayFriendBean) object;
                    if (sportsDayFriendBean.getResult() != null && !sportsDayFriendBean.getResult().equals("")) {
                        List<SportsDayFriendBean.ResultBean> friendBeans = sportsDayFriendBean.getResult();
                        //朋友
                        mFriendRecyclerview.setLayoutManager(new LinearLayoutManager(this));
                        SportsFriendStepAdapter friendStepAdapter = new SportsFriendStepAdapter(this, friendBeans);
                        mFriendRecyclerview.setAdapter(friendStepAdapter);
                        //自己
                        mPerRecyclerview.setLayoutManager(new LinearLayoutManager(this));
                        // Gets the same list as the friends' adapter; userId lets it single out
                        // the current user's entry.
                        SportsPersonalStepAdapter personalStepAdapter = new SportsPersonalStepAdapter(this, friendBeans, userId);
                        mPerRecyclerview.setAdapter(personalStepAdapter);
                        personalStepAdapter.getTotal(new SportsPersonalStepAdapter.setTotalListener() {
                            @Override
                            public void setTotal(String total) {
                                // Badge tiers by total: below 7500 none, 7500 to 9999 one, 10000
                                // to 14999 two, 15000 and up three. For example, 12000 shows the
                                // first two icons and hides the third.
                                int tot = Integer.parseInt(total);
                                if (tot < 7500) {
                                    mIcXx1.setVisibility(View.GONE);
                                    mIcXx2.setVisibility(View.GONE);
                                    mIcXx3.setVisibility(View.GONE);
                                } else if (7500 <= tot && tot < 10000) {
                                    mIcXx1.setVisibility(View.VISIBLE);
                                    mIcXx2.setVisibility(View.GONE);
                                    mIcXx3.setVisibility(View.GONE);
                                } else if (10000 <= tot && tot < 15000) {
                                    mIcXx1.setVisibility(View.VISIBLE);
                                    mIcXx2.setVisibility(View.VISIBLE);
                                    mIcXx3.setVisibility(View.GONE);
                                } else if (tot >= 15000) {
                                    mIcXx1.setVisibility(View.VISIBLE);
                                    mIcXx2.setVisibility(View.VISIBLE);
                                    mIcXx3.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else {
                        // With no result, the server's own message is shown instead.
                        showToast(sportsDayFriendBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("数据加载失败,请重试!");
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String json, String methods) {
        // Shows the loading view only if it is not already up, so overlapping requests don't stack
        // it.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String json, String methods, Exception e) {
        e.printStackTrace();
        // Any failed request hides the loading view and shows a network-failure toast.
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        // Lets a presenter be supplied from outside, replacing the one created in initData.
        this.presenterImp = presenter;
    }
}
