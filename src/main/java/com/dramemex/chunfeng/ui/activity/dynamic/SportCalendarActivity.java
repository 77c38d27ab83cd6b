/*
 * Shows a calendar of sports activity: days with records get marks, and picking a day loads that
 * day's activity list and a friend ranking list, while the header shows the picked date. initData
 * sets up the header, the day list and the presenter, then asks for today's month marks (only when
 * the calendar's current month equals DateUtils' month), today's records and today's ranking. Each
 * request goes through the presenter with a tag, and the answer comes back into httpOnResponse,
 * which switches on that same tag. The switch either marks calendar days, replaces sportList
 * together with the locally saved records, or builds the ranking adapter. mYear, mMonth and mDay
 * hold the picked date and are shared by the select listener, the header click and the ranking
 * screen opened from the right-hand button.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.anhx.calendarview.CalendarLayout;
import com.anhx.calendarview.CalendarView;
import com.anhx.calendarview.Calendar;
import com.anhx.calendarview.custom.CustomWeekBar;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.DateUtils;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.socket.db.greendao.SportMotionRecord;
import com.dramemex.chunfeng.socket.db.greendao.sport_motion.SportMotionDt;
import com.dramemex.chunfeng.sport_motion.MotionUtils;
import com.dramemex.chunfeng.sport_motion.PathRecord;
import com.dramemex.chunfeng.sport_motion.SportsDayBean;
import com.dramemex.chunfeng.sport_motion.SportsListTopBean;
import com.dramemex.chunfeng.sport_motion.SportsMonthBean;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.SportCalendarAdapter;
import com.dramemex.chunfeng.ui.adapter.SportListTopAdapter;
import com.dramemex.chunfeng.ui.weight.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运动日历
 */
public class SportCalendarActivity extends BaseActivity {

    /**
     * The views below are assigned by SportCalendarActivity_ViewBinding and set back to null by
     * its unbind, so they can only be used while the activity is bound.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.re_tv_right)
    RelativeLayout mReTvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;
    @BindView(R.id.tv_year)
    TextView mTextYear;
    @BindView(R.id.tv_lunar)
    TextView mTextLunar;
    @BindView(R.id.tv_current_day)
    TextView mTextCurrentDay;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.sport_achievement)
    LinearLayout sport_achievement;
    //好友运动
    @BindView(R.id.friend_recyclerView)
    RecyclerView mFriendRecyclerView;
    @BindView(R.id.friendSports_tv) //好友运动列表标题
    TextView mFriendSportsTv;

    /**
     * The picked date: all three are set from today in initData and replaced in onCalendarSelect;
     * they go as extras to SportsListActivity, and mYear also drives the year request and the
     * year-select layout.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Counts taps on the ranking button; only the first tap (count becomes 1) shows the notice
     * toast, while every tap opens the list.
     */
    private int count;
    /**
     * Local store of day records: the listSportsByDay case calls deleteAllRecord on it and then
     * addRecord once per record, and getSports reads records back from it by user id and date tag.
     */
    private SportMotionDt sportMotionDt;
    /**
     * Backing list of the day adapter, which gets this same instance in initData; it is only
     * changed in place with clear and add, each time followed by notifyDataSetChanged.
     */
    private List<PathRecord> sportList = new ArrayList<>(0);
    private SportCalendarAdapter adapter;
    /**
     * Assigned in initData and replaceable through setPresenter; every request helper calls it, so
     * no request may be made before initData.
     */
    private Contract.PresenterInf presenterImp;
    @Override
    public int getLayoutId() {
        return R.layout.activity_sportcalendar;
    }

