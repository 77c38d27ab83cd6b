/*
 * Settings screen for message notifications, made of a master switch ("isnotice") and sub switches
 * for details, voice, shake and message voice, each mirrored in SPUtils preferences. setState
 * writes and redraws the switches. When the master is off it forces every sub key to false and
 * disables the sub switches. On Android O and later, onResume checks whether the system blocks the
 * app's notifications and turns the master off if so. Switching the master on while blocked offers
 * a jump to system settings. onPause sends the master and details choices to the server under
 * "userSetting", and a failed or unsuccessful reply restores the values readState captured in
 * initData.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.WelcomeBaseBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.suke.widget.SwitchButton;

import java.util.HashMap;

public class MsgNofActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_msgnof;
    }
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switch_button_newmsg)
    SwitchButton switchButtonNewmsg;
    @BindView(R.id.switch_button_show)
    SwitchButton switchButtonShow;
    @BindView(R.id.switch_button_showway)
    SwitchButton switchButtonShowway;
    @BindView(R.id.switch_button_voice)
    SwitchButton switchButtonVoice;
    @BindView(R.id.switch_button_shake)
    SwitchButton switchButtonShake;
    @BindView(R.id.switch_button_msg_voice)
    SwitchButton switchButtonMsgVoice;

    private Dialog tipDialog = null;
    /**
     * Defaults to true and is updated only on Android O and later in onResume. On older systems it
     * stays true, so the settings prompt never appears.
     */
    private Boolean notification = true;
    /**
     * A snapshot taken once in initData and used to roll preferences back when the server call
     * fails. Only four keys are saved; "noticemsgvoice" is not among them.
     */
    private HashMap<String, Boolean> booleans = new HashMap<>();

    private Contract.PresenterInf presenterImp;
    @Override
    public void initData() {
        tvTitle.setText("消息通知");
        presenterImp = new PresenterImp(this);
        // setState runs before readState. With the master off, the sub keys are already written as
        // false when the snapshot is taken.
        setState(SPUtils.getInstance().getBoolean("isnotice",false));
        readState();
    }

    private void readState() {
        booleans.put("isnotice", SPUtils.getInstance().getBoolean("isnotice", false));
        booleans.put("noticedetails", SPUtils.getInstance().getBoolean("noticedetails", false));
        booleans.put("noticevoice", SPUtils.getInstance().getBoolean("noticevoice", false));
        booleans.put("noticeshock", SPUtils.getInstance().getBoolean("noticeshock", false));
    }
    /**
     * With b false, the four sub keys are forced to false before the switches are redrawn and
     * disabled. With b true, the sub switches are enabled and show whatever values are stored.
     */
    private void setState(boolean b) {
        if (!b){
            SPUtils.getInstance().put("noticedetails", false);
            SPUtils.getInstance().put("noticevoice", false);
            SPUtils.getInstance().put("noticeshock", false);
            SPUtils.getInstance().put("noticemsgvoice", false);
            // The master switch is read back from the stored "isnotice" rather than from b.
            switchButtonNewmsg.setChecked(SPUtils.getInstance().getBoolean("isnotice", false));
            switchButtonShow.setChecked(SPUtils.getInstance().getBoolean("noticedetails", false));
            switchButtonVoice.setChecked(SPUtils.getInstance().getBoolean("noticevoice", false));
            switchButtonShake.setChecked(SPUtils.getInstance().getBoolean("noticeshock", false));
            switchButtonMsgVoice.setChecked(SPUtils.getInstance().getBoolean("noticemsgvoice", false));

            switchButtonShow.setEnabled(false);
            switchButtonVoice.setEnabled(false);
            switchButtonShake.setEnabled(false);
            switchButtonMsgVoice.setEnabled(false);

        }else {
            switchButtonShow.setEnabled(true);
            switchButtonVoice.setEnabled(true);
            switchButtonShake.setEnabled(true);
            switchButtonMsgVoice.setEnabled(true);

            switchButtonNewmsg.setChecked(SPUtils.getInstance().getBoolean("isnotice", false));
            switchButtonShow.setChecked(SPUtils.getInstance().getBoolean("noticedetails", false));
            switchButtonVoice.setChecked(SPUtils.getInstance().getBoolean("noticevoice", false));
            switchButtonShake.setChecked(SPUtils.getInstance().getBoolean("noticeshock", false));
            switchButtonMsgVoice.setChecked(SPUtils.getInstance().getBoolean("noticemsgvoice", false));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notification = mNM.areNotificationsEnabled();
            // This read defaults to true, unlike the others. If "isnotice" was never written and
            // the system blocks notifications, it is written false and all sub switches are
            // cleared.
            if (!notification && SPUtils.getInstance().getBoolean("isnotice",true)){
                SPUtils.getInstance().put("isnotice",false);
                setState(false);
            }
        }
    }

    @Override
    public void initListener() {
        final MsgNofActivity activity = this;
        switchButtonNewmsg.setOnCheckedChangeListener((view, isChecked) -> {
            SPUtils.getInstance().put("isnotice", activity.switchButtonNewmsg.isChecked());
            // Turning the master on also turns on all four sub keys before setState redraws them.
            // Turning it off leaves the clearing to setState.
            if (isChecked){
                SPUtils.getInstance().put("noticedetails", true);
                SPUtils.getInstance().put("noticevoice", true);
                SPUtils.getInstance().put("noticeshock", true);
                SPUtils.getInstance().put("noticemsgvoice", true);
            }
            activity.setState(isChecked);
            // The prompt appears only when the system blocks notifications and the user has just
            // switched the master on. Choosing cancel unchecks the master switch again.
            if (!notification && isChecked){
                activity.showTipDialog("提示", "系统中春风信消息通知未打开,前往打开?", new TipCallBack() {
                    @Override
                    public void confirm() {
                        gotoNotificationSetting();
                    }
                    @Override
                    public void cancle() {
                        activity.switchButtonNewmsg.setChecked(false);
                    }
                });
            }
        });
        switchButtonShow.setOnCheckedChangeListener((view, isChecked) -> {
            SPUtils.getInstance().put("noticedetails", activity.switchButtonShow.isChecked());
        });
        switchButtonVoice.setOnCheckedChangeListener((view, isChecked) -> {
            SPUtils.getInstance().put("noticevoice", activity.switchButtonVoice.isChecked());
        });
        switchButtonShake.setOnCheckedChangeListener((view, isChecked) -> {
            SPUtils.getInstance().put("noticeshock", activity.switchButtonShake.isChecked());
        });
        switchButtonMsgVoice.setOnCheckedChangeListener((view, isChecked) -> {
            SPUtils.getInstance().put("noticemsgvoice", activity.switchButtonMsgVoice.isChecked());
        });
    }

    @Override
    public void onPause() {
        // Runs on every pause, including when the user leaves for system settings from the prompt.
        // Only the master and details switches are sent, as "1" or "0".
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", SPUtils.getInstance().getString("userid"));
        params.put("message_notif", switchButtonNewmsg.isChecked() ? "1" : "0");
        params.put("show_msgDetail", switchButtonShow.isChecked() ? "1" : "0");
        presenterImp.getDataFromServiceUrl(null, "https://app-server.example/appservice/", "userSetting", params);
        super.onPause();
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterImp) {
        this.presenterImp = presenterImp;
    }


    @Override
    public void httpOnResponse(String what, String registCode, Object response) {
        if (isShowingLoadingView())
            dismissLoadingView();
        switch (registCode) {
            case "userSetting": //通知设置
                try {
                    // An exception from this cast or from isXeach reaches the catch below, which
                    // applies the same rollback as a false result.
                    WelcomeBaseBean base = (WelcomeBaseBean) response;
                    if (base.isXeach()) {
                        LogUtils.d("消息通知设置成功");
                    } else {
                        LogUtils.d("消息通知设置失败");
                        // Each key is restored from the initData snapshot and falls back to false
                        // when it is absent. The switches on screen are not redrawn here.
                        SPUtils.getInstance().put("isnotice",
                                booleans.containsKey("isnotice") ? booleans.get("isnotice") : false);
                        SPUtils.getInstance().put("noticedetails",
                                booleans.containsKey("noticedetails") ? booleans.get("noticedetails") : false);
                        SPUtils.getInstance().put("noticevoice",
                                booleans.containsKey("noticevoice") ? booleans.get("noticevoice") : false);
                        SPUtils.getInstance().put("noticeshock",
                                booleans.containsKey("noticeshock") ? booleans.get("noticeshock") : false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d("消息通知设置失败");
                    SPUtils.getInstance().put("isnotice",
                            booleans.containsKey("isnotice") ? booleans.get("isnotice") : false);
                    SPUtils.getInstance().put("noticedetails",
                            booleans.containsKey("noticedetails") ? booleans.get("noticedetails") : false);
                    SPUtils.getInstance().put("noticevoice",
                            booleans.containsKey("noticevoice") ? booleans.get("noticevoice") : false);
                    SPUtils.getInstance().put("noticeshock",
                            booleans.containsKey("noticeshock") ? booleans.get("noticeshock") : false);
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String what, String registCode) {
        // "userSetting" runs without the loading view, so the request sent from onPause shows no
        // spinner. Any other code shows the view if it is not already showing.
        switch (registCode) {
            case "userSetting":
                break;
            default:
                if (!isShowingLoadingView()) {
                    showLoadingView();
                }
                break;
        }
    }

    @Override
    public void httpOnErrore(String what, String registCode, Exception e) {
        e.printStackTrace();
        if (isShowingLoadingView())
            dismissLoadingView();
        // A transport error on "userSetting" rolls back the same four keys as a failed reply.
        // Other request codes only show a toast.
        switch (registCode) {
            case "userSetting": //通知设置
                LogUtils.d("消息通知设置失败");
                SPUtils.getInstance().put("isnotice",
                        booleans.containsKey("isnotice") ? booleans.get("isnotice") : false);
                SPUtils.getInstance().put("noticedetails",
                        booleans.containsKey("noticedetails") ? booleans.get("noticedetails") : false);
                SPUtils.getInstance().put("noticevoice",
                        booleans.containsKey("noticevoice") ? booleans.get("noticevoice") : false);
                SPUtils.getInstance().put("noticeshock",
                        booleans.containsKey("noticeshock") ? booleans.get("noticeshock") : false);
                break;
            default:
                showToast("网络连接失败,请重试!");
                break;
        }
    }

    /**
     * The cancel hook matters here: the tip dialog's cancel button uses it to undo the master
     * switch.
     */
    interface TipCallBack {
        void confirm();
        void cancle();
    }

    private void showTipDialog(String title, String tips, final TipCallBack tipCallBack) {
        tipDialog = new Dialog(context, R.style.matchDialog);
        View tipView = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);
        ((TextView) tipView.findViewById(R.id.title)).setText(title);
        ((TextView) tipView.findViewById(R.id.tips)).setText(tips);
        final MsgNofActivity msgNofActivity = this;
            tipView.findViewById(R.id.cancelTV).setOnClickListener(view -> {
                tipCallBack.cancle();
                msgNofActivity.tipDialog.dismiss();
            });
            tipView.findViewById(R.id.confirmTV).setOnClickListener(view -> {
                tipCallBack.confirm();
                msgNofActivity.tipDialog.dismiss();
            });
        // Not cancelable, so back presses and outside touches cannot close it. The prompt closes
        // only through confirm or cancle.
        tipDialog.setCancelable(false);
        tipDialog.setContentView(tipView);
        tipDialog.show();
    }
    //跳通知设置
    void gotoNotificationSetting() {
        ApplicationInfo appInfo = getApplicationInfo();
        String pkg = getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Intent intent = null;
        try {
            // From Lollipop on, this opens the app's notification screen. The package and uid are
            // passed under both the Settings extra keys and the "app_package"/"app_uid" keys.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                startActivity(intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + pkg));
                startActivity(intent);
            } else {
                intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        } catch (Exception e) {
            intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
            LogUtils.e("跳转通知设置界面失败", e);
        }
    }
}
