/*
 * Records one workout: a three-second countdown starts the chronometer and a location loop, each
 * accepted fix extends the track and updates mileage and average speed, and the buttons pause,
 * resume or finish. Pause stores elapsed time in pauseBase and start restores it, so the
 * chronometer and the saved duration both leave out paused spans. Finishing builds a
 * SportMotionRecord from the accumulated distance, points and times, saves it locally, then
 * uploads the same values through the presenter under the tag "addSport"; the response or error
 * handler closes the screen.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.BaseChatBean;
import com.dramemex.chunfeng.commmon.utils.DateUtils;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.socket.db.greendao.SportMotionRecord;
import com.dramemex.chunfeng.socket.db.greendao.sport_motion.SportMotionDt;
import com.dramemex.chunfeng.ui.BaseActivity;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 运动记录：倒计时后开始定位记录轨迹，显示用时、里程（公里）与速度（公里/小时）；
 * 结束时保存到本地（sportmotion_record.db，运动日历读取）并上传 addSport
 */
public class SportMapActivity extends BaseActivity {
    private static final String SPORTS_URL = "https://sports.example/appservice/";
    /**
     * Milliseconds between location requests, used both as the client option and as the delay of
     * the locate loop.
     */
    private static final long INTERVAL = 2000;
    /**
     * 体重未知时按 60 公斤估算消耗
     */
    private static final double WEIGHT = 60;

