/*
 * Hosts the online customer-service web page in a WebView and manages its lifetime. initData sets
 * the title, registers this activity as the reload handler for BaseActivity's failure view,
 * applies settings, installs both clients and writes the user's cookies before the first load, so
 * the first request already carries them. Every link is routed through shouldOverrideUrlLoading,
 * which reapplies settings and adds cookies only when the link's host matches the service host.
 * The back key, the toolbar back and the system back all step through page history before closing.
 * onDestroy detaches the WebView, destroys it, and wipes cookies and cache.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.NetWorkTool;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class OnlineServiceActivity extends BaseActivity implements BaseActivity.OnFailReloadLinstener {

    /**
     * Both the first page and the host check in isServiceHost are derived from this address.
     */
    private static final String SERVICE_URL = "http://service.example/general/online/zaixiankefu.html";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pbwebView)
    ProgressBar pbwebView;
    @BindView(R.id.webView)
    WebView webView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public void initData() {
        tvTitle.setText("在线客服");
        // Registers this activity so that BaseActivity can call OnFailReload, which reloads the
        // page.
        setFailReloadListener(this);
        webViewLay();
        webChromeClient();
        webViewClient();
        webViewAddCookie(SERVICE_URL);
        webView.loadUrl(SERVICE_URL);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void httpOnBefore(String tag, String httpTag) {

    }

    @Override
    public void httpOnResponse(String tag, String httpTag, Object successJson) {

    }

    @Override
    public void httpOnErrore(String tag, String tag2, Exception e) {

    }


    /**
     * WebViewClient  这个方法中，处理一些页面跳转，页面请求处理一些操作，相当于一个浏览器请求处理的管家。
     */
    private void webViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new load clears any failure view left by an earlier error and shows the
                // progress bar; the null checks cover the bar being unbound.
                removeFailedView();
                if (pbwebView != null) {
                    pbwebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The toast and the failure view appear only when the device has no network; other
                // load errors get nothing beyond the default handling.
                if (!NetWorkTool.isNetWorkEnable(OnlineServiceActivity.this)) {
                    showToast("数据加载失败,请检查网络!");
                    addFailedView();
                    if (pbwebView != null) {
                        pbwebView.setVisibility(View.GONE);
                    }
                }
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Settings are reapplied before every link is loaded. The token and user id
                // cookies are written only when the target host matches the service host, so pages
                // on other hosts don't receive them. Loading the URL here and returning true stops
                // the WebView from loading it a second time on its own.
                webViewLay();
                //给webView设置cookie
                if (isServiceHost(url)) {
                    webViewAddCookie(url);
                }
                webView.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * // WebChromeClient 这里处理页面加载的内容,辅助 WebViewCilent 处理各种通知、请求事件的。
     */
    private void webChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The dialog is only built here; toActivity decides whether it is shown.
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(OnlineServiceActivity.this);
                localBuilder.setMessage(message);
                localBuilder
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.confirm();
                                    }
                                });
                localBuilder.setCancelable(false);
                // The JsResult is cancelled at once, so the page's script continues without
                // waiting for the dialog.
                result.cancel();
                toActivity(message, localBuilder);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pbwebView != null) {
                    pbwebView.setProgress(newProgress);
                    // The bar hides once progress passes 75, for example at 80, rather than
                    // waiting for 100.
                    if (newProgress > 75) {
                        pbwebView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title is not used for the toolbar, which keeps the fixed title set in
                // initData.
                TextUtils.isEmpty(title);
            }
        });
    }

    /**
     * 解析cfyr://协议的消息,其他消息以弹窗显示
     */
    private void toActivity(String message, AlertDialog.Builder localBuilder) {
        if (message.startsWith("cfyr")) {
            if (message.length() < 7) {
                return;
            }
            String substring = message.substring(0, 7);
            String content = message.substring(7);
            HashMap<String, String> hashMap_encode = new HashMap<>();
            Map action;
            try {
                // Gson produces a raw Map here. A parse failure throws a RuntimeException, which
                // ends handling without any message.
                action = new Gson().fromJson(content, hashMap_encode.getClass());
            } catch (RuntimeException e) {
                return;
            }
            // A null map or an action value that is not a string leaves url null, so no case is
            // matched.
            Object actionValue = action == null ? null : action.get("action");
            String url = actionValue instanceof String ? (String) actionValue : null;
            if (url != null && substring.equals("cfyr://")) {
                switch (url) {
                    case "openUri":
                        break;
                }
            }
        } else {
            localBuilder.create().show();
        }
    }

    /**
     * 给webView设置cookie
     */
    private void webViewAddCookie(String url) {
        // createInstance must run before the CookieSyncManager.getInstance call below, which
        // otherwise throws.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        //同步token
        String token = "token=" + SPUtils.getInstance().getString("token");
        String userid = "userId=" + SPUtils.getInstance().getString("userid");
        String phone_no = "phone_no=" + SPUtils.getInstance().getString("phone");
        String Appversion = "deviceModel=" + 0 + "";
        // setCookie takes one name=value pair per call, so each value is set separately against
        // the same URL; deviceModel is written as the fixed value 0.
        cookieManager.setCookie(url, token);
        cookieManager.setCookie(url, userid);
        cookieManager.setCookie(url, phone_no);
        cookieManager.setCookie(url, Appversion);
        cookieManager.setCookie(url, "device=Android");
        // sync writes the in-memory cookies to persistent storage.
        CookieSyncManager.getInstance().sync();
    }

    private boolean isServiceHost(String url) {
        if (url == null) {
            return false;
        }
        // Hosts are compared ignoring case. A URL without a host, such as a relative path, gives
        // null and fails the check.
        String serviceHost = Uri.parse(SERVICE_URL).getHost();
        String host = Uri.parse(url).getHost();
        return serviceHost != null && serviceHost.equalsIgnoreCase(host);
    }

    private void webViewLay() {
        // Called from initData and again before each routed link; every setter just overwrites its
        // value, so repeated calls change nothing.
        webView.setVerticalScrollbarOverlay(true);
        this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView
                .setVerticalScrollBarEnabled(true);
        this.webView
                .setHorizontalScrollBarEnabled(false);
        this.webView.getSettings().setPluginState(
                WebSettings.PluginState.ON);
        this.webView.getSettings().setAllowFileAccess(true);
        WebSettings localWebSettings = this.webView
                .getSettings();
        //允许webView打开文件
        localWebSettings.setAllowFileAccess(true);
        //设置支持JavaScript
        localWebSettings.setJavaScriptEnabled(true);

        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //关闭内置缩放控件
        localWebSettings.setBuiltInZoomControls(false);

        //支持缩放
        localWebSettings.setSupportZoom(true);
        //支持viewport
        localWebSettings.setUseWideViewPort(true);
        //自适应屏幕
        localWebSettings.setLoadWithOverviewMode(true);
        //自适应屏幕
        localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        localWebSettings
                .setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        localWebSettings.setDomStorageEnabled(true);
        localWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        int screenDensity = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        // Screen density picks the default zoom: low gives CLOSE, medium gives MEDIUM, high gives
        // FAR, and any other density, for example 320 dpi, falls to the default case, CLOSE.
        switch (screenDensity) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            default:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
        }
        this.webView.getSettings().setDefaultZoom(zoomDensity);
    }


    private void clearWebViewHuanCun() {
        // Removes every cookie held by the app-wide CookieManager, not only the service's. It also
        // detaches both clients, so no callback reaches this activity after it is destroyed.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.clearCache(true);
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so it steps back through page history first, and the
        // activity finishes only when there is no page to go back to.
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
    public void back(View view) {
        // The toolbar back action follows the same rule as the back key.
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
        super.onPause();
        // The WebView is paused after the activity and its current load is stopped; onResume
        // resumes the WebView before the activity.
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
        super.onDestroy();
        if (webView != null) {
            // The WebView is taken out of its parent, then stopped, with JavaScript turned off and
            // history cleared, before destroy is called.
            ViewParent localViewParent = webView.getParent();
            if (localViewParent != null) {
                ((ViewGroup) localViewParent).removeView(webView);
            }
            webView.stopLoading();

            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            //清除cookie，缓存
            clearWebViewHuanCun();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void OnFailReload() {
        // Reloads the current page when BaseActivity's failure view asks for a retry.
        webView.reload();
    }
}
