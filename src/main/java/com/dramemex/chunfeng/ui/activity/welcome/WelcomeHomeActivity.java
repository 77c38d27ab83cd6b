/*
 * Shows a five-image first-run guide, then hosts a web page in a WebView that drives native
 * screens. initData decides whether the guide runs, builds the page address, configures the
 * WebView, sets cookies and loads the page. Same-host pages call back through JavaScript prompts
 * using a "js" scheme: "login" stores student data in SPUtils, "state" fills stateMap, and
 * "webview" dispatches an action to another screen. Screens started for a result come back through
 * onActivityResult, which reloads the page or rebuilds webUrl after login, and file pickers hand
 * their choice to the stored ValueCallback. The back key, the back button and the toFinish action
 * each step back through page history before closing.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.BindPhoneBean;
import com.dramemex.chunfeng.commmon.bean.SignupInfoBean;
import com.dramemex.chunfeng.commmon.bean.WelcomeHomeActionBean;
import com.dramemex.chunfeng.commmon.eventbus.EventTypeString;
import com.dramemex.chunfeng.commmon.permission.PermissionHelper;
import com.dramemex.chunfeng.commmon.permission.PermissionListener;
import com.dramemex.chunfeng.commmon.permission.Permissions;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.NetWorkTool;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.home.HomeActivity;
import com.dramemex.chunfeng.ui.activity.signup.SignUpInfoActivity;
import com.dramemex.chunfeng.ui.activity.signup.SubmitSignupActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Implements the reload listener so BaseActivity's failure view can call OnFailReload, which
 * reloads the current page.
 */
public class WelcomeHomeActivity extends BaseActivity implements BaseActivity.OnFailReloadLinstener {
    @BindView(R.id.btNext)
    Button btNext;
    @BindView(R.id.ivGuide)
    ImageView ivGuide;
    @BindView(R.id.rlGuide)
    RelativeLayout rlGuide;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Current guide step, starting at 1; each click on btNext acts on this value and then
     * increments it, so after step 5 it passes 5 and later clicks match no case.
     */
    private int index = 1;
    /**
     * Address of the welcome page; besides being loaded, its host is the reference isWelcomeHost
     * compares every other URL against.
     */
    private String webUrl = "";
    /**
     * Maps action to state as reported by the page's "state" prompt; a new map replaces it on
     * every such call.
     */
    private HashMap<String, String> stateMap = new HashMap<>(0);
    /**
     * Holds the most recent dialog from showTipDialog; both button listeners dismiss whatever this
     * field refers to at click time.
     */
    private Dialog tipDialog = null;
    //定义接收文件路径
    private ValueCallback<Uri> mUploadMessage;
    //定义接收文件路径
    private ValueCallback<Uri[]> uploadMessage;

