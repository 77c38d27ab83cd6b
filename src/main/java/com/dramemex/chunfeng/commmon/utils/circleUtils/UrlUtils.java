/*
 * Wraps text in a SpannableStringBuilder and attaches a URLSpan to each web address that Android's
 * WEB_URL pattern finds.
 */
package com.dramemex.chunfeng.commmon.utils.circleUtils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * 动态内容中的网址变为可点击的链接
 */
public class UrlUtils {

    public static SpannableStringBuilder formatUrlString(String contentStr) {
        // Null or empty input gives an empty builder with no spans.
        SpannableStringBuilder sp = new SpannableStringBuilder(TextUtils.isEmpty(contentStr) ? "" : contentStr);
        Matcher matcher = Patterns.WEB_URL.matcher(sp);
        while (matcher.find()) {
            String url = matcher.group();
            if (!url.contains("://")) {
                url = "http://" + url;
            }
            sp.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }
}
