/*
 * Counts steps in the background and keeps the day's total in the shared static
 * StepMode.CURRENT_SETP. On creation it registers a receiver for screen, unlock, power-dialog,
 * shutdown and date-change broadcasts, starts accelerometer step detection with itself as the
 * callback, and starts a five-minute timer. Detection reports counts through Step(), and that
 * value is read by the notification, the Messenger query handler, save() and the upload. save()
 * writes hourly snapshots and per-hour increments to the "JIBU" preferences, stores today's total
 * in the user's database row, and posts it to the server; it runs on timer expiry, unlock, the
 * power dialog, shutdown and unbind. onStartCommand must run before save() or a date change,
 * because it is the only place the preference handles are assigned.
 */
package com.dramemex.chunfeng.ui.activity.jibu.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import b.Call;
import b.Callback;
import b.FormBody;
import b.OkHttpClient;
import b.Request;
import b.Response;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.socket.db.greendao.StepData;
import com.dramemex.chunfeng.socket.db.greendao.step.StepDt;
import com.dramemex.chunfeng.ui.activity.jibu.base.StepMode;
import com.dramemex.chunfeng.ui.activity.jibu.callback.StepCallBack;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 后台计步服务
 */
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class StepService extends Service implements StepCallBack
{
    /**
     * Countdown length in milliseconds: 5*60*1000 = 300000, five minutes. It is static, so every
     * instance shares it, and startTimeCount reads its current value each time it builds a new
     * timer.
     */
    private static int duration = 5*60*1000;
    /**
     * Set to true only in onBind, and nothing here sets it back to false, so once bound, every
     * later Step() call refreshes the notification.
     */
    private boolean BIND = false; //绑定的标志位，默认是没有绑定。（！也就是没有在前台显示过）

    private final String URL = "https://sports.example/appservice/stepUpload";
    /**
     * Day key in yyyy-MM-dd form, refreshed by initTodayData. It stays empty until onStartCommand
     * or a date change runs. save() stores it in the database row and upDataTime sends it as
     * dateTag.
     */
    private String CURRENTDATE = "";
    /**
     * The timer currently running. onFinish replaces it with a new one, so this always points at
     * the latest timer.
     */
    private TimeCount time;

    private NotificationCompat.Builder builder;
    private NotificationManager nm;
    /**
     * Its binder is returned from onBind, so every bound client talks to the static
     * MessenerHandler through it.
     */
    private Messenger messenger = new Messenger(new MessenerHandler());

    /**
     * Preferences file "JIBU" and its editor are assigned only in onStartCommand; save() and the
     * date-change branch read and write through them.
     */
    private SharedPreferences jibu;
    private SharedPreferences.Editor edit;
    /**
     * Both values must be non-null for upDataTime to send anything. onStartCommand overwrites them
     * from its intent when that intent is not null, and onBind overwrites them from the bind
     * intent.
     */
    private String PHONE=null;
    private String TOKEN_ID = null;
    private static final long SCREEN_OFF_RECEIVER_DELAY = 500L;
    private PowerManager.WakeLock mWakeLock;
    private int stepdata;
    private BroadcastReceiver mBatInfoReceiver;

    int status = 1;

    public StepService() {}

    /**
     * Order matters: the receiver is registered first so that broadcasts are caught while
     * detection and the save timer start.
     */
    public void onCreate()
    {
        super.onCreate();
        initBroadcastReceiver();
        startStep();
        startTimeCount();

    }

    /**
     *  广播接收动态注册
     */
    private void initBroadcastReceiver()
    {
        final IntentFilter filter = new IntentFilter();
        // 屏幕灭屏广播
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        //日期修改
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        //关闭广播
        filter.addAction(Intent.ACTION_SHUTDOWN);
        // 屏幕亮屏广播
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // 屏幕解锁广播
        filter.addAction(Intent.ACTION_USER_PRESENT);
        //当长按电源键弹出“关机”对话或者锁屏时系统会发出这个广播
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Screen off asks for step detection again (a service registers once). Unlock, the power-key dialog and shutdown each force
        // a save. A date change starts a new day.
        mBatInfoReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action))
                {
                    //亮屏
                }
                else if (Intent.ACTION_SCREEN_OFF.equals(action))
                {
                    // Resets the shared timer length. The running timer keeps its own length; the
                    // new value is only used the next time startTimeCount builds a timer.
                    duration = 5*60*1000;
                    final Runnable runnable = new Runnable()
                    {
                        public void run()
                        {
                            startStep();
                        }
                    };
                    // onReceive runs on the main thread, so this Handler posts to the main looper.
                    // Detection is asked for again 500 ms after the screen turns off.
                    new Handler().postDelayed(runnable, SCREEN_OFF_RECEIVER_DELAY);
                }
                else if (Intent.ACTION_USER_PRESENT.equals(action))
                {
                    // Saving on unlock records the steps taken while the screen was locked under
                    // the current hour without waiting for the timer.
                    save();
                    duration = 5*60*1000;
                }
                else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()))
                {
                    save();
                }else if(Intent.ACTION_SHUTDOWN.equals(intent.getAction())){
                    save();
                }else if(Intent.ACTION_DATE_CHANGED.equals(intent.getAction())){
                    // Rolls over to the new day. initTodayData picks up the new date and loads any
                    // stored count for it, and then the count is forced to 0 anyway.
                    initTodayData();
                    clearStepData();
                    // Wipes every key in "JIBU", including the hourly snapshots and the stepData
                    // set. At the next save(), for hours 2 to 23, no previous-hour snapshot
                    // exists, so the default equals the current count and the increment is 0.
                    edit.clear().commit();
                    // Pushes the zeroed count through the same path detection uses, so a bound
                    // notification shows 0 at once.
                    Step(StepMode.CURRENT_SETP);
                }
            }
        };
        registerReceiver(mBatInfoReceiver, filter);
    }

    private void startStep()
    {
        // Each call builds a new StepInAcceleration with this service as both context and
        // callback; it registers only once per service.
        new StepInAcceleration(this, this).getStep();
    }

    private void startTimeCount()
    {
        // Builds a fresh timer from the current duration with a 1000 ms tick. onTick does nothing,
        // so only the final onFinish matters.
        time = new TimeCount(duration, 1000);
        time.start();

    }

    /**
     * Called by the step detector with the running total. It overwrites the shared count rather
     * than adding to it, so the detector is the source of truth for the day's number.
     */
    @Override
    public void Step(int stepdata)
    {
        StepMode.CURRENT_SETP = stepdata;
        if (BIND)
        { //更新通知栏
            updateNotification("今日步数：" + stepdata + " 步");
        }
    }

    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);
    }

    /**
     * Binding reads the token and phone from the bind intent and moves the service to the
     * foreground with the current count. The returned Messenger binder is how clients query the
     * count.
     */
    public IBinder onBind(Intent t)
    {
        TOKEN_ID = t.getStringExtra("token");
        PHONE = t.getStringExtra("phone");
        BIND = true;
        updateNotification("今日步数：" + StepMode.CURRENT_SETP + " 步");
        return messenger.getBinder();
    }

    /**
     * With START_STICKY the system recreates the service after killing
     * it. The token and phone come from this intent when there is one, so a start without those
     * extras sets both to null and turns off uploads.
     */
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null) {
            TOKEN_ID = intent.getStringExtra("token");
            PHONE = intent.getStringExtra("phone");
        }
        jibu = getSharedPreferences("JIBU", Context.MODE_PRIVATE);
        edit = jibu.edit();
        initTodayData();//初始化今日的步数

        return START_STICKY;
    }

    /**
     * 初始化今日的步行的步数
     */
    private void initTodayData() {

        // The date is taken before the query, so the database lookup and later saves use the same
        // day key.
        CURRENTDATE = getTodayDate();

        try {
            // Looks up this user's rows for today. The user id comes from SPUtils under
            // "socket_userid", the same key save() uses when writing the row.
            List<StepData> result = new StepDt().getAllByMasterData(SPUtils.getInstance().getInt("socket_userid"),CURRENTDATE);
            if (result.size() != 0 && !result.isEmpty()) {
                // The count is loaded only when exactly one row matches; with two or more rows the
                // count keeps whatever value it already had.
                if (result.size() == 1) {
                    StepMode.CURRENT_SETP = Integer.parseInt(result.get(0).getStep());
                }
            } else {
                StepMode.CURRENT_SETP = 0;
            }

        } catch (Exception e) {
            // A query failure or a non-numeric step string lands here and leaves the count
            // unchanged.
            e.printStackTrace();
        }

    }
    //获取当前的日期
    private String getTodayDate(){
        // Formats the current time with the device's default time zone, so the day boundary
        // follows local time and matches ACTION_DATE_CHANGED.
        long time = System.currentTimeMillis();
        final Date date = new Date(time);
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    /**
     * 更新通知
     *
     */
    private void updateNotification(String content)
    {
        // A new builder is made on each update. Minimum priority and ongoing keep the notification
        // quiet and not swipeable while it shows the count.
        builder = new NotificationCompat.Builder(this);
        builder.setPriority(Notification.PRIORITY_MIN);
        builder.setSmallIcon(R.mipmap.logo);

        builder.setTicker("春风育人") ;
        builder.setContentTitle("春风育人") ;
        builder.setOngoing(true);
        builder.setContentText(content);
        Notification notification = builder.build();
        // startForeground and notify use the same id, so each call replaces the one notification
        // instead of adding another.
        startForeground(R.string.app_name, notification);
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.notify(R.string.app_name, notification);
    }


    /**
     * Saves before unbinding so the latest count reaches the preferences, the database and the
     * server. The default Service.onUnbind returns false, so a later bind goes through onBind
     * again.
     */
    public boolean onUnbind(Intent intent)
    {
        save();
        return super.onUnbind(intent);
    }



    /**
     * Static, so it holds no reference to the service and reads the count only from StepMode.
     */
    private static class MessenerHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Request code 0 asks for the count; the reply has what = 1 and carries the count
                // in the bundle under "step".
                case 0:
                    try
                    {
                        // The client must set replyTo on its request; the reply goes to that
                        // Messenger, and a RemoteException from a dead client is only printed.
                        Messenger messenger1 = msg.replyTo;
                        Message msg1 = Message.obtain(null, 1);
                        Bundle bundle = new Bundle();
                        bundle.putInt("step", StepMode.CURRENT_SETP);
                        msg1.setData(bundle);
                        messenger1.send(msg1);
                    }
                    catch (RemoteException e)
                    {
                        e.printStackTrace();
                    }

                    break;
                default:
                    // Any other message code is passed to the base Handler.
                    super.handleMessage(msg);
            }
        }
    }

    private void upDataTime(){
        // Upload runs only when both a token and a phone arrived through onStartCommand or onBind.
        if(TOKEN_ID != null && PHONE != null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CURRENTDATE.replace("-", "");

                    OkHttpClient client = new OkHttpClient();
                    // The form's token comes from SPUtils under "token", not from TOKEN_ID;
                    // TOKEN_ID and PHONE only decide whether the upload happens.
                    FormBody body = new FormBody.Builder()
                            .add("token", SPUtils.getInstance().getString("token"))
                            .add("dateTag", CURRENTDATE)
                            .add("total", String.valueOf(StepMode.CURRENT_SETP))
                            .build();
                    // The request is an HTTP POST with a form-encoded body holding token, dateTag
                    // and total.
                    Request request = new Request.Builder().url(URL).post(body).build();

                    // enqueue runs the call asynchronously on the HTTP client's own threads.
                    // Results are only logged, and no retry is made on failure.
                    client.newCall(request).enqueue(new Callback(){
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("计步接口异常------",e.getMessage());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            Log.d("EEEEE+=========", response.body().toString());
                        }
                    });
                }
            }).start();
        }

    }

    /**
     * Splits the count into hourly buckets using snapshots. Each hour H stores the running total
     * under "H:00", and the next save in hour H+1 compares against it. After the switch, today's
     * total goes to the database and is uploaded.
     */
    private void save()
    {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Only the hour is used to choose a case; minutes are not taken into account.
        int i = cal.get(Calendar.HOUR_OF_DAY);
        cal.get(Calendar.MINUTE);
        // Floor for the increment. The ternary stores the larger of the increment and 100, and a
        // range is recorded only when that result is strictly above 100.
        int clearIndex = 100;

        int temp = 0;

        // Hours 1 to 23 each have a case. Hour 0 matches none, so a save between midnight and 1
        // o'clock only writes the database row and uploads.
        switch (i){
            case 1:
                // Hour 1 uses 0 as its baseline, so the whole count since midnight counts as the
                // 00:00-01:00 increment. Example: a count of 150 gives a temp of 150, which is
                // above 100, so 150 is stored under "00:00-01:00".
                clearIndex = (temp = StepMode.CURRENT_SETP - 0) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    // The first range of the day creates the stepData set and commits it. Later
                    // hours add their range label to the set that already exists.
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("00:00-01:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("00:00-01:00");

                    edit.putInt("00:00-01:00", clearIndex).commit();
                }
                // The snapshot is written on every save in this hour, whether or not a range was
                // recorded. The last save within the hour fixes the baseline for the next hour.
                edit.putInt("01:00",StepMode.CURRENT_SETP).commit();

                // Hour 1 also uploads here, before the database write, in addition to the upload
                // at the end of save().
                upDataTime();
                break;
            case 2:
                // Example for hour 2: the "01:00" snapshot is 1000 and the count is 1230, so temp
                // = 230 and 230 is stored under "01:00-02:00". With a count of 1080, temp = 80,
                // the value stays 100, and nothing is stored for the range. A missing snapshot
                // defaults to the current count, which gives a temp of 0.
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("01:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("01:00-02:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("01:00-02:00");

                    edit.putInt("01:00-02:00", clearIndex).commit();
                }
                edit.putInt("02:00",StepMode.CURRENT_SETP).commit();
                break;
            case 3:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("02:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("02:00-03:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("02:00-03:00");

                    edit.putInt("02:00-03:00", clearIndex).commit();
                }
                edit.putInt("03:00",StepMode.CURRENT_SETP).commit();
                break;
            case 4:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("03:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("03:00-04:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("03:00-04:00");

                    edit.putInt("03:00-04:00", clearIndex).commit();
                }
                edit.putInt("04:00",StepMode.CURRENT_SETP).commit();
                break;
            case 5:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("04:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("04:00-05:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("04:00-05:00");

                    edit.putInt("04:00-05:00", clearIndex).commit();
                }
                edit.putInt("05:00",StepMode.CURRENT_SETP).commit();
                break;
            case 6:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("05:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("05:00-06:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("05:00-06:00");

                    edit.putInt("05:00-06:00", clearIndex).commit();
                }
                edit.putInt("06:00",StepMode.CURRENT_SETP).commit();
                break;
            case 7:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("06:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("06:00-07:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("06:00-07:00");
                    edit.putInt("06:00-07:00", clearIndex).commit();
                }
                edit.putInt("07:00",StepMode.CURRENT_SETP).commit();
                break;
            case 8:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("07:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("07:00-08:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("07:00-08:00");

                    edit.putInt("07:00-08:00", clearIndex).commit();
                }
                edit.putInt("08:00",StepMode.CURRENT_SETP).commit();
                break;
            case 9:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("08:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("08:00-09:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("08:00-09:00");

                    edit.putInt("08:00-09:00", clearIndex).commit();
                }
                edit.putInt("09:00",StepMode.CURRENT_SETP).commit();
                break;
            case 10:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("09:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("09:00-10:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("09:00-10:00");

                    edit.putInt("09:00-10:00", clearIndex).commit();
                }
                edit.putInt("10:00",StepMode.CURRENT_SETP).commit();
                break;
            case 11:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("10:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("10:00-11:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("10:00-11:00");
                    edit.putInt("10:00-11:00", clearIndex).commit();
                }
                edit.putInt("11:00",StepMode.CURRENT_SETP).commit();
                break;
            case 12:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("11:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("11:00-12:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("11:00-12:00");
                    edit.putInt("11:00-12:00", clearIndex).commit();
                }
                edit.putInt("12:00",StepMode.CURRENT_SETP).commit();
                break;
            case 13:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("12:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("12:00-13:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("12:00-13:00");
                    edit.putInt("12:00-13:00", clearIndex).commit();
                }
                edit.putInt("13:00",StepMode.CURRENT_SETP).commit();
                break;
            case 14:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("13:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("13:00-14:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("13:00-14:00");
                    edit.putInt("13:00-14:00", clearIndex).commit();
                }
                edit.putInt("14:00",StepMode.CURRENT_SETP).commit();
                break;
            case 15:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("14:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("14:00-15:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("14:00-15:00");

                    edit.putInt("14:00-15:00", clearIndex).commit();
                }
                edit.putInt("15:00",StepMode.CURRENT_SETP).commit();
                break;
            case 16:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("15:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("15:00-16:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("15:00-16:00");
                    edit.putInt("15:00-16:00", clearIndex).commit();
                }
                edit.putInt("16:00",StepMode.CURRENT_SETP).commit();
                break;
            case 17:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("16:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("16:00-17:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("16:00-17:00");

                    edit.putInt("16:00-17:00", clearIndex).commit();
                }
                edit.putInt("17:00",StepMode.CURRENT_SETP).commit();
                break;
            case 18:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("17:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("17:00-18:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("17:00-18:00");

                    edit.putInt("17:00-18:00", clearIndex).commit();
                }
                edit.putInt("18:00",StepMode.CURRENT_SETP).commit();
                break;
            case 19:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("18:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("18:00-19:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("18:00-19:00");

                    edit.putInt("18:00-19:00", clearIndex).commit();
                }
                edit.putInt("19:00",StepMode.CURRENT_SETP).commit();
                break;
            case 20:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("19:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("19:00-20:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("19:00-20:00");

                    edit.putInt("19:00-20:00", clearIndex).commit();
                }
                edit.putInt("20:00",StepMode.CURRENT_SETP).commit();
                break;
            case 21:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("20:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("20:00-21:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("20:00-21:00");

                    edit.putInt("20:00-21:00", clearIndex).commit();
                }
                edit.putInt("21:00",StepMode.CURRENT_SETP).commit();
                break;
            case 22:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("21:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("21:00-22:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("21:00-22:00");
                    edit.putInt("21:00-22:00", clearIndex).commit();
                }
                edit.putInt("22:00",StepMode.CURRENT_SETP).commit();
                break;
            case 23:
                clearIndex = (temp = StepMode.CURRENT_SETP - jibu.getInt("22:00",StepMode.CURRENT_SETP)) > clearIndex ? clearIndex = temp : clearIndex;
                if (clearIndex > 100){
                    if(jibu.getStringSet("stepData",null) == null){
                        Set<String> set = new TreeSet<>();
                        set.add("22:00-23:00");
                        edit.putStringSet("stepData",set).commit();
                    }else
                        jibu.getStringSet("stepData",null).add("22:00-23:00");

                    edit.putInt("22:00-23:00", clearIndex).commit();
                }
                edit.putInt("23:00",StepMode.CURRENT_SETP).commit();
                break;
        }

        // Each user has one database row, found by the master id from "socket_userid". The first
        // save creates it; later saves overwrite its date and step with today's values.
        try {//今日步数存入数据库（每个用户一行）
            int master = SPUtils.getInstance().getInt("socket_userid");
            StepDt stepDt = new StepDt();
            StepData row = stepDt.findGroupByUserId$MasterId(master);
            if (row == null) {
                // The user id is passed both as the first and the last constructor argument,
                // alongside today's key and the count as a string.
                stepDt.addStep(new StepData(master, CURRENTDATE, String.valueOf(StepMode.CURRENT_SETP), master));
            } else {
                row.setToday(CURRENTDATE);
                row.setStep(String.valueOf(StepMode.CURRENT_SETP));
                stepDt.updateContact(row);
            }
        } catch (Exception e) {
            // Database errors are only printed, so the upload below still runs.
            e.printStackTrace();
        }
        // Every save ends with an upload, as long as the token and phone guard in upDataTime
        // passes.
        upDataTime();
    }

    private void clearStepData(){
        // Only the in-memory count is zeroed; the database row keeps the old day's value until the
        // next save() overwrites it.
        StepMode.CURRENT_SETP = 0;
    }

    /**
     * Inner class, so onFinish can reach the service's time field, save() and startTimeCount()
     * directly.
     */
    class TimeCount extends CountDownTimer
    {
        public TimeCount(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish()
        {//计时结束后保存一次并重新计时
            // Cancelling the timer that just finished clears its state before it is replaced.
            time.cancel();
            save();//保存一次
            // Chains a new five-minute timer, giving a save roughly every five minutes for as long
            // as the service lives.
            startTimeCount();
        }
        @Override
        public void onTick(long millisUntilFinished)
        {
        }
    }

    @Override
    public void onDestroy()
    {
        // Removes the foreground notification and stops the timer, receiver and detector, so none
        // of them fire on a destroyed service.
        this.stopForeground(true);
        time.cancel();
        unregisterReceiver(mBatInfoReceiver);
        StepInAcceleration.stop(this);
        Intent intent = new Intent(this, StepService.class);
        // Starts this service again before finishing destruction, so onCreate and onStartCommand
        // run once more with an intent that has no token or phone extras.
        startService(intent);
        super.onDestroy();
    }


    /**
     * Synchronized so that two callers cannot both swap the lock at once. Each call drops the
     * previous lock and returns a fresh, already-acquired partial wake lock that keeps the CPU on
     * with the screen off.
     */
    private synchronized PowerManager.WakeLock getLock(Context context)
    {
        if (mWakeLock != null)
        {
            // A wake lock is released only while it is held; afterwards the field is cleared so
            // that the block below always builds a new lock.
            if (mWakeLock.isHeld())
            {
                mWakeLock.release();
            }
            mWakeLock = null;
        }
        if (mWakeLock == null)
        {
            PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, StepService.class.getName());
            // Reference counting means each acquire needs a matching release. Here each acquire is
            // given a timeout, so the lock also frees itself when the time runs out.
            mWakeLock.setReferenceCounted(true);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int hour = c.get(Calendar.HOUR_OF_DAY);
            // Hour 23 and hours 0 to 6 get a 5000 ms hold, for example at 3 o'clock; any other
            // hour, such as 14, gets 30000 ms.
            if (hour >= 23 || hour <= 6)
            {
                mWakeLock.acquire(5000);
            }
            else
            {
                mWakeLock.acquire(30000);
            }
        }
        return (mWakeLock);
    }
}
