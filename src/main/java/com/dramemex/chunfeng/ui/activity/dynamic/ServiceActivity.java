/*
 * Shows a web page in a WebView with a progress bar; getPageTitle and getPageUrl are the hooks a
 * subclass overrides, and the default url is the service address with the stored token and user id
 * appended. initData configures the WebView, installs clients that drive the progress bar and keep
 * link navigation inside the view, and then loads the page. Back walks the page history before
 * closing, and onDestroy stops and destroys the WebView.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.NetWorkTool;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.httpconnect.HTTP_URL;
import com.dramemex.chunfeng.ui.BaseActivity;

/**
 * 服务页（网页），带用户的 token 与 id；相册、身份认证、新闻详情页继承它，只换标题与地址
 */
public class ServiceActivity extends BaseActivity {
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
    public void initData() {
        tvTitle.setText(getPageTitle());
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on, and wide viewport with overview mode scales the page
        // to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbwebView.setProgress(newProgress);
                // The bar hides once progress passes 75, so at 80 the page shows without it even
                // though loading continues.
                pbwebView.setVisibility(newProgress > 75 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the bar again for every navigation, since onProgressChanged may have
                // hidden it on the previous page.
                pbwebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A toast appears only when the device has no network; other load errors leave the
                // bar to onProgressChanged.
                if (!NetWorkTool.isNetWorkEnable(ServiceActivity.this)) {
                    showToast("数据加载失败,请检查网络!");
                    pbwebView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url in this same view and returning true keeps followed links inside
                // it, which is what lets onBackPressed step back through them.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(getPageUrl());
    }

    /** 标题栏文字 */
    protected String getPageTitle() {
        return "服务";
    }

    /** 网页地址 */
    protected String getPageUrl() {
        return withUser(HTTP_URL.SERVICE);
    }

    /** 地址带上用户的 token 与 id */
    protected static String withUser(String url) {
        // Plain concatenation: a url X becomes X?token=<token>&id=<userid> using the values stored
        // in SPUtils.
        return url + "?token=" + SPUtils.getInstance().getString("token")
                + "&id=" + SPUtils.getInstance().getString("userid");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onBackPressed() {
        // canGoBack is true after any in-view navigation, so Back first undoes followed links
        // before leaving the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy runs.
        webView.stopLoading();
        webView.destroy();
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
