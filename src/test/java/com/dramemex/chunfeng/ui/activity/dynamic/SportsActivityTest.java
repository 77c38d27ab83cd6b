/*
 * Robolectric tests for the sports screens opened from the me page, against the stub server.
 * Today's step count comes from StepMode. A run is built from simulated GPS fixes on the map
 * screen, stored both on the server and locally, then opened from the calendar. Height and weight
 * are set by dragging ruler views, on the health screen and in the step chart's dialog. Setup
 * grants location permission and hands bindService a StepService binder, so the sports screen can
 * bind its step service.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import static com.dramemex.chunfeng.ui.activity.dynamic.SportsStart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.socket.db.greendao.sport_motion.SportMotionDt;
import com.dramemex.chunfeng.ui.activity.jibu.base.StepMode;
import com.dramemex.chunfeng.ui.activity.jibu.service.StepService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;
import stubserver.Store;

/** The sports screen: today's steps, a run recorded on the map, its details, and the health data sent. */
@RunWith(RobolectricTestRunner.class)
public class SportsActivityTest {

    private StubServer server;
    private Store.User user;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() throws Exception {
        server = TestBackend.server();
        user = SportsStart.login(server.store, "mover");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // 运动页绑定的计步服务
        Intent bind = new Intent(app, StepService.class);
        // Binding to this component now returns the binder of a created StepService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class),
                Robolectric.buildService(StepService.class, bind).create().get().onBind(bind));
    }

    private void idle(long millis) {
        // Advancing the main looper's clock fires the timers due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** a GPS fix north of a start point, metres away */
    private void fix(double metres) {
        Location at = new Location(LocationManager.GPS_PROVIDER);
        // One degree of latitude is about 111195 m, Earth's mean radius times π/180, so 400 m adds
        // about 0.0036°. The longitude stays fixed, so every fix lies due north of the start.
        at.setLatitude(30.0 + metres / 111195.0);
        at.setLongitude(120.0);
        at.setTime(System.currentTimeMillis());
        // The shadow LocationManager delivers this fix to the app's registered listeners.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(at);
    }

    /** drags the ruler by whole steps (to the left: larger values, to the right for negative steps: smaller) */
    private static void drag(View ruler, int steps) {
        // Each step is 8dp, plus one pixel in the drag's direction. At density 1, 5 steps move 41
        // px and -70 steps move -561 px; x - by moves left for positive steps.
        float x = 300, by = steps * 8 * ruler.getResources().getDisplayMetrics().density + Math.signum(steps);
        // Down, move and up at 0, 5 and 10 ms, all at y 10, make one drag.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, x - by, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x - by, 10, 0));
    }

    @After
    public void leave() {
        SportsStart.leave();
    }

    @Test
    public void meOpensSportsWhereARunIsRecordedStoredAndShownInItsDetails() throws Exception {
        // The sports screen reads this static count for today's steps.
        StepMode.CURRENT_SETP = 4321;
        SportsActivity sports = (SportsActivity) SportsStart.fromMe(R.id.rlToSport);
        assertEquals("4321", text(sports.getWindow().getDecorView(), R.id.tvStep));

        LoginSteps.click(sports.findViewById(R.id.btStart));
        SportMapActivity map = (SportMapActivity) SportsStart.follow(sports);
        // The start fix at 0 m; the later fixes at 400 and 1000 m total 1 km.
        fix(0);
        idle(3500); // 倒计时 3 秒后开始定位，之后每 2 秒一次
        fix(400);
        idle(2000);
        fix(1000);
        idle(2000);
        assertEquals("1.00", text(map.getWindow().getDecorView(), R.id.tvMileage));
        // Tapping tv1 and then tv3 ends the run, as the finishing map and the saved toast show.
        LoginSteps.click(map.findViewById(R.id.tv1));
        idle(10);
        LoginSteps.click(map.findViewById(R.id.tv3));
        TestBackend.idleUntil(map::isFinishing);
        assertEquals("运动记录已保存", ShadowToast.getTextOfLatestToast());
        Map<String, Object> stored = server.store.sports.get(user.id).get(0);
        // The stored distance must be within 5 m of 1000.
        assertEquals(1000.0, (Double) stored.get("distance"), 5);
        assertEquals(1, new SportMotionDt().getAllByMaster(user.id).size());

        SportCalendarActivity calendar = (SportCalendarActivity) SportsStart.fromMe(R.id.rlToSports);
        RecyclerView records = calendar.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> records.getChildCount() == 1);
        LoginSteps.click(records.getChildAt(0));
        // Tapping the record row opens its details, which show the same 1.00 km.
        Activity details = SportsStart.follow(calendar);
        assertTrue(details instanceof SportRecordDetailsActivity);
        assertEquals("1.00 公里", text(details.getWindow().getDecorView(), R.id.distance));
    }

    @Test
    public void theHealthScreenSendsItsHeightAndWeight() throws Exception {
        SportsActivity sports = (SportsActivity) SportsStart.fromMe(R.id.rlToSport);
        LoginSteps.click(sports.findViewById(R.id.btHealth));
        SportHealthDataActivity health = (SportHealthDataActivity) SportsStart.follow(sports);
        // The health screen's starting height and weight reach the store's user before any drag.
        TestBackend.idleUntil(() -> user.height == 165 && user.weight == 55);
        drag(health.findViewById(R.id.ruler_height), 5);
        // Five steps from 165 read 170.0, one centimetre per step.
        assertEquals("170.0", text(health.getWindow().getDecorView(), R.id.tv_register_info_height_value));
    }

    @Test
    public void theChartsHealthDialogSendsTheRulersValues() throws Exception {
        SportCalendarActivity calendar = (SportCalendarActivity) SportsStart.fromMe(R.id.rlToSports);
        LoginSteps.click(calendar.findViewById(R.id.tv_right));
        SportsListActivity ranking = (SportsListActivity) SportsStart.follow(calendar);
        RecyclerView everyone = ranking.findViewById(R.id.friend_recyclerview);
        TestBackend.idleUntil(() -> SportsStart.rows(everyone) == 1);
        LoginSteps.click(SportsStart.shownRow(everyone, 0));
        StepPolygonalChartActivity chart = (StepPolygonalChartActivity) SportsStart.follow(ranking);
        LoginSteps.click(chart.findViewById(R.id.tv_right));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Weight moves 0.1 per step, so 505 steps from 55.0 read 105.5; height moves 1 per step,
        // so -70 from 165 reads 95.0.
        drag(dialog.findViewById(R.id.ruler_weight), 505);
        drag(dialog.findViewById(R.id.ruler_height), -70);
        assertEquals("105.5 95.0", text(dialog, R.id.tv_register_info_weight_value) + " " + text(dialog, R.id.tv_register_info_height_value));
        LoginSteps.click(dialog.findViewById(R.id.ruler_btn));
        TestBackend.idleUntil(() -> ShadowToast.showedToast("成功"));
        // The rounded weight goes both to the store's user and into SPUtils as "WEIGHT", next to
        // "HEIGHT".
        assertEquals(106, user.weight); // 四舍五入
        assertEquals(95, user.height);
        assertEquals(106, SPUtils.getInstance().getInt("WEIGHT"));
        assertEquals(95, SPUtils.getInstance().getInt("HEIGHT"));
    }

    @Test
    public void aRunTooShortIsNotKept() throws Exception {
        SportsActivity sports = (SportsActivity) SportsStart.fromMe(R.id.rlToSport);
        LoginSteps.click(sports.findViewById(R.id.btStart));
        SportMapActivity map = (SportMapActivity) SportsStart.follow(sports);
        // Without any GPS fix the run covers no distance.
        idle(3000);
        LoginSteps.click(map.findViewById(R.id.tv1));
        idle(10);
        LoginSteps.click(map.findViewById(R.id.tv3));
        idle(10);
        assertTrue(map.isFinishing());
        assertEquals("运动距离太短,本次不保存!", ShadowToast.getTextOfLatestToast());
        // A run that was not kept leaves no entry for the user in the store's sports map.
        assertEquals(null, server.store.sports.get(user.id));
    }
}
