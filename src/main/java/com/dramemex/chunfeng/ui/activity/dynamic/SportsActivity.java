/*
 * Shows today's step count by polling a bound step service over Messenger: once connected, askStep
 * sends a request every three seconds with a reply Messenger, and the handler writes the returned
 * count into tvStep. Binding happens only when the "step" preference is on, which defaults to
 * true. The buttons open the workout map, after the location permission is granted, or the
 * body-data screen, and onDestroy stops polling and unbinds.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.permission.PermissionHelper;
import com.dramemex.chunfeng.commmon.permission.PermissionListener;
import com.dramemex.chunfeng.commmon.permission.Permissions;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.jibu.service.StepService;

/**
 * 运动：今日步数（向计步服务查询），开始运动（轨迹记录），身体数据
 */
public class SportsActivity extends BaseActivity {
    /**
     * Poll period in ms.
     */
    private static final long REFRESH = 3000;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvStep)
    TextView tvStep;

    /**
     * Service-side Messenger; null before connecting and after a disconnect, in which case askStep
     * skips sending but keeps rescheduling.
     */
    private Messenger messenger;
    /**
     * Result of bindService; unbindService is called only when it was true.
     */
    private boolean bind = false;

    /**
     * 计步服务的回复：what 1，步数在 "step"
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                tvStep.setText(String.valueOf(msg.getData().getInt("step")));
            }
        }
    };
    /**
     * Passed as replyTo so the service answers into handler on the main thread.
     */
    private Messenger replyMessenger = new Messenger(handler);

    private Runnable askStep = new Runnable() {
        @Override
        public void run() {
            if (messenger != null) {
                try {
                    // Requests use what 0, and replies are handled only with what 1.
                    Message msg = Message.obtain(null, 0);
                    msg.replyTo = replyMessenger;
                    messenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // Reschedules whether or not connected, so sending resumes as soon as messenger is set
            // again.
            handler.postDelayed(this, REFRESH);
        }
    };

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            messenger = new Messenger(service);
            // Removing before posting keeps a single loop even if the service connects again.
            handler.removeCallbacks(askStep);
            handler.post(askStep);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            messenger = null;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_sports;
    }

    @Override
    public void initData() {
        tvTitle.setText("运动");
        tvStep.setText("0");
        //健康追踪打开时才计步
        if (SPUtils.getInstance().getBoolean("step", true)) {
            Intent intent = new Intent(this, StepService.class);
            // Token and phone from preferences go to the service as extras.
            intent.putExtra("token", SPUtils.getInstance().getString("token"));
            intent.putExtra("phone", SPUtils.getInstance().getString("phone"));
            // When this returns false nothing was bound, and onDestroy skips unbinding.
            bind = bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } else {
            showToast("请先在隐私中打开健康追踪!");
        }
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.btStart, R.id.btHealth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btStart:
                // The map screen opens only from onPassed, once location permission is granted.
                PermissionHelper.requestPermissions(this, Permissions.PERMISSIONS_LOCATION, getResources().getString(R.string.app_name) + "需要定位功能", new PermissionListener() {
                    @Override
                    public void onPassed() {
                        startActivity(new Intent(SportsActivity.this, SportMapActivity.class));
                    }
                });
                break;
            case R.id.btHealth:
                startActivity(new Intent(this, SportHealthDataActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops askStep before unbinding so no request is sent afterwards.
        handler.removeCallbacksAndMessages(null);
        if (bind) {
            unbindService(connection);
        }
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
}