    @BindView(R.id.sport_content)
    RelativeLayout sportContent;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.rlMap)
    RelativeLayout rlMap;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.cm_passtime)
    Chronometer cmPasstime;
    @BindView(R.id.tvMileage)
    TextView tvMileage;
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;
    @BindView(R.id.fl_count_timer)
    FrameLayout flCountTimer;
    @BindView(R.id.tv_number_anim)
    TextView tvNumberAnim;

    private Contract.PresenterInf presenterImp;
    private AMap aMap;
    private AMapLocationClient locationClient;
    /**
     * Main-looper handler running both countDown and locate, so their view updates happen on the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * True only between start and pause; fixes arriving while false are ignored, and Back is
     * refused while true.
     */
    private boolean running = false;
    /**
     * Previous accepted fix, the origin of the next distance segment; null at the start and after
     * each pause.
     */
    private AMapLocation lastLocation;
    /**
     * Track as "lat,lng" points joined by ";", e.g. "30.1,120.2;30.2,120.3".
     */
    private StringBuilder pathLine = new StringBuilder();
    /**
     * Stays null until the first accepted fix, which finishSport treats as nothing to save.
     */
    private String startPoint;
    private String endPoint;
    /**
     * 里程（米）
     */
    private double distance = 0;
    private long startTime;
    /**
     * 暂停时已用的毫秒数
     */
    private long pauseBase = 0;
    /**
     * Value shown next by countDown, counted down to zero.
     */
    private int count = 3;

    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (count > 0) {
                // Post-decrement shows the current value then lowers it: 3, 2 and 1 appear one
                // second apart, and the fourth run (count 0) starts recording.
                tvNumberAnim.setText(String.valueOf(count--));
                handler.postDelayed(this, 1000);
            } else {
                flCountTimer.setVisibility(View.GONE);
                // startTime is wall-clock time for the saved record, while the chronometer works
                // on elapsedRealtime.
                startTime = System.currentTimeMillis();
                start();
            }
        }
    };

    private Runnable locate = new Runnable() {
        @Override
        public void run() {
            // Requests a fix and reschedules itself every INTERVAL until pause or onDestroy
            // removes it.
            locationClient.startLocation();
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_sportmap;
    }

    @Override
    public void initData() {
        presenterImp = new PresenterImp(this);
        // onCreate has to run before getMap; no saved state is passed.
        mapView.onCreate(null);
        aMap = mapView.getMap();
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationOption(new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setInterval(INTERVAL));
        // Every fix goes through onLocationChanged, which filters by running and error code.
        locationClient.setLocationListener(this::onLocationChanged);
        tvMode.setText("数据");
        tvMileage.setText("0.00");
        tvSpeed.setText("0.00");
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        // The countdown overlay stays up until countDown hides it.
        flCountTimer.setVisibility(View.VISIBLE);
        handler.post(countDown);
    }

    @Override
    public void initListener() {
    }

    private void start() {
        running = true;
        // Setting base to now minus pauseBase resumes from the paused total: after 90 s of
        // recording pauseBase is 90000 and the display continues from 1:30; on the first start
        // pauseBase is 0.
        cmPasstime.setBase(SystemClock.elapsedRealtime() - pauseBase);
        cmPasstime.start();
        // tv1 (pause) shows while recording and tv2 (resume) and tv3 (finish) while paused, so
        // finishSport is reachable only after pause has set pauseBase.
        tv1.setVisibility(View.VISIBLE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        handler.post(locate);
    }

    private void pause() {
        running = false;
        // Active time in ms, read before stop so it covers everything up to this moment.
        pauseBase = SystemClock.elapsedRealtime() - cmPasstime.getBase();
        cmPasstime.stop();
        handler.removeCallbacks(locate);
        locationClient.stopLocation();
        //暂停后重新开始的第一个点不计入里程
        lastLocation = null;
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.VISIBLE);
        tv3.setVisibility(View.VISIBLE);
    }

    private void onLocationChanged(AMapLocation location) {
        // Skips fixes while paused, null fixes and any with a non-zero error code, so failed fixes
        // add no points and no distance.
        if (!running || location == null || location.getErrorCode() != 0) {
            return;
        }
        String point = location.getLatitude() + "," + location.getLongitude();
        if (startPoint == null) {
            startPoint = point;
            // The marker goes only at the first accepted point.
            aMap.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        if (lastLocation != null) {
            // distanceTo gives metres, so distance sums the straight-line lengths between
            // consecutive fixes.
            distance += lastLocation.distanceTo(location);
        }
        lastLocation = location;
        endPoint = point;
        if (pathLine.length() > 0) {
            pathLine.append(";");
        }
        pathLine.append(point);
        // Recentres at zoom 17 on every fix.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17));
        tvMileage.setText(decimalFormat.format(distance / 1000));
        // Uses chronometer time, which leaves out pauses: 1500 m after 600 s gives 1.5 / (600 /
        // 3600) = 9.00 km/h; at 0 s the speed shows 0 instead of dividing by zero.
        long seconds = (SystemClock.elapsedRealtime() - cmPasstime.getBase()) / 1000;
        tvSpeed.setText(decimalFormat.format(seconds > 0 ? distance / 1000 / (seconds / 3600.0) : 0));
    }

    @OnClick({R.id.tv_mode, R.id.tv1, R.id.tv2, R.id.tv3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mode://地图与数据切换
                // Toggles only the map layer; the label names the view the next tap will switch
                // to.
                if (rlMap.getVisibility() == View.VISIBLE) {
                    rlMap.setVisibility(View.GONE);
                    tvMode.setText("地图");
                } else {
                    rlMap.setVisibility(View.VISIBLE);
                    tvMode.setText("数据");
                }
                break;
            case R.id.tv1://暂停
                pause();
                break;
            case R.id.tv2://继续
                start();
                break;
            case R.id.tv3://结束
                finishSport();
                break;
        }
    }

    /**
     * 结束运动：保存并上传本次记录
     */
    private void finishSport() {
        // Under 1 metre, or with no accepted fix, nothing is saved or uploaded and the screen just
        // closes.
        if (distance < 1 || startPoint == null) {
            showToast("运动距离太短,本次不保存!");
            finish();
            return;
        }
        // pauseBase holds the active time in ms here because finish is only reachable while
        // paused.
        long duration = pauseBase / 1000;
        double km = distance / 1000;
        SportMotionRecord record = new SportMotionRecord();
        // The owner is the stored user id parsed as int, with "0" when no id is stored.
        record.setMaster(Integer.parseInt(SPUtils.getInstance().getString("userid", "0")));
        record.setDistance(distance);
        record.setDuration(duration);
        record.setPathLine(pathLine.toString());
        record.setStartPoint(startPoint);
        record.setEndPoint(endPoint);
        record.setStartTime(startTime);
        record.setEndTime(System.currentTimeMillis());
        // Calorie is WEIGHT × km × 1.036: for 5 km, 60 × 5 × 1.036 = 310.8.
        record.setCalorie(WEIGHT * km * 1.036);
        // Speed in km/h and distribution in minutes per km, each 0 instead of dividing by zero: 5
        // km in 1800 s gives 10.00 km/h and 6.00 min/km.
        record.setSpeed(duration > 0 ? km / (duration / 3600.0) : 0);
        record.setDistribution(km > 0 ? duration / 60.0 / km : 0);
        // dateTag is the start day formatted as yyyy-MM-dd.
        record.setDateTag(DateUtils.stampToDate(startTime, "yyyy-MM-dd"));
        // A failed local save is only logged; the upload below still runs.
        try {
            new SportMotionDt().addRecord(record);
        } catch (Exception e) {
            LogUtils.e(TAG, "保存运动记录失败", e);
        }
        // The upload carries the record's own values as strings plus the token.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getInstance().getString("token"));
        params.put("distance", String.valueOf(record.getDistance()));
        params.put("duration", String.valueOf(record.getDuration()));
        params.put("pathLine", record.getPathLine());
        params.put("startPoint", record.getStartPoint());
        params.put("endPoint", record.getEndPoint());
        params.put("startTime", String.valueOf(record.getStartTime()));
        params.put("endTime", String.valueOf(record.getEndTime()));
        params.put("calorie", String.valueOf(record.getCalorie()));
        params.put("speed", String.valueOf(record.getSpeed()));
        params.put("distribution", String.valueOf(record.getDistribution()));
        params.put("dateTag", record.getDateTag());
        // "addSport" is the tag httpOnResponse switches on.
        presenterImp.getDataFromServiceUrl(null, SPORTS_URL, "addSport", params);
    }

    @Override
    public void httpOnBefore(String url, String tag) {
        // The loading view is shown once even if this is called again while it is up.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnResponse(String url, String tag, Object response) {
        dismissLoadingView();
        switch (tag) {
            case "addSport":
                try {
                    // A response that is not a BaseChatBean ends in the catch; either way the
                    // screen closes.
                    BaseChatBean bean = (BaseChatBean) response;
                    showToast(bean.isXeach() ? "运动记录已保存" : bean.getMessage());
                } catch (Exception e) {
                    LogUtils.e(TAG, "上传运动记录失败", e);
                }
                finish();
                break;
        }
    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {
        e.printStackTrace();
        dismissLoadingView();
        // finishSport writes the local record before uploading, so only the upload is reported as
        // failed.
        showToast("上传失败,记录已保存在本机!");
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back only works while paused.
        if (running) {
            showToast("请先暂停并结束运动!");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle calls forwarded.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Clearing the handler first keeps countDown and locate from running against the destroyed
        // location client and map.
        handler.removeCallbacksAndMessages(null);
        locationClient.onDestroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        // Replaces the presenter created in initData.
        this.presenterImp = presenter;
    }
}
