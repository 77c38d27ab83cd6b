/*
 * Runs the login screen, which offers password login, SMS-code login and WeChat, QQ and LinkedIn
 * sign-in. A two-tab pager switches between the password and SMS forms, and isPsd tracks which tab
 * is showing. The login button asks that tab's fragment to check its input and call back login,
 * which sends the request through the presenter. Each reply comes back through httpOnResponse;
 * when the status is "00000000", loginSuccess saves the session to SPUtils and opens the home
 * screen. Third-party sign-in first gets a platform id, which is kept in openid or uid, and then
 * calls loginThirdNew; if the server rejects it, the user is sent to the bind-account screen with
 * that id.
 */
package com.dramemex.chunfeng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import okhttp3.Request;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.MyApplication;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.LinkedInResult;
import com.dramemex.chunfeng.commmon.bean.LoginBean;
import com.dramemex.chunfeng.commmon.bean.QQLoginResult;
import com.dramemex.chunfeng.commmon.eventbus.EventTypeString;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.commmon.utils.chat.Conn;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.socket.Constant;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;
import com.dramemex.chunfeng.ui.activity.welcome.WelcomeHomeActivity;
import com.dramemex.chunfeng.ui.fragment.FastLoginFragment;
import com.dramemex.chunfeng.ui.fragment.PsdLoginFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {
    /**
     * Tab titles in pager order: index 0 is the password tab and index 1 the fast tab, matching
     * the order in which initData adds the fragments, because getPageTitle looks titles up by
     * position.
     */
    private final String[] mTitles = {"普通登录", "快速登录"};
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.btReg)
    Button btReg;
    @BindView(R.id.wcLogin)
    ImageButton wcLogin;
    @BindView(R.id.btLogin)
    Button btLogin;
    @BindView(R.id.qqLogin)
    ImageButton qqLogin;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Request codes for the bind-account and welcome screens; onActivityResult finishes this
     * activity when either returns RESULT_OK.
     */
    private final int BIND = 153, WELCOME = 152;
    private Contract.PresenterInf presenterImp;
    /**
     * Created once here; the same instance is both a pager page and the object the login button
     * asks to check input.
     */
    private PsdLoginFragment psdLoginFragment = new PsdLoginFragment();
    private FastLoginFragment fastLoginFragment = new FastLoginFragment();
    private long lastBackPressed;
    /**
     * openid holds the WeChat id, and uid holds the QQ or LinkedIn id; they stay in fields so that
     * a rejected loginThirdNew reply can still pass the right id to the bind screen.
     */
    private String uid = "", openid = "", access_token = "", id;

    private IWXAPI api;
    /**
     * True while the first tab is selected; it decides which fragment checks input and which
     * endpoint and field names login sends.
     */
    private boolean isPsd = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    /**
     * 初始化资源
     */
    @Override
    public void initData() {
        // The presenter is created here, so initData must run before any request; setPresenter can
        // replace it later.
        presenterImp = new PresenterImp(this);
        // Registration lets onEent receive the WeChat grant event; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The WeChat api is created and registered here; the wcLogin click and onDestroy both
        // depend on it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The adapter reads mFragments each time it is called, so the list filled just below
        // decides the pages.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        mFragments.add(psdLoginFragment);
        mFragments.add(fastLoginFragment);
        slidingTabLayout.setViewPager(vp, mTitles, this, mFragments);
        // The screen always starts in password mode, matching page 0.
        isPsd = true;
    }

    @Override
    public void initListener() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Position 0 is the password tab; any other position selects SMS mode.
                isPsd = i == 0;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 页面上控件的点击监听
     *
     * @param view 可点击的控件
     */
    @OnClick({R.id.btLogin, R.id.wcLogin, R.id.btReg, R.id.container, R.id.qqLogin, R.id.linkedinLogin, R.id.btNs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qqLogin://QQ登录
                // QQ uses doOauthVerify and LinkedIn uses getPlatformInfo; both report back to
                // authListener.
                UMShareAPI.get(this).doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.linkedinLogin://领英登录
                UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.LINKEDIN, authListener);
                break;
            case R.id.btNs:
                // A RESULT_OK from the welcome screen closes this activity in onActivityResult.
                WelcomeHomeActivity.StartActivityForResult(this, WELCOME);
                break;
            case R.id.container://隐藏输入键盘
                hideSoftKeyBoard();
                break;
            case R.id.btReg://注册
                startActivity(new Intent(LoginActivity.this, RegistActivity.class));
                break;
            case R.id.wcLogin://微信登陆
                // The WeChat result does not come back to this method; it arrives later as a
                // "grantLogin" EventBus event handled by onEent.
                if (api.isWXAppInstalled()) {
                    // send oauth request
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                } else {
                    showToast("请先安装或更新微信客户端....");
                }
                break;
            case R.id.btLogin://登录
                // checkAccount gets login as its callback, so a request is only sent if the
                // fragment calls it with a name and a value.
                if (isPsd)
                    psdLoginFragment.checkAccount(this::login);
                else fastLoginFragment.checkAccount(this::login);
                break;
        }
    }

    public void login(String name, String value) {
        // Disabled until httpOnResponse or httpOnErrore enables it again, so repeated taps do not
        // send duplicate logins.
        btLogin.setEnabled(false);
        HashMap<String, String> data = new HashMap<>();
        // For example, the password tab with "alice" and "pw" sends username=alice, password=pw
        // and the device's default time zone id to "loginNew"; the SMS tab sends the same pair as
        // phone_no and sms to "loginByValid".
        if (isPsd) {
            data.put("username", name);
            data.put("password", value);
            data.put("timeZoneId", TimeZone.getDefault().getID());
            // Type is null here because it is only used to tell the third-party platforms apart.
            presenterImp.getDataFromServiceUrl(null, "loginNew", data);
        } else {
            data.put("phone_no", name);
            data.put("sms", value);
            data.put("timeZoneId", TimeZone.getDefault().getID());
            presenterImp.getDataFromServiceUrl(null, "loginByValid", data);
        }
    }

    /**
     * 请求回调方法
     *
     * @param type   第三方登录类型
     * @param apiUrl 请求链接
     * @param data   请求返回的数据
     */
    @Override
    public void httpOnResponse(String type, String apiUrl, Object data) {
        // Hides the loading view that httpOnBefore showed.
        if (isShowingLoadingView())
            dismissLoadingView();
        switch (apiUrl) {
            case "loginNew"://普通账号登录
            case "loginByValid"://快速登录登录
                // Enabled again before the cast so the button stays usable even if parsing throws.
                btLogin.setEnabled(true);
                try {
                    LoginBean dataBean = (LoginBean) data;
                    // Only status "00000000" counts as success; any other status shows the
                    // server's status_name.
                    if (dataBean.getStatus().equals("00000000"))
                        loginSuccess(dataBean.getDataList(), apiUrl);
                    else showToast(dataBean.getStatus_name());
                } catch (Exception e) {
                    // A wrong data type or a null status ends up here.
                    LogUtils.e(TAG, "密码登录失败", e);
                    showToast("登录失败,请重试!");
                }
                break;
            case "loginThirdNew"://第三方登录
                btLogin.setEnabled(true);
                try {
                    LoginBean dataBean = (LoginBean) data;
                    if (dataBean.getStatus().equals("00000000"))
                        loginSuccess(dataBean.getDataList(), apiUrl);
                    else {
                        Utils.showToast(this, dataBean.getStatus_name());
                        HashMap<String, String> app_user = new HashMap<>();
                        // Type is the first argument given to getDataFromServiceUrl: "1" is WeChat
                        // and sends openid, while "2" is QQ and "3" is LinkedIn and both send uid;
                        // any other type shows only the toast.
                        switch (type) {
                            case "1":
                                app_user.put("type", type);
                                app_user.put("open_id", openid);
                                // BIND marks the result so a successful binding closes this
                                // screen.
                                BindAccountActivity.StartActivityForResult(this, app_user, BIND);
                                break;
                            case "2":
                                app_user.put("type", type);
                                app_user.put("open_id", uid);
                                BindAccountActivity.StartActivityForResult(this, app_user, BIND);
                                break;
                            case "3":
                                app_user.put("type", type);
                                app_user.put("open_id", uid);
                                BindAccountActivity.StartActivityForResult(this, app_user, BIND);
                                break;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "微信号登录失败", e);
                    showToast("登录失败,请重试!");
                }
                break;
        }
    }

    private void loginSuccess(LoginBean.DataList loginData, String apiUrl) {
        // Constant.auth_Token and Login_Name are set first because socket_token and username are
        // stored from them.
        SPUtils.getInstance().put("isloign", true);
        Constant.auth_Token = loginData.getToken_id();
        Constant.Login_Name = loginData.getLogin_name();
        SPUtils.getInstance().put("socket_token", Constant.auth_Token);
        SPUtils.getInstance().put("token", loginData.getToken_id());
        SPUtils.getInstance().put("userid", loginData.getId());
        SPUtils.getInstance().put("username", Constant.Login_Name);
        SPUtils.getInstance().put("cf_no", loginData.getCf_no());
        SPUtils.getInstance().put("phone", loginData.getMobile());
        SPUtils.getInstance().put("gender", loginData.getGender());
        SPUtils.getInstance().put("user_adress", loginData.getAddress());
        SPUtils.getInstance().put("user_photo", loginData.getPhoto());
        SPUtils.getInstance().put("user_role", loginData.getUser_role());
        SPUtils.getInstance().put("email", loginData.getEmail());
        SPUtils.getInstance().put("reg_state", loginData.getReg_state());
        SPUtils.getInstance().put("isAuditor", loginData.isAuditor());
        // Notification and add-friend preferences are set to true on every login.
        SPUtils.getInstance().put("isnotice", true);
        SPUtils.getInstance().put("noticedetails", true);
        SPUtils.getInstance().put("noticevoice", true);
        SPUtils.getInstance().put("noticeshock", true);
        SPUtils.getInstance().put("addtype_phone", true);
        SPUtils.getInstance().put("addtype_qrcode", true);
        // When Utils.isString accepts both the school id and the student id, the welcome data is
        // stored; otherwise it is reset to false, -1 and empty strings so values from an earlier
        // account do not stay.
        if (Utils.isString(loginData.getSchoolid(), loginData.getStuid())) {
            SPUtils.getInstance().put("welcome_login", true);
            SPUtils.getInstance().put("welcome_quality", loginData.getQuality());
            SPUtils.getInstance().put("welcome_schoolid", loginData.getSchoolid());
            SPUtils.getInstance().put("welcome_stuid", loginData.getStuid());
            SPUtils.getInstance().put("welcome_idcard", loginData.getId_number());
        } else {
            SPUtils.getInstance().put("welcome_login", false);
            SPUtils.getInstance().put("welcome_quality", -1);
            SPUtils.getInstance().put("welcome_schoolid", "");
            SPUtils.getInstance().put("welcome_stuid", "");
            SPUtils.getInstance().put("welcome_idcard", "");
        }
        // Opens home and then finishes this screen; the analytics sign-in uses the userid saved
        // just above.
        startActivity(new Intent(this, HomeActivity.class));
        Utils.showToast(this, "恭喜您,登录成功...");
        MobclickAgent.onProfileSignIn(SPUtils.getInstance().getString("userid"));
        finish();
    }

    /**
     * 请求之前执行的方法
     */
    @Override
    public void httpOnBefore(String type, String url) {
        // Shown only if not already showing, so it covers the request until a response or error
        // hides it.
        if (!isShowingLoadingView())
            showLoadingView();
    }

    /**
     * 请求错误时的回调方法
     *
     * @param exception 具体报错异常
     */
    @Override
    public void httpOnErrore(String type, String url, Exception exception) {
        // Every failed request, whatever its url, enables the login button again and hides the
        // loading view.
        exception.printStackTrace();
        btLogin.setEnabled(true);
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterInf) {
        presenterImp = presenterInf;
    }

    /**
     * EventBus 微信登录后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEent(EventTypeString eventTypeString) {
        // Only "grantLogin" is handled; the code must already be in Conn.WC_CODE when the event
        // arrives.
        if (eventTypeString.getMessage().equals("grantLogin")) {
            if (Conn.WC_CODE != null) getWeiXinCode();
            else Utils.showToast(this, "获取授权信息失败！");
        }
    }

    /**
     * 通过微信code获取用户信息
     */
    public void getWeiXinCode() {
        // Cleared before each exchange so an id from an earlier WeChat attempt is not carried
        // over.
        openid = "";
        // Exchanges the authorization code in Conn.WC_CODE for an access token and openid using
        // WeChat's OAuth endpoint.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=YOUR_WECHAT_APP_ID" +
                "&secret=YOUR_WECHAT_APP_SECRET" +
                "&code=" + Conn.WC_CODE +
                "&grant_type=authorization_code";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingView();
                // The WeChat button stays disabled while the request runs; both onError and
                // onResponse enable it again.
                wcLogin.setEnabled(false);
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissLoadingView();
                wcLogin.setEnabled(true);
                Utils.showToast(LoginActivity.this, "获取用户信息失败!");
            }

            @Override
            public void onResponse(String response) {
                dismissLoadingView();
                wcLogin.setEnabled(true);
                try {
                    JSONObject obj = new JSONObject(response);
                    // optString returns "" for a missing key, so an error body without an openid
                    // still sends loginThirdNew with an empty open_id.
                    access_token = obj.optString("access_token");
                    openid = obj.optString("openid");
                    HashMap<String, String> data = new HashMap<>();
                    data.put("type", "1");
                    data.put("open_id", openid);
                    // Type "1" is passed as the type argument so httpOnResponse can send a
                    // rejected WeChat login to the bind screen with openid.
                    presenterImp.getDataFromServiceUrl(data.get("type"), "loginThirdNew", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 授权登录回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Covers the authorization; onComplete, onError and onCancel each hide it again.
            showLoadingView();
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissLoadingView();
            LogUtils.d("登录授权成功 ==> platform = " + platform + ",action = " + action);
            switch (platform) {
                case QQ:
                    try {
                        showToast("授权成功!");
                        // Turns the SDK's result map into JSON and parses it into a bean to read
                        // the uid.
                        String json = new Gson().toJson(data);
                        QQLoginResult result = new Gson().fromJson(json, QQLoginResult.class);
                        uid = result.getUid();
                        HashMap<String, String> data2 = new HashMap<>();
                        data2.put("type", "2");
                        data2.put("open_id", uid);
                        // Type "2" tells httpOnResponse this is a QQ login.
                        presenterImp.getDataFromServiceUrl(data2.get("type"), "loginThirdNew", data2);
                    } catch (Exception e) {
                        LogUtils.e("登录失败", e);
                        showToast("登录失败!");
                    }
                    break;
                case LINKEDIN:
                    try {
                        showToast("授权成功!");
                        String json = new Gson().toJson(data);
                        LinkedInResult result = new Gson().fromJson(json, LinkedInResult.class);
                        uid = result.getUid();
                        HashMap<String, String> data2 = new HashMap<>();
                        data2.put("type", "3");
                        data2.put("open_id", uid);
                        // Type "3" tells httpOnResponse this is a LinkedIn login.
                        presenterImp.getDataFromServiceUrl(data2.get("type"), "loginThirdNew", data2);
                    } catch (Exception e) {
                        LogUtils.e("登录失败", e);
                        showToast("登录失败!");
                    }
                    break;
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissLoadingView();
            LogUtils.d("登录失败 ==> platform = " + platform + ",action = " + action + ",失败原因 = " + t.getMessage());
            // Only QQ and LinkedIn show a toast; any other platform just hides the loading view.
            switch (platform) {
                case QQ:
                    showToast("QQ登录授权失败!");
                    break;
                case LINKEDIN:
                    showToast("领英登录授权失败!");
                    break;
            }
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoadingView();
            // Shows a cancel message only for QQ and LinkedIn.
            switch (platform) {
                case QQ:
                    showToast("QQ登录取消!");
                    break;
                case LINKEDIN:
                    showToast("领英登录取消!");
                    break;
            }
        }
    };

    /**
     * 授权登录及绑定、迎新页面返回的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to UMShareAPI before the RESULT_OK check so the SDK's auth callbacks get every
        // result, whatever its code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Any non-OK result leaves this screen open.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case BIND:
                finish();
                break;
            case WELCOME:
                finish();
                break;
        }
    }

    /**
     * 返回键连点两次退出程序
     *
     * @param keyCode 按键代码
     * @param event   事件
     * @return true拦截事件向下传递,false 不拦截事件向下传递
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // Within 2500 ms of the last back press the app closes. For example, presses at 10000
            // and 12000 ms (2000 ms apart) exit, but a second press at 13000 ms (3000 ms apart)
            // only shows the toast again. Because lastBackPressed starts at 0, the first press
            // always shows the toast.
            if ((currentTime - lastBackPressed) > 2500) {
                lastBackPressed = currentTime;
                showToast("再按一次退出");
            } else {
                moveTaskToBack(false);
                MyApplication.closeApp(this);
                finish();
            }
        }
        // Returns false for every key, so no key event is marked as handled here.
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the SDK save its auth state when the activity is recreated.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK, undoes the EventBus registration from initData and detaches the WeChat
        // api if it was created.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        if (null != api) api.detach();
    }

    /**
     * Backs the pager with mFragments and mTitles; the page count comes from the list, and titles
     * are looked up by position, so every page needs a matching entry in mTitles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