    /**
     * Setup runs in a fixed order: the "step" preference decides whether the ranking button and
     * friend list appear, sportMotionDt and presenterImp exist before the first request, and the
     * adapter is attached before any response can touch sportList.
     */
    @Override
    public void initData() {
        tvTitle.setText("运动日历");
        // The "step" preference defaults to true, so the ranking button shows when nothing is
        // stored.
        mTvRight.setVisibility(SPUtils.getInstance().getBoolean("step", true) ? View.VISIBLE : View.GONE);
        if (SPUtils.getInstance().getBoolean("step", true)) {
            mTvRight.setVisibility(View.VISIBLE);
            mReTvRight.setVisibility(View.VISIBLE);
            /**
             * 显示好友排行榜
             */
            if (SPUtils.getInstance().getBoolean("sport_raning")){
                mFriendRecyclerView.setVisibility(View.VISIBLE);
                mFriendSportsTv.setVisibility(View.VISIBLE);
            } else {
                mFriendRecyclerView.setVisibility(View.GONE);
                mFriendSportsTv.setVisibility(View.GONE);
            }
            mTvRight.setText("步数排行榜");
            mTvRight.setTextColor(getResources().getColor(R.color.color_29A73C));
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    count += 1;
                    if (count == 1) {
                        showToast("您已开启运动记录，关闭请前往隐私-健身追踪");
                    }
                    // Opens the ranking screen for the currently picked date, which is today only
                    // until another day is picked.
                    Intent intent=new Intent();
                    intent.setClass(SportCalendarActivity.this,SportsListActivity.class);
                    intent.putExtra(SportsListActivity.YEAR,mYear);
                    intent.putExtra(SportsListActivity.MONTH,mMonth);
                    intent.putExtra(SportsListActivity.DAY,mDay);
                    startActivity(intent);
                }
            });
        } else {
            mTvRight.setVisibility(View.GONE);
            mFriendRecyclerView.setVisibility(View.GONE);
            mFriendSportsTv.setVisibility(View.GONE);
        }
        sportMotionDt = new SportMotionDt();
        presenterImp = new PresenterImp(this);

        //获取年
        mYear = mCalendarView.getCurYear();
        //设置年
        mTextYear.setText(String.valueOf(mYear));
        //设置月日
        mTextMonthDay.setText(UIHelper.getString(R.string.date_month_day, mCalendarView.getCurMonth(), mCalendarView.getCurDay()));
        //设置今日
        mTextLunar.setText("今日");
        //设置天
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        // canScrollVertically returns false, so the day list never scrolls by itself.
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.line)));
        adapter = new SportCalendarAdapter(R.layout.adapter_sportcalendar, sportList);
        mRecyclerView.setAdapter(adapter);
        mCalendarView.setWeekStarWithMon();
        mCalendarView.setWeekBar(CustomWeekBar.class);

        //获取月运动数据
        if (mCalendarView.getCurMonth()== DateUtils.getStringMoneth()){
            getMonthSportsDataFromService(DateUtils.formatStringDateShort(mYear, mCalendarView.getCurMonth()));
        }
        //获取天运动数据
        getdDaySportsDataFromService(DateUtils.formatStringDateShort(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay()));
        // mMonth and mDay start at today; onCalendarSelect moves them with mYear to the chosen day.
        mMonth = mCalendarView.getCurMonth();
        mDay = mCalendarView.getCurDay();
        // Ranking for today, with mMonth and mDay just set from the calendar.
        getSportsListTopDataFromService(DateUtils.formatStringDateShort(mYear, mMonth, mDay));
    }


    /**
     * 获取月运动数据
     *
     * @param month
     */
    private void getMonthSportsDataFromService(String month) {
        // Each request map holds the stored token and one date field; the first argument is the
        // tag httpOnResponse switches on, so renaming a tag here needs the same change in that
        // switch.
        HashMap<String, String> testMap = new HashMap<>();
        testMap.put("token", SPUtils.getInstance().getString("token"));
        testMap.put("month", month);
        // This tag shares a response case with the year request, so both end up as calendar marks.
        presenterImp.getDataFromServiceUrl("listSportsDaysByMonth", "https://sports.example/appservice/", "listSportsDaysByMonth", testMap);
    }

    /**
     * 获取日运动数据
     *
     * @param dateTag
     */
    private void getdDaySportsDataFromService(String dateTag) {
        HashMap<String, String> testMap = new HashMap<>();
        testMap.put("token", SPUtils.getInstance().getString("token"));
        testMap.put("dateTag", dateTag);
        // Answered by the listSportsByDay case, which replaces sportList and the saved records for
        // the user.
        presenterImp.getDataFromServiceUrl("listSportsByDay", "https://sports.example/appservice/", "listSportsByDay", testMap);
    }

    /**
     * 获取年运动数据
     *
     * @param year
     */
    private void getYearSportsDataFromService(String year) {
        HashMap<String, String> testMap = new HashMap<>();
        testMap.put("token", SPUtils.getInstance().getString("token"));
        testMap.put("year", year);
        // Sent from the year-select tap; its response is parsed exactly like the month one.
        presenterImp.getDataFromServiceUrl("listSportsDaysByYear", "https://sports.example/appservice/", "listSportsDaysByYear", testMap);
    }
    /**
     * 获取运动排行榜
     */
    private void getSportsListTopDataFromService(String dateTag) {
        HashMap<String, String> testMap = new HashMap<>();
        testMap.put("token", SPUtils.getInstance().getString("token"));
        testMap.put("dateTag", dateTag);
        // Answered by the listTop case, which rebuilds the friend list adapter.
        presenterImp.getDataFromServiceUrl("listTop", "https://sports.example/appservice/", "listTop", testMap);
    }

    /**
     * 构造标记日期
     *
     * @param year
     * @param month
     * @param day
     * @param color
     * @param text
     * @return
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds one marked day: the scheme color set here replaces the default color, and both
        // the scheme text and one empty Scheme entry are attached.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    /**
     * 从数据库获取数据
     */
    private void getSports(String dataTag) {

        // Created on demand so this method still works if sportMotionDt was never set.
        if (sportMotionDt==null){
            sportMotionDt=new SportMotionDt();
        }
            try {
                // userid is stored as a string and parsed, falling back to "0" (master 0) when
                // absent; a non-numeric value throws into the catch, which hides the day panel.
                List<SportMotionRecord> list = sportMotionDt.getAllByMaster$DateTag(Integer.parseInt(SPUtils.getInstance().getString("userid","0")), dataTag);
                // A null list falls back to a server request, while an empty list clears the
                // adapter and hides the panel.
                if (list != null) {
                    sportList.clear();
                    adapter.notifyDataSetChanged();
                    for (SportMotionRecord record : list) {
                        PathRecord pathRecord = new PathRecord();
                        pathRecord.setId(record.getId());
                        pathRecord.setDistance(record.getDistance());
                        pathRecord.setDuration(record.getDuration());
                        // Stored path and point strings are turned into location objects through
                        // MotionUtils before display.
                        pathRecord.setPathline(MotionUtils.parseLatLngLocations(record.getPathLine()));
                        pathRecord.setStartpoint(MotionUtils.parseLatLngLocation(record.getStartPoint()));
                        pathRecord.setEndpoint(MotionUtils.parseLatLngLocation(record.getEndPoint()));
                        pathRecord.setStartTime(record.getStartTime());
                        pathRecord.setEndTime(record.getEndTime());
                        pathRecord.setCalorie(record.getCalorie());
                        pathRecord.setSpeed(record.getSpeed());
                        pathRecord.setDistribution(record.getDistribution());
                        pathRecord.setDateTag(record.getDateTag());
                        sportList.add(pathRecord);
                    }
                    if (sportList.isEmpty()) {
                        sport_achievement.setVisibility(View.GONE);
                    } else {
                        //有数据时显示日运动面板
                        sport_achievement.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    //从服务器获取数据
                    getdDaySportsDataFromService(dataTag);
                }

            } catch (Exception e) {
                LogUtils.e("获取运动数据失败", e);
                sport_achievement.setVisibility(View.GONE);
            }

    }

    @Override
    public void initListener() {
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                mTextLunar.setVisibility(View.VISIBLE);
                mTextYear.setVisibility(View.VISIBLE);
                mTextMonthDay.setText(UIHelper.getString(R.string.date_month_day, calendar.getMonth(), calendar.getDay()));
                mTextYear.setText(String.valueOf(calendar.getYear()));
                // The lunar text replaces the "今日" label set in initData.
                mTextLunar.setText(calendar.getLunar());
                mYear = calendar.getYear();
                mMonth = calendar.getMonth();
                mDay = calendar.getDay();
                //获取月运动数据
                getMonthSportsDataFromService(DateUtils.formatStringDateShort(calendar.getYear(), calendar.getMonth()));
                //获取天运动数据
                getdDaySportsDataFromService(DateUtils.formatStringDateShort(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
                //获取排行榜数据
                getSportsListTopDataFromService(DateUtils.formatStringDateShort(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
            }
        });

        // While browsing years, the month-day field shows only the year number; the next
        // onCalendarSelect puts the month-day text back.
        mCalendarView.setOnYearChangeListener(year -> mTextMonthDay.setText(String.valueOf(year)));

        // position indexes sportList directly, which matches because the adapter shows that same
        // list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
        //跳转到运动详情
            SportRecordDetailsActivity.StartActivity(SportCalendarActivity.this,sportList.get(position));
        });
    }


    @OnClick({R.id.fl_current, R.id.tv_month_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_current:
                mCalendarView.scrollToCurrent();
                break;
            case R.id.tv_month_day:
                // A first tap on a collapsed calendar only expands it; a tap while it is expanded
                // asks for year marks, opens year selection at mYear, hides the lunar and year
                // texts and shows the year in the month-day field.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                //获取年运动数据
                getYearSportsDataFromService("" + mYear);
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
                break;
        }
    }

    @Override
    public void httpOnResponse(String tag, String url, Object object) {
        // The loading view shown by httpOnBefore is closed by whichever response arrives first,
        // even when other requests are still pending.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (tag) {
            // Each result entry is split on "-" into year, month and day, e.g. "3-4-5" gives year
            // 3, month 4, day 5; an entry with fewer parts or a non-number throws and ends in the
            // failure toast.
            case "listSportsDaysByMonth":
            case "listSportsDaysByYear":
                try {
                    SportsMonthBean sportsBean = (SportsMonthBean) object;
                    if (sportsBean.getResult() == null || sportsBean.getResult().equals("")) {
                        showToast(sportsBean.getMessage());
                    } else {
                        Map<String, Calendar> map = new HashMap<>();
                        for (String s : sportsBean.getResult()) {
                            String[] str = s.split("-");
                            int year = Integer.parseInt(str[0]);
                            int month = Integer.parseInt(str[1]);
                            int day = Integer.parseInt(str[2]);
                            // The map key is the toString of an equal Calendar, so a day listed
                            // twice gives one entry; a second, separate Calendar is stored as the
                            // value.
                            map.put(getSchemeCalendar(year, month, day, 0xffcc0000, "记").toString(), getSchemeCalendar(year, month, day, 0xffcc0000, "记"));
                        }
                        //设置标记日期
                        mCalendarView.setSchemeDate(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("数据加载失败,请重试!");
                }
                break;
            case "listSportsByDay":
                try {
                    // A response of another type fails the cast and is caught, showing the failure
                    // toast.
                    SportsDayBean sportsBean = (SportsDayBean) object;
                    List<SportMotionRecord> data = sportsBean.getResult();
                    if (data != null) {
                        sportList.clear();
                        adapter.notifyDataSetChanged();
                        // Called once before the loop, and addRecord then saves each record of
                        // this response.
                        sportMotionDt.deleteAllRecord();
                        for (SportMotionRecord bean : data) {
                            // Each record is stamped with the current userid before saving, the
                            // same key getSports filters on.
                            bean.setMaster(Integer.parseInt(SPUtils.getInstance().getString("userid","0")));
                            PathRecord pathRecord = new PathRecord();
                            pathRecord.setId(bean.getId());
                            pathRecord.setDistance(bean.getDistance());
                            pathRecord.setDuration(bean.getDuration());
                            pathRecord.setPathline(MotionUtils.parseLatLngLocations(bean.getPathLine()));
                            pathRecord.setStartpoint(MotionUtils.parseLatLngLocation(bean.getStartPoint()));
                            pathRecord.setEndpoint(MotionUtils.parseLatLngLocation(bean.getEndPoint()));
                            pathRecord.setStartTime(bean.getStartTime());
                            pathRecord.setEndTime(bean.getEndTime());
                            pathRecord.setCalorie(bean.getCalorie());
                            pathRecord.setSpeed(bean.getSpeed());
                            pathRecord.setDistribution(bean.getDistribution());
                            pathRecord.setDateTag(bean.getDateTag());
                            sportList.add(pathRecord);

                            //保存数据到数据库
                            sportMotionDt.addRecord(bean);
                        }
                        // The day panel stays visible only when at least one record came back.
                        if (sportList.isEmpty()) {
                            sport_achievement.setVisibility(View.GONE);
                        } else {
                            //有数据时显示日运动面板
                            sport_achievement.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        //隐藏日运动面板
                        sport_achievement.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("数据加载失败,请重试!");
                }
                break;
                case "listTop":
                    try{
                        SportsListTopBean listBean= (SportsListTopBean) object;
                        List<SportsListTopBean.ResultBean>data=listBean.getResult();
                        // An empty or null ranking hides the friend title and list; a non-empty
                        // one shows them and sets a new layout manager and adapter each time.
                        if (data==null||data.size()==0){
                            mFriendSportsTv.setVisibility(View.GONE);
                            mFriendRecyclerView.setVisibility(View.GONE);
                        }else {
                            mFriendSportsTv.setVisibility(View.VISIBLE);
                            mFriendRecyclerView.setVisibility(View.VISIBLE);
                            mFriendRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.line)));
                            mFriendRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                            SportListTopAdapter adapter=new SportListTopAdapter(this,data);
                            mFriendRecyclerView.setAdapter(adapter);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        showToast("数据加载失败,请重试!");
                    }
                    break;

        }


    }

    @Override
    public void httpOnBefore(String tag, String url) {
        // Checked first, so several requests starting together still show one loading view.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String tag, String url, Exception e) {
        // On a failed request, the loading view closes and a network toast appears, while the
        // lists keep their earlier contents.
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");

    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterInf) {
        // Later requests use this presenter; because initData assigns its own PresenterImp, a
        // value set before initData is replaced.
        presenterImp = presenterInf;

    }


    private void ToastMessage(String message) {
        // Builds a long custom toast from toast_style, placed at the top, spanning the width and
        // offset 150 pixels down.
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.toast_style, null);
        TextView textView = view.findViewById(R.id.dialog_tv);
        textView.setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 150);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }


}
