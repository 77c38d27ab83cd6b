/*
 * Gives ServiceActivity its page title and, as the address to load, HTTP_URL.MYCIRCLE passed
 * through withUser.
 */
package com.dramemex.chunfeng.ui.activity.me;

import com.dramemex.chunfeng.httpconnect.HTTP_URL;
import com.dramemex.chunfeng.ui.activity.dynamic.ServiceActivity;

/**
 * 我的相册：我的圈子页（网页），带用户的 token 与 id
 */
public class AlbumActivity extends ServiceActivity {
    @Override
    protected String getPageTitle() {
        return "相册";
    }

    @Override
    protected String getPageUrl() {
        return withUser(HTTP_URL.MYCIRCLE);
    }
}
