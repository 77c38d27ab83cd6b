/*
 * Shows one saved workout on two swipeable pages, a map with start and end markers and a page of
 * figures. StartActivity serializes the PathRecord to JSON in the DATA extra, and initData parses
 * it back, fills both pages and hands them to the pager in the same order as the tab titles, so
 * tab index and page index match. The map view is created in code rather than bound from the
 * layout, so its lifecycle is forwarded by hand in onResume, onPause and onDestroy.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MarkerOptions;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.DateUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.sport_motion.MotionUtils;
import com.dramemex.chunfeng.sport_motion.PathRecord;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.GuidAdapter;
import com.dramemex.chunfeng.ui.weight.AMapScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 运动记录详情：轨迹（地图上的起点和终点）与数据两页
 */
public class SportRecordDetailsActivity extends BaseActivity {
    private static final String DATA = "DATA";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.vp)
    AMapScrollViewPager mViewPager;

    private MapView mapView;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * The record travels as a JSON string under DATA, the same key and format initData parses.
     */
    public static void StartActivity(Activity activity, PathRecord pathRecord) {
        Intent intent = new Intent(activity, SportRecordDetailsActivity.class);
        intent.putExtra(DATA, new Gson().toJson(pathRecord));
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_record_details;
    }

    @Override
    public void initData() {
        PathRecord pathRecord = new Gson().fromJson(getIntent().getStringExtra(DATA), PathRecord.class);
        // Title is the start time as yyyy-MM-dd HH:mm.
        tvTitle.setText(DateUtils.stampToDate(pathRecord.getStartTime(), "yyyy-MM-dd HH:mm"));
        //轨迹
        mapView = new MapView(this);
        // onCreate with no saved state has to come before getMap.
        mapView.onCreate(null);
        // Each marker is added only when its point is present; the camera centres on the start at
        // zoom 16, so without a start point the map keeps its default view.
        if (pathRecord.getStartpoint() != null) {
            mapView.getMap().addMarker(new MarkerOptions().position(pathRecord.getStartpoint()));
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(pathRecord.getStartpoint(), 16));
        }
        if (pathRecord.getEndpoint() != null) {
            mapView.getMap().addMarker(new MarkerOptions().position(pathRecord.getEndpoint()));
        }
        //数据
        View dataView = LayoutInflater.from(this).inflate(R.layout.layout_sport_record_data, null);
        ((TextView) dataView.findViewById(R.id.distance)).setText(decimalFormat.format(pathRecord.getDistance() / 1000) + " 公里");
        ((TextView) dataView.findViewById(R.id.duration)).setText(MotionUtils.formatseconds(pathRecord.getDuration()));
        ((TextView) dataView.findViewById(R.id.speed)).setText(decimalFormat.format(pathRecord.getSpeed()) + " 公里/小时");
        ((TextView) dataView.findViewById(R.id.distribution)).setText(decimalFormat.format(pathRecord.getDistribution()) + " 分钟/公里");
        ((TextView) dataView.findViewById(R.id.calorie)).setText(decimalFormat.format(pathRecord.getCalorie()) + " 千卡");
        // The data page shows distance in km from stored metres (5234 gives "5.23 公里") and speed,
        // pace and calorie with two decimals; the map goes first and the data second, matching the
        // tab order below.
        List<View> views = new ArrayList<>();
        views.add(mapView);
        views.add(dataView);
        mViewPager.setAdapter(new GuidAdapter(views));
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("轨迹"));
        tabs.add(new TabEntity("数据"));
        // Titles are in the same order as the views, so positions line up.
        commonTabLayout.setTabData(tabs);
    }

    @Override
    public void initListener() {
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager to the same index.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab, keeping tabs and pages in step both ways.
                commonTabLayout.setCurrentTab(position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The code-built MapView gets no lifecycle calls unless they are forwarded here.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before super.onDestroy runs.
        mapView.onDestroy();
        super.onDestroy();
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

    /**
     * Tab entry carrying only a title; both icon getters return 0.
     */
    private static class TabEntity implements CustomTabEntity {
        private String title;

        TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
