/*
 * Shows a news article as a web page through ServiceActivity, which takes its title and address
 * from these overrides. StartActivity carries the article id in the intent.
 */
package com.dramemex.chunfeng.ui.activity.home;

import android.app.Activity;
import android.content.Intent;

import com.dramemex.chunfeng.httpconnect.HTTP_URL;
import com.dramemex.chunfeng.ui.activity.dynamic.ServiceActivity;

/**
 * 新闻详情页（网页）
 */
public class NewsDetailsActivity extends ServiceActivity {
    private static final String NEWS_ID = "NEWS_ID";

    public static void StartActivity(Activity activity, String newsId) {
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        intent.putExtra(NEWS_ID, newsId);
        activity.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "新闻详情";
    }

    @Override
    protected String getPageUrl() {
        // The id is appended as given, without URL encoding; if the extra is missing, the text
        // null is appended.
        return HTTP_URL.NEWS_DETAILS + "?news_id=" + getIntent().getStringExtra(NEWS_ID);
    }
}