    /**
     * Starts this screen for a result; the caller gets RESULT_OK after a successful login
     * round-trip or after the "cfx" action hands off to the home screen.
     */
    public static void StartActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, WelcomeHomeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_elegant;
    }

    @Override
    @SuppressWarnings("all")
    public void initListener() {}
    /**
     * The third argument carries the parsed response bean, and its type picks the next screen. The
     * first branch needs a non-null training application, so a SignupInfoBean without one falls to
     * the second branch and triggers a request for the sign-up options.
     */
    @Override
    public void httpOnResponse(String tag, String value, Object url) {
        Bundle bundle = new Bundle();
        if (url instanceof SignupInfoBean && ((SignupInfoBean) url).getTrainingApply() != null) {
            bundle.putSerializable("bundle", ((SignupInfoBean) url).getTrainingApply());
            // The bundle goes under the extra key "trainingApply" here, but under "bundle" for
            // SignUpInfoActivity below, so each target must read its own key.
            startActivity(new Intent(this, SubmitSignupActivity.class).putExtra("trainingApply", bundle));
        } else if (url instanceof SignupInfoBean) {// 还没有报名，取报名可选项
            new PresenterImp(this).getDataFromServiceUrl("trainingApplyBinding", "trainingApplyBinding", new HashMap<>(0));
        } else if (url instanceof BindPhoneBean) {
            bundle.putSerializable("bindPhoneBean", (BindPhoneBean) url);
            startActivity(new Intent(this, SignUpInfoActivity.class).putExtra("bundle", bundle));
        }
    }
    /**
     * The request-start and error callbacks are empty, so a failed request leaves this screen
     * unchanged and shows no message.
     */
    @Override
    public void httpOnBefore(String tag, String url) {}
    @Override
    public void httpOnErrore(String tag, String message, Exception e) {}
    @Override
    public void setPresenter(Contract.PresenterInf presenter) {}

    @Override
    public void initData() {
        // The flag stays false until the user clicks through to the last guide image, so the guide
        // reappears on every launch until it has been completed once.
        if (!SPUtils.getInstance().getBoolean("welcome_is_first", false)) {
            webView.setVisibility(View.GONE);
            rlGuide.setVisibility(View.VISIBLE);
            ivGuide.setImageResource(R.mipmap.wel_guide_1);
            index = 1;
            // Trace: index 1 shows image 2, index 2 shows image 3, and so on up to index 4 showing
            // image 5; index 5 reveals the WebView and saves the flag, and each click then
            // increments index.
            btNext.setOnClickListener(v -> {
                switch (index) {
                    case 1:
                        ivGuide.setImageResource(R.mipmap.wel_guide_2);
                        break;
                    case 2:
                        ivGuide.setImageResource(R.mipmap.wel_guide_3);
                        break;
                    case 3:
                        ivGuide.setImageResource(R.mipmap.wel_guide_4);
                        break;
                    case 4:
                        ivGuide.setImageResource(R.mipmap.wel_guide_5);
                        break;
                    case 5:
                        webView.setVisibility(View.VISIBLE);
                        // The overlay is hidden 300 ms after the WebView is made visible beneath
                        // it, and the completed flag is saved immediately.
                        UIHelper.postTaskDelay(() -> rlGuide.setVisibility(View.GONE), 300);
                        SPUtils.getInstance().put("welcome_is_first", true);
                        break;
                }
                index++;
            });
        } else {
            // Only the image is hidden when the guide has already been seen; rlGuide and webView
            // keep the visibility the layout gives them.
            ivGuide.setVisibility(View.GONE);
        }
        // The stuid query is appended only when a page login has been stored; for example, a
        // stored stuid of 42 yields the base address followed by "?stuid=42".
        webUrl = "http://app.example/welcome/1001/index.html" + (SPUtils.getInstance().getBoolean("welcome_login", false) ? "?stuid=" + SPUtils.getInstance().getString("welcome_stuid") : "");
        LogUtils.i("校园风采", webUrl);
        // Settings, both clients and cookies are applied before loadUrl so the first page already
        // has JavaScript, the prompt bridge and its cookies.
        setFailReloadListener(this);
        webViewLay();
        webChromeClient();
        webViewClient();
        webViewAddCookie(webUrl);
        webView.loadUrl(webUrl);
    }

    // 处理Web页面给Android的回调
    private void webChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtils.d("onJsAlert", message);
                if (message.contains("stuid")&&message.contains("schoolid")){
                    result.confirm();
                }else {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(WelcomeHomeActivity.this);
                    localBuilder.setMessage(message);
                    localBuilder.setPositiveButton(android.R.string.ok,
                            (dialog, which) -> result.confirm());
                    localBuilder.setCancelable(false);
                    result.cancel();
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {}

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Uri uri = Uri.parse(message);
                if (TextUtils.equals(uri.getScheme(), "js") && isWelcomeHost(url)) {
                    if (TextUtils.equals(uri.getAuthority(), "login")) {// 登录方法
                        Set<String> collection = uri.getQueryParameterNames();
                        LogUtils.d("js调用了login的方法", new Gson().toJson(collection));
                        if (!collection.isEmpty()) {
                            try {
                                // Only the first array element is read; a missing field becomes an
                                // empty string through optString, or 0 for quality through optInt.
                                JSONArray jsonArray = new JSONArray(collection.iterator().next());
                                if (jsonArray.length() > 0) {
                                    SPUtils.getInstance().put("welcome_login", true);
                                    SPUtils.getInstance().put("welcome_schoolid", jsonArray.getJSONObject(0).optString("schoolid"));
                                    SPUtils.getInstance().put("welcome_stuid", jsonArray.getJSONObject(0).optString("stuid"));
                                    SPUtils.getInstance().put("welcome_idcard", jsonArray.getJSONObject(0).optString("idcard"));
                                    SPUtils.getInstance().put("welcome_quality", jsonArray.getJSONObject(0).optInt("quality"));
                                    // webUrl now carries the new stuid, but the open page is not
                                    // reloaded here, and the host used by isWelcomeHost stays the
                                    // same.
                                    webUrl = "http://app.example/welcome/1001/index.html" + "?stuid=" + SPUtils.getInstance().getString("welcome_stuid");
                                } else {
                                    showToast("登录失败,请重新操作!");
                                }
                            } catch (Exception e) {
                                LogUtils.e("获取登录信息失败", e);
                                showToast("登录失败,请重新操作!");
                            }
                        }
                    } else if (TextUtils.equals(uri.getAuthority(), "state")) {// 调用state的方法
                        LogUtils.d("js调用了state的方法", uri.getQueryParameterNames().toString());
                        // The map is replaced before parsing, so a payload that fails to parse
                        // leaves it empty rather than stale.
                        stateMap = new HashMap<>(0);
                        try {
                            // The set's toString wraps the names in brackets separated by commas,
                            // so a single name {"action":"a","state":"1"} becomes
                            // [{"action":"a","state":"1"}], a valid JSON array; several object
                            // names also join into one array.
                            JSONArray jsonArray = new JSONArray(uri.getQueryParameterNames().toString());
                            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                                stateMap.put(jsonArray.getJSONObject(i).optString("action"), jsonArray.getJSONObject(i).optString("state"));
                            }
                        } catch (Exception e) {
                            LogUtils.e("获取状态失败", e);
                        }
                    } else if (TextUtils.equals(uri.getAuthority(), "webview")) {// 调用android的方法
                        Set<String> collection = uri.getQueryParameterNames();
                        LogUtils.d("js调用了Android的方法", new Gson().toJson(collection).replaceAll("\\\\", ""));
                        if (!collection.isEmpty()) {
                            try {
                                // The first parameter name is read as the action bean; a null
                                // action makes the string switch throw, and the catch below logs
                                // it.
                                WelcomeHomeActionBean actionBean = new Gson().fromJson(collection.iterator().next(), WelcomeHomeActionBean.class);
                                switch (actionBean.getAction()) {
                                    case "0":// 登录
                                        EnterActivity.StartActivityForResult(WelcomeHomeActivity.this, LOGIN);
                                        break;
                                    case "cfx":// 首页
                                        // Going home needs both the page login flag and the app
                                        // login flag "isloign"; otherwise the screen just finishes
                                        // without setting a result.
                                        if (SPUtils.getInstance().getBoolean("welcome_login", false) && SPUtils.getInstance().getBoolean("isloign", false)) {
                                            startActivity(new Intent(WelcomeHomeActivity.this, HomeActivity.class));
                                            //首页的切换
                                            EventTypeString eventTypeString = new EventTypeString();
                                            eventTypeString.setTag("WELCOMEHOMEACTIVITY_TOHOME");
                                            List<String> styleList = new ArrayList<>(0);
                                            try {
                                                // The saved home tab order is read as a JSON list,
                                                // and any parse failure falls back to
                                                // HomeActivity.HOME_STYLE.
                                                styleList.addAll(new Gson().fromJson(SPUtils.getInstance().getString("home_style"), styleList.getClass()));
                                            } catch (Exception e) {
                                                styleList.addAll(HomeActivity.HOME_STYLE);// 默认样式
                                            }
                                            // The posted number is the position of "MESSAGE" in
                                            // the style list, or 1 if it is absent; for example,
                                            // ["HOME","MESSAGE","MINE"] gives 1 and
                                            // ["MESSAGE","HOME"] gives 0.
                                            int index = 1;// 默认是1
                                            for (int i = 0, length = styleList.size(); i < length; i++) {
                                                if (TextUtils.equals("MESSAGE", styleList.get(i))) {
                                                    index = i;
                                                    break;
                                                }
                                            }
                                            eventTypeString.setNum(index);
                                            // The event is posted sticky so a subscriber that
                                            // registers after this point, such as the newly
                                            // started home screen, still receives it.
                                            EventBus.getDefault().postSticky(eventTypeString);
                                            // The result is set before finish so the activity that
                                            // started this one for a result sees RESULT_OK.
                                            setResult(RESULT_OK);
                                            finish();
                                        } else {
                                            finish();
                                        }
                                        break;
                                    case "stuInfo":// 个人信息
                                        if (SPUtils.getInstance().getBoolean("welcome_login", false)) {
                                            // A state of "1" opens the read-only exhibition
                                            // screen; any other state opens the editing screen for
                                            // a result, and onActivityResult reloads the page when
                                            // it returns OK.
                                            if (TextUtils.equals(actionBean.getState(), "1")) {
                                                startActivity(new Intent(WelcomeHomeActivity.this, PersonalInformationExhibitionActivity.class));
                                            } else {
                                                PersonalInformationActivity.StartActivityForResult(WelcomeHomeActivity.this, IF_COMPLETE);
                                            }
                                        }
                                        break;
                                    case "schoolcard":// 智惠卡信息
                                        if (SPUtils.getInstance().getBoolean("welcome_login", false)) {
                                            if (TextUtils.equals(actionBean.getState(), "1")) {
                                                startActivity(new Intent(WelcomeHomeActivity.this, SmartCampusCardExhibitionActivity.class));
                                            } else {
                                                SmartCampusCardActivity.StartActivityForResult(WelcomeHomeActivity.this, SCHOOL_CARD);
                                            }
                                        }
                                        break;
                                    case "loan":// 贷款信息
                                        if (SPUtils.getInstance().getBoolean("welcome_login", false)) {
                                            if (TextUtils.equals(actionBean.getState(), "1")) {
                                                LoanActivity.StartActivity(WelcomeHomeActivity.this, true);
                                            } else {
                                                LoanActivity.StartActivityForResult(WelcomeHomeActivity.this, SCHOOL_LOAN);
                                            }
                                        }
                                        break;
                                    case "pay":// 在线缴费
                                        if (SPUtils.getInstance().getBoolean("welcome_login", false)) {
                                            OnLinePaymentActivity.StartActivityForResult(WelcomeHomeActivity.this, SCHOOL_PAY);
                                        }
                                        break;
                                    case "map":// 打开导航
                                        // The map opens only once location permission is granted;
                                        // only onPassed is overridden, so a refusal does nothing
                                        // here.
                                        PermissionHelper.requestPermissions(WelcomeHomeActivity.this, Permissions.PERMISSIONS_LOCATION, getResources().getString(R.string.app_name) + "需要获取位置信息", new PermissionListener() {
                                            @Override
                                            public void onPassed() {
                                                startActivity(new Intent(WelcomeHomeActivity.this, WelcomeMapActivity.class));
                                            }
                                        });
                                        break;
                                    case "knowledge":// 安全知识
                                        // Needs no login; the action's state value is passed
                                        // through as the third argument to the web screen.
                                        WelcomeWebViewActivity.StartActivityForResult(WelcomeHomeActivity.this, "安全知识", actionBean.getState(), SECURITY);
                                        break;
                                    case "phone":// 靓号专区
                                        if (SPUtils.getInstance().getBoolean("welcome_login", false)) {
                                            if (TextUtils.equals(actionBean.getState(), "1")) {
                                                SelectNumberActivity.StartActivity(WelcomeHomeActivity.this, true);
                                            } else {
                                                SelectNumberActivity.StartActivityForResult(WelcomeHomeActivity.this, CHOICE_NUM);
                                            }
                                        }
                                        break;
                                    case "greenchannel":// 绿色通道
                                        if (SPUtils.getInstance().getBoolean("welcome_login", false)) {
                                            if (TextUtils.equals(actionBean.getState(), "1")) {
                                                GreenChannelActivity.StartActivity(WelcomeHomeActivity.this, true);
                                            } else {
                                                GreenChannelActivity.StartActivityForResult(WelcomeHomeActivity.this, GREEN_CHANNEL);
                                            }
                                        }
                                        break;
                                    // Mirrors the hardware back key: page history first, then
                                    // close.
                                    case "toFinish":// 返回按钮
                                        if (webView.canGoBack()) {
                                            webView.goBack();
                                        } else {
                                            finish();
                                        }
                                        break;
                                    case "training":// 集训报名：已报名的查看报名信息，没有的去填写
                                        // A logged-in user triggers a lookup by the stored phone
                                        // number, whose reply is routed by httpOnResponse;
                                        // otherwise a login prompt dialog is shown.
                                        if (SPUtils.getInstance().getBoolean("welcome_login", false)) {
                                            HashMap<String, String> phone = new HashMap<>(0);
                                            phone.put("phone_number", SPUtils.getInstance().getString("phone"));
                                            new PresenterImp(WelcomeHomeActivity.this).getDataFromServiceUrl("trainingApplyGetByPhone", "trainingApplyGetByPhone", phone);
                                        } else {
                                            toLogin();
                                        }
                                        break;
                                    // These actions are recognised but deliberately do nothing.
                                    case "dormitory":// 宿舍
                                    case "traffic":// 交通路线
                                    case "robot":// 问答机器人
                                        break;
                                }
                            } catch (Exception e) {
                                LogUtils.e("点击事件响应失败!", e);
                            }
                        }
                    }
                    // Every handled "js" prompt is cancelled and reported as consumed, so no
                    // prompt dialog appears, whichever authority it carried.
                    result.cancel();
                    return true;
                }
                // Prompts from other hosts or with other schemes get the default WebView handling.
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            // Android 5.0及以上打开文件的界面
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // This local value equals the REQUEST_SELECT_FILE field, which onActivityResult
                // matches to deliver the picked files.
                int REQUEST_SELECT_FILE = 136;
                // Any still-pending callback is answered with null first, so the earlier request
                // ends before a new one is stored.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // With no app able to handle the chooser intent, the callback is dropped and
                    // false is returned, so the WebView knows no chooser opened.
                    uploadMessage = null;
                    showToast("Cannot Open File Chooser");
                    return false;
                }
                return true;
            }

            //早期使用的打开文件的界面
            protected void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WelcomeHomeActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }
            //Android4.1使用的打开文件的界面
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WelcomeHomeActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }
            //Android 3.0使用打开的文件的界面
            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WelcomeHomeActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });
    }

    /**
     * toComplete, toCompleteCard and toLogin each open a confirm dialog whose confirm button
     * starts the matching screen for a result, so onActivityResult can refresh afterwards.
     */
    private void toComplete() {
        showTipDialog("请先完善信息", "您还没有完善个人信息,去填写?", () -> PersonalInformationActivity.StartActivityForResult(this, IF_COMPLETE));
    }

    private void toCompleteCard() {
        showTipDialog("请先完善信息", "您还没有完善智惠卡信息,去填写?", () -> SmartCampusCardActivity.StartActivityForResult(this, SCHOOL_CARD));
    }

    private void toLogin() {
        showTipDialog("请先登录", "您还没有登录,去登陆?", () -> EnterActivity.StartActivityForResult(this, LOGIN));
    }

    private void webViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start removes any failure overlay left by an earlier load error.
                removeFailedView();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The failure view and toast appear only when the device has no network; errors
                // that occur while online are left to the page.
                if (!NetWorkTool.isNetWorkEnable(WelcomeHomeActivity.this)) {
                    showToast("数据加载失败,请检查网络!");
                    addFailedView();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webViewLay();
                if (isWelcomeHost(url)) {
                    webViewAddCookie(url);
                }
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After a same-host page finishes loading and a page login is stored, the page's
                // callJS is called with a JSON object holding schoolid and stuid, for example
                // callJS({"schoolid":"3","stuid":"7"}).
                if (SPUtils.getInstance().getBoolean("welcome_login", false) && isWelcomeHost(url)) {
                    HashMap<String, String> temp = new HashMap<>(0);
                    temp.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
                    temp.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
                    webView.loadUrl("javascript:callJS(" + new Gson().toJson(temp) + ")");
                }
                // The page's bg() function is called only on KitKat and above.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    webView.loadUrl("javascript:bg()");
                }
            }
        });
    }

    /**
     * URLs whose first four characters are "cfyr" are split into a seven-character prefix and a
     * JSON remainder holding an "action" key; only the "openUri" action is matched, and it does
     * nothing. Any other URL shows the given dialog builder.
     */
    private void toActivity(String url, AlertDialog.Builder builder) {
        // 以cfyr://开头的链接会被拦截下来
        if (url.substring(0, 4).equals("cfyr")) {
            String contentString = url.substring(0, 7);
            String paramString = url.substring(7);
            HashMap<String, String> webHashMap = new Gson().fromJson(paramString, new HashMap().getClass());
            String pageName = webHashMap.get("action");
            switch (contentString) {
                case "cfyr://":
                    switch (pageName) {
                        case "openUri":
                            break;
                    }
                    break;
            }
        } else {
            builder.create().show();
        }
    }

    /**
     * Hosts are compared case-insensitively; a URL without a host, such as about:blank, never
     * matches.
     */
    private boolean isWelcomeHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(webUrl).getHost());
    }

    /**
     * Each setCookie call adds one name=value pair for the given URL, with values read from
     * SPUtils. deviceModel is always 0 and device is always Android, and sync flushes the cookie
     * store afterwards.
     */
    private void webViewAddCookie(String url) {
        CookieSyncManager.createInstance(WelcomeHomeActivity.this);
        CookieManager cookieManager = CookieManager.getInstance();// 获取CookieManager的实例
        String token = "token=" + SPUtils.getInstance().getString("token");
        String userId = "userId=" + SPUtils.getInstance().getString("userid");
        String phoneNo = "phone_no=" + SPUtils.getInstance().getString("user_photo");
        String schoolId = "schooid=" + SPUtils.getInstance().getString("welcome_schoolid");
        String stuId = "stuid=" + SPUtils.getInstance().getString("welcome_stuid");
        String deviceModel = "deviceModel=" + 0;
        cookieManager.setCookie(url, token);
        cookieManager.setCookie(url, userId);
        cookieManager.setCookie(url, phoneNo);
        cookieManager.setCookie(url, deviceModel);
        cookieManager.setCookie(url, "device=Android");
        cookieManager.setCookie(url, schoolId);
        cookieManager.setCookie(url, stuId);
        CookieSyncManager.getInstance().sync();// 同步cookie
    }

    /**
     * JavaScript must stay enabled for the prompt bridge and the callJS and bg calls; wide
     * viewport plus overview mode fit the page to the screen width, and DOM storage lets the page
     * keep local data.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void webViewLay() {
        // 隐藏滚动条
        webView.setVerticalScrollbarOverlay(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);// 设置是否能使用javaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true); //启用内置缩放
        webSettings.setDatabaseEnabled(true); //启用数据库
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheEnabled(true); //启用网页缓存

        webSettings.setSupportZoom(true);   // 支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);// 启用网页本地存储
        webSettings.setRenderPriority(WebSettings.RenderPriority.NORMAL);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存模式
    }

    /**
     * CookieManager is process-wide, so this removes cookies for every WebView in the app;
     * detaching both clients stops callbacks into a closing activity, and clearCache(true) also
     * clears disk files.
     */
    private void clearWebViewHuanCun() {// 清除缓存和Cookie
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);

        webView.clearCache(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void back(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        // Pausing the WebView and stopping its load halts page work while the screen is hidden;
        // onResume resumes the WebView before the base class resumes.
        super.onPause();
        webView.onPause();
        webView.stopLoading();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before it is stopped, cleared and destroyed, so
        // the view tree no longer references it when destroy runs.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            clearWebViewHuanCun();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();

        }
        super.onDestroy();
    }

    @Override
    public void OnFailReload() {
        webView.reload();
    }

    /**
     * Action run when the user confirms a tip dialog.
     */
    private interface TipCallBack {
        void confirm();
    }

    /**
     * Each call inflates a new dialog and overwrites tipDialog; confirm runs the callback before
     * dismissing, and cancel only dismisses.
     */
    private void showTipDialog(String title, String tips, TipCallBack tipCallBack) {
        tipDialog = new Dialog(context, R.style.matchDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.tips)).setText(tips);
        view.findViewById(R.id.cancelTV).setOnClickListener(view12 -> tipDialog.dismiss());
        view.findViewById(R.id.confirmTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipCallBack.confirm();
                tipDialog.dismiss();
            }
        });
        tipDialog.setContentView(view);
        tipDialog.show();
    }

    // 页面跳转的请求码
    private final int REQUEST_SELECT_FILE = 136;
    /**
     * Request codes for screens started for a result; each is distinct so onActivityResult can
     * route the reply.
     */
    private final int FILECHOOSER_RESULTCODE = 102;
    private final int LOGIN = 22;
    private final int IF_COMPLETE = 23;
    private final int SCHOOL_CARD = 24;
    private final int SCHOOL_LOAN = 25;
    private final int SCHOOL_PAY = 32;
    private final int SECURITY = 33;
    private final int CHOICE_NUM = 34;
    private final int GREEN_CHANNEL = 35;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_FILE) {
            if (Build.VERSION.SDK_INT >= 21) {

                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;

            } else {
                showToast("Failed to Upload Image");
            }
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LOGIN:
                    // After login the address is rebuilt with the stored stuid, the history is
                    // cleared before loading it, and RESULT_OK is passed on to this screen's
                    // caller.
                    webUrl = "http://app.example/welcome/1001/index.html" + (SPUtils.getInstance().getBoolean("welcome_login", false) ? "?stuid=" + SPUtils.getInstance().getString("welcome_stuid") : "");
                    webView.clearHistory();
                    webView.loadUrl(webUrl);
                    setResult(RESULT_OK);
                    break;
                case FILECHOOSER_RESULTCODE:
                    // A cancelled legacy pick never reaches here, so mUploadMessage stays pending
                    // until the next openFileChooser call answers it with null.
                    if (null == mUploadMessage) return;
                    Uri result = data == null ? null : data.getData();
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                    break;
                case IF_COMPLETE:
                case SCHOOL_CARD://智惠卡认证完成进行页面刷新
                case SCHOOL_LOAN:
                case SCHOOL_PAY:
                case SECURITY:
                case CHOICE_NUM:
                case GREEN_CHANNEL:
                    // Each of these screens may change data the page shows, so the page is
                    // reloaded to reflect it.
                    webView.reload();
                    break;
            }
        }
    }
}
