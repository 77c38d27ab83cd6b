/*
 * Covers StepService end to end against the stub server. The sensor service gets one
 * accelerometer, and simulated walking is sent to its listeners. The tests check the notification
 * text, the single sensor listener, the five-minute save to step.db, the upload, and the hourly
 * JIBU preferences. They also check the reset when the date changes, and how a restart picks up
 * today's stored count for the same user. Shared static state lives in StepMode.CURRENT_SETP,
 * which each test reads directly.
 */
package com.dramemex.chunfeng.ui.activity.jibu.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.socket.db.greendao.StepData;
import com.dramemex.chunfeng.socket.db.greendao.step.StepDt;
import com.dramemex.chunfeng.ui.HomeStart;
import com.dramemex.chunfeng.ui.activity.dynamic.SportsStart;
import com.dramemex.chunfeng.ui.activity.jibu.base.StepMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;

import stubserver.StubServer;
import stubserver.Store;

/** Step counting from the start: home starts StepService, which counts, shows, keeps and uploads today's steps. */
@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {

    private StubServer server;
    private Store.User user;
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private long t;

    @Before
    public void login() throws Exception {
        server = TestBackend.server();
        user = SportsStart.login(server.store, "walker");
        Context app = RuntimeEnvironment.getApplication();
        // The accelerometer has to be registered before the service starts, so the counter finds a
        // sensor to listen on.
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
    }

    @After
    public void leave() {
        SportsStart.leave();
    }

    /** seconds of walking at 2 steps a second, sampled at 50 Hz */
    private void walk(int seconds) {
        // One full sine cycle every 500 ms with a swing of 3, so walk(10) is expected to count 20
        // steps.
        for (int i = 0; i < seconds * 50; i++, t += 20) {
            double g = 9.8 + 3 * Math.sin(2 * Math.PI * 2 * t / 1000.0);
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{0.3f, 0.2f, (float) g})
                    .setTimestamp(t * 1000000L).build());
        }
    }

    private static String notified() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the text of the first posted notification, the service's step-count notification.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private ServiceController<StepService> startedFromHome() {
        // Takes the service intent home actually started, so the token and phone it carries reach
        // the service.
        Intent intent = shadowOf(SportsStart.launchHome()).getNextStartedService();
        assertEquals(StepService.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(StepService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void homeStartsCountingThatIsShownKeptUploadedAndRestartedAtMidnight() throws Exception {
        ServiceController<StepService> service = startedFromHome();
        walk(10);
        service.bind();
        // The notification shows the 20 steps from ten seconds of walking.
        assertEquals("今日步数：20 步", notified());

        // 灭屏 500 ms 后再要计步：仍只有一个监听，每一步不会记两次
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the screen goes off and the counter is asked for again, one listener remains, so
        // each sample is counted once.
        assertEquals(1, sensors.getListeners().size());

        // 每 5 分钟保存一次：存入 step.db 并上传今日步数
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        TestBackend.idleUntil(() -> server.store.steps.getOrDefault(user.id, Collections.emptyMap()).get(today) != null);
        assertEquals(Integer.valueOf(20), server.store.steps.get(user.id).get(today));
        assertEquals("20", new StepDt().getAllByMasterData(user.id, today).get(0).getStep());
        SharedPreferences jibu = RuntimeEnvironment.getApplication().getSharedPreferences("JIBU", Context.MODE_PRIVATE);
        String hour = new SimpleDateFormat("HH").format(new Date()) + ":00";
        // Expects 0 if the test runs during hour 00 and 20 in any other hour.
        assertEquals(hour.equals("00:00") ? 0 : 20, jibu.getInt(hour, 0));

        // A date change resets the total and the notification to 0 and empties the hourly JIBU
        // preferences.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, StepMode.CURRENT_SETP);
        assertEquals("今日步数：0 步", notified());
        assertEquals(0, jibu.getAll().size());

        service.destroy();
        // Destroying the service removes its sensor listener.
        assertEquals(0, sensors.getListeners().size());
    }

    @Test
    public void aRestartTheSameDayGoesOnFromTodaysStoredCountButNotFromAnotherDaysOrAnotherUsers() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        StepDt steps = new StepDt();
        // Stores a count of 150 for today under the logged-in user before any service starts.
        steps.addStep(new StepData(user.id, today, "150", user.id));
        Robolectric.buildService(StepService.class, new Intent()).create().startCommand(0, 1);
        assertEquals(150, StepMode.CURRENT_SETP);
        StepMode.CURRENT_SETP = 0;
        // With a null intent the service still restores 150 from the stored row.
        Robolectric.buildService(StepService.class).create().get().onStartCommand(null, 0, 1); // the system's sticky restart: no intent
        assertEquals(150, StepMode.CURRENT_SETP);

        StepData row = steps.findGroupByUserId$MasterId(user.id);
        // Moving the stored row to an earlier date means a new start no longer carries the 150
        // forward.
        row.setToday("2019-07-09");
        steps.updateContact(row);
        Robolectric.buildService(StepService.class, new Intent()).create().startCommand(0, 1);
        assertEquals(0, StepMode.CURRENT_SETP);

        // 同一天另一位用户在这台手机上登录，聊天还没登上（没网）：从 0 步起，不接着上一位用户今天的 150 步
        row.setToday(today);
        steps.updateContact(row);
        // With no active network, the chat login for the second user cannot complete while the
        // service starts.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        HomeStart.login("second", false);
        startedFromHome();
        assertEquals(0, StepMode.CURRENT_SETP);
    }

    @Test
    public void withoutTheLoginsTokenAndPhoneNothingIsUploaded() throws Exception {
        Robolectric.buildService(StepService.class, new Intent()).create().startCommand(0, 1);
        walk(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // Gives any background upload time to reach the stub server before checking that nothing
        // arrived.
        Thread.sleep(300);
        assertEquals(10, StepMode.CURRENT_SETP);
        // The service was started with an empty intent, without the token and phone home passes,
        // so five minutes pass with 10 steps counted and no upload.
        assertEquals(null, server.store.steps.get(user.id));
    }
}
