/*
 * Counts steps from accelerometer samples. Each sample is reduced to the length of the
 * acceleration vector, and detectStep tracks whether that length is rising or falling to find
 * peaks and the valleys before them. A qualifying peak increments the static StepMode.CURRENT_SETP
 * and passes the new total to the callback. A static map keyed by Context records which contexts
 * have a registered listener, so getStep registers at most once per context and stop unregisters
 * that listener.
 */
package com.dramemex.chunfeng.ui.activity.jibu.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dramemex.chunfeng.ui.activity.jibu.base.StepMode;
import com.dramemex.chunfeng.ui.activity.jibu.callback.StepCallBack;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 加速度传感器计步：对合加速度做波峰检测，
 * 波峰高于 MIN_PEAK、波峰与前一波谷之差不小于 THRESHOLD、且距上一步不少于 MIN_INTERVAL 毫秒时记一步
 */
public class StepInAcceleration implements SensorEventListener {

    //波峰最小值（静止时约为重力加速度 9.8）
    private static final float MIN_PEAK = 10.5f;
    //波峰波谷差阈值
    private static final float THRESHOLD = 2.0f;
    //两步之间的最短间隔（毫秒）
    private static final long MIN_INTERVAL = 250;

    //各服务已注册的监听
    private static final Map<Context, StepInAcceleration> REGISTERED = new WeakHashMap<>();

    private Context context;
    private StepCallBack stepCallBack;

    /**
     * -1 marks "no sample yet", since a vector length is never negative.
     */
    private float lastValue = -1;
    private float valley = -1;
    private boolean isDirectionUp = false;
    /**
     * Starts at -MIN_INTERVAL so the first peak passes the interval check for any time of 0 or
     * later.
     */
    private long lastStepTime = -MIN_INTERVAL;

    public StepInAcceleration(Context context, StepCallBack stepCallBack) {
        this.context = context;
        this.stepCallBack = stepCallBack;
    }

    /**
     * 注册加速度传感器开始计步；每个服务只注册一次
     */
    public void getStep() {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A context already in the map returns early. With no accelerometer nothing is stored, so
        // a later call can try again.
        if (sensorManager == null || REGISTERED.containsKey(context)) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            REGISTERED.put(context, this);
        }
    }

    /**
     * 服务销毁时注销它的计步监听
     */
    public static void stop(Context context) {
        // Static, so a caller needs only its context; a context with nothing registered leaves
        // everything unchanged.
        StepInAcceleration registered = REGISTERED.remove(context);
        if (registered != null) {
            ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(registered);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events with a null sensor are still processed.
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // The timestamp is in nanoseconds; dividing by 1,000,000 gives milliseconds to match
        // MIN_INTERVAL.
        detectStep((float) Math.sqrt(x * x + y * y + z * z), event.timestamp / 1000000L);
    }

    /**
     * @param value 合加速度
     * @param time  采样时间（毫秒）
     */
    private void detectStep(float value, long time) {
        if (lastValue < 0) {
            lastValue = value;
            valley = value;
            return;
        }
        boolean up = value > lastValue;
        // Example with lengths 9.8, 11.0, 12.5, 11.5: 11.0 turns upward and sets valley to 9.8,
        // 12.5 keeps rising, and 11.5 turns down, making 12.5 the peak. Since 12.5 ≥ 10.5 and 12.5
        // − 9.8 = 2.7 ≥ 2.0, a step counts if 250 ms have passed since the last one.
        if (isDirectionUp && !up) {
            //由升转降，上一个值是波峰
            float peak = lastValue;
            if (peak >= MIN_PEAK && peak - valley >= THRESHOLD && time - lastStepTime >= MIN_INTERVAL) {
                lastStepTime = time;
                // A static counter shared by every instance, so two registered listeners add to
                // the same total.
                StepMode.CURRENT_SETP++;
                if (stepCallBack != null) {
                    stepCallBack.Step(StepMode.CURRENT_SETP);
                }
            }
        } else if (!isDirectionUp && up) {
            //由降转升，上一个值是波谷
            valley = lastValue;
        }
        // An equal sample keeps the previous direction, so a flat top such as 12.5, 12.5, 11.0
        // still yields exactly one peak.
        if (value != lastValue) {
            isDirectionUp = up;
        }
        lastValue = value;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
