/*
 * Shows a web page with a title bar and a progress bar, and reports RESULT_OK to the activity that
 * started it. initData reads the title and URL from the launching intent, applies WebView
 * settings, installs the chrome and view clients, writes session cookies for the URL and then
 * loads it. Link taps pass through shouldOverrideUrlLoading. A URL containing one fixed path opens
 * WelcomeHomeActivity and closes this screen. Any other URL loads in the same WebView, getting
 * cookies only when its host matches the starting URL's host. onDestroy detaches and destroys the
 * WebView and clears the shared cookie store and cache.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;

import java.util.HashMap;

/**
 * 欢迎页地址加载界面.
 */
public class WelcomeWebViewActivity extends BaseActivity implements
        BaseActivity.OnFailReloadLinstener {

    /**
     * Intent extra keys written by StartActivityForResult and read by initData; the fields are not
     * final, so both sides depend on them keeping their value.
     */
    private static String WEB_URL = "WEB_URL";
    private static String TITLE = "TITLE";


    /**
     * Filled by WelcomeWebViewActivity_ViewBinding and set back to null by its unbind, which is
     * why the callbacks below test pbwebView for null.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pbwebView)
    ProgressBar pbwebView;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Starting address from the intent; isSameHost compares every later navigation's host against
     * it.
     */
    private String url = "";

    /**
     * The caller gets RESULT_OK in its result callback because initData sets it after starting the
     * first load.
     */
    public static void StartActivityForResult(Activity context, String title, String weburl,
                                              int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, WelcomeWebViewActivity.class);
        intent.putExtra(WEB_URL, weburl);
        intent.putExtra(TITLE, title);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    public void initListener() {

    }


    @Override
    public void initData() {
        // Registers this activity so the base class's failed-load view calls OnFailReload, which
        // reloads the current page.
        setFailReloadListener(this);
        //标题
        if (getIntent().hasExtra(TITLE)) {
            // A title passed in the intent wins; onReceivedTitle only fills tvTitle while it is
            // still empty.
            tvTitle.setText(getIntent().getStringExtra(TITLE));
        }

        //请求地址
        if (getIntent().hasExtra(WEB_URL)) {
            url = getIntent().getStringExtra(WEB_URL);
        } else {
            Utils.showToast(this, "参数错误!");
            finish();
        }

        // Settings, clients and cookies are all in place before loadUrl, so the first request
        // already carries the cookies and has JavaScript and the callbacks active.
        webViewLay();
        webChromeClient();
        webViewClient();
        webViewAddCookie(url);
        webView.loadUrl(url);
        setResult(RESULT_OK);
    }



    private void webChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, final String temurl, final String message,
                                     final JsResult result) {
                // 对应重写onJsAlert生命周期弹框
                AlertDialog.Builder builder = new AlertDialog.Builder(WelcomeWebViewActivity.this);
                // The alert text becomes a dialog whose only button is OK and which cannot be
                // dismissed by back or an outside tap.
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                // The JsResult is cancelled before the dialog appears, so page script continues at
                // once instead of waiting for OK; returning true stops WebView from showing its
                // own alert.
                result.cancel();
                toActivity(message, builder);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar can already be unbound when a late progress event arrives.
                if (pbwebView != null) {
                    pbwebView.setProgress(newProgress);
                    // Above 75 the bar is hidden, e.g. 80 hides it while 60 keeps it showing;
                    // onPageStarted makes it visible again for the next page.
                    if (newProgress > 75) {
                        pbwebView
                                .setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // With no title extra, the first non-empty page title is shown and later pages
                // cannot replace it, since the text is no longer empty.
                if (!TextUtils.isEmpty(title)) {
                    if (TextUtils.isEmpty(tvTitle.getText())) {
                        tvTitle.setText(title);
                    }
                }
            }
        });
    }

    private void webViewClient() {
        //Web视图
        webView.setWebViewClient(new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page start removes any failure overlay, so a successful reload after an
                // error clears it.
                removeFailedView();
                if (pbwebView != null) {
                    pbwebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The failure view and toast appear only when the device reports no network;
                // errors while online are left to WebView's own rendering.
                if (!NetWorkTool.isNetWorkEnable(WelcomeWebViewActivity.this)) {
                    showToast("数据加载失败,请检查网络!");
                    addFailedView();
                    if (pbwebView != null) {
                        pbwebView
                                .setVisibility(View.GONE);
                    }
                }
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String furl) {
                if(furl.contains("web/cfapp/welcome/1001")){
                    startActivity(new Intent(WelcomeWebViewActivity.this, WelcomeHomeActivity.class));
                    finish();
                    return true;
                }
                // Settings are reapplied and the URL loaded here explicitly, returning true.
                // Cookies are added only for the starting host: with a start host of a.com, a link
                // to A.COM/page gets them (case is ignored) and b.com/page does not.
                webViewLay();
                if (isSameHost(furl)) {
                    webViewAddCookie(furl);
                }
                webView.loadUrl(furl);
                return true;
            }
        });
    }



    /**
     * 跳转Activity.
     *
     * @param message js弹框内容
     * @param builder 警告提示框
     */
    private void toActivity(String message, AlertDialog.Builder builder) {
        // Alerts beginning with "cfyr" are parsed, not shown. The first seven characters are taken
        // as the scheme and the rest as a JSON object whose "action" key is read. A "cfyr" message
        // shorter than seven characters makes substring throw.
        if (message.startsWith("cfyr")) {
            String action;
            String schemeType = message.substring(0, 7);
            String dataType = message.substring(7);
            // Gson fills a plain HashMap, so "action" is cast to String and must be a JSON string
            // in the message.
            HashMap<String, Object> maps = new Gson().fromJson(dataType, (new HashMap<String, String>()).getClass());
            action = (String) maps.get("action");
            switch (schemeType) {
                case "cfyr://":
                    switch (action) {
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
     * 添加cookie值到html
     *
     * @param linkUrl 要加载的url
     */
    private void webViewAddCookie(String linkUrl) {
        // createInstance must run before CookieSyncManager.getInstance() below; sync then flushes
        // the cookies to storage.
        CookieSyncManager.createInstance(this);
        String cookie = "token=" + SPUtils.getInstance().getString("token");
        String cookie2 = "userId=" + SPUtils.getInstance().getString("userid");
        String cookie3 = "phone_no=" + SPUtils.getInstance().getString("user_photo");
        String cookie4 = "deviceModel=" + "0";
        CookieManager cookieManager = CookieManager.getInstance();
        // Each setCookie call stores one name=value pair for linkUrl, so the five calls store five
        // cookies.
        cookieManager.setCookie(linkUrl, cookie);
        cookieManager.setCookie(linkUrl, cookie2);
        cookieManager.setCookie(linkUrl, cookie3);
        cookieManager.setCookie(linkUrl, cookie4);
        cookieManager.setCookie(linkUrl, "device=Android");
        CookieSyncManager.getInstance().sync();
    }

    /**
     * The host comparison ignores case. It returns false when the starting URL has no host or
     * linkUrl is null.
     */
    private boolean isSameHost(String linkUrl) {
        String host = Uri.parse(url).getHost();
        return host != null && linkUrl != null && host.equalsIgnoreCase(Uri.parse(linkUrl).getHost());
    }

    /**
     * Only sets view and settings flags, so it is safe to call again before every navigation, as
     * shouldOverrideUrlLoading does.
     */
    private void webViewLay() {
        //滚动条在WebView外侧的显示方式
        webView.setVerticalScrollbarOverlay(true);
        //滚动条显示的方式
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        //滚动条能否显示
        webView.setVerticalScrollBarEnabled(true);
        //是否显示水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //关闭内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        //支持缩放
        webSettings.setSupportZoom(true);
        //调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        //设置WebView支持窗口概述，比如meta viewport标签可以设置页面宽度
        webSettings.setLoadWithOverviewMode(true);
        //内容以单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Default zoom by screen density: 240 dpi (DENSITY_HIGH) gives FAR, 160 dpi
        // (DENSITY_MEDIUM) gives MEDIUM, and every other density, higher ones included, gives
        // CLOSE.
        int density = getResources().getDisplayMetrics().densityDpi;
        switch (density) {
            case DisplayMetrics.DENSITY_HIGH:
                webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;
            default:
                webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                break;
        }
    }


    /**
     * 清除Web缓存和cookie 主要针对作用于WebView加载的界面.
     */
    private void clearWebViewHuanCun() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // removeAllCookie empties the process-wide CookieManager, not just this page's cookies.
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Clients are detached so no WebView callback reaches the activity after it is destroyed;
        // clearCache(true) also removes disk files.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.clearCache(true);
    }


    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // The load is stopped on pause, and onResume does not restart it.
        webView.stopLoading();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before destroy(); JavaScript is switched off and
        // history cleared first, and clearWebViewHuanCun detaches the clients.
        super.onDestroy();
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
    }

    @Override
    public void OnFailReload() {
        // Reloads whatever page the WebView last tried to load.
        webView.reload();
    }


    @Override
    public int getLayoutId() {
        // The layout must contain views with the ids tv_title, pbwebView and webView, or binding
        // throws.
        return R.layout.activity_html;
    }


    /**
     * Left empty: page content arrives only through the WebView, not through the base class's HTTP
     * callbacks.
     */
    @Override
    public void httpOnResponse(String url, String tag, Object response) {

    }

    @Override
    public void httpOnBefore(String url, String tag) {

    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {

    }


    /**
     * No presenter is used by this screen.
     */
    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

}
