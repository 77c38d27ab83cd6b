/*
 * Feeds synthetic accelerometer samples straight into the step counter that StepService uses. It
 * checks that standing still and a small 2 Hz tremor neither change the shared step total nor
 * report any steps.
 */
package com.dramemex.chunfeng.ui.activity.jibu.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dramemex.chunfeng.ui.activity.jibu.base.StepMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

/** The step counter StepService starts, fed accelerometer samples through the sensor service. */
@RunWith(RobolectricTestRunner.class)
public class StepInAccelerationTest {

    private final List<Integer> reported = new ArrayList<>();
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private long t;

    @Before
    public void register() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        // The shared step total is seeded with 100 so that any counted step would show as a
        // change.
        StepMode.CURRENT_SETP = 100;
        // Each reported step count is added to the reported list.
        new StepInAcceleration(RuntimeEnvironment.getApplication(), reported::add).getStep();
    }

    /** seconds of samples at 50 Hz: gravity on z plus a swing of amp at freq Hz. */
    private void feed(double seconds, double freq, double amp) {
        // Each sample moves t forward 20 ms, which gives 50 samples a second; the timestamp is t
        // converted to nanoseconds.
        for (int i = 0; i < seconds * 50; i++, t += 20) {
            // With freq and amp both 0 the z value stays at 9.8. feed(5, 2, 0.4) sends 250 samples
            // with z swinging between 9.4 and 10.2 twice a second.
            double g = 9.8 + amp * Math.sin(2 * Math.PI * freq * t / 1000.0);
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{0.3f, 0.2f, (float) g})
                    .setTimestamp(t * 1000000L).build());
        }
    }

    @Test
    public void standingStillOrTremblingCountsNothing() {
        // First five seconds of pure gravity, then five seconds of a weak tremor.
        feed(5, 0, 0);
        feed(5, 2, 0.4);
        assertEquals(100, StepMode.CURRENT_SETP);
        assertEquals(0, reported.size());
    }
}
