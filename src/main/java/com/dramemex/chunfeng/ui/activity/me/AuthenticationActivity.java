/*
 * Gives ServiceActivity its page title and, as the address to load, HTTP_URL.AUTHENTICATION passed
 * through withUser.
 */
package com.dramemex.chunfeng.ui.activity.me;

import com.dramemex.chunfeng.httpconnect.HTTP_URL;
import com.dramemex.chunfeng.ui.activity.dynamic.ServiceActivity;

/**
 * 身份认证页（网页），带用户的 token 与 id
 */
public class AuthenticationActivity extends ServiceActivity {
    @Override
    protected String getPageTitle() {
        return "身份认证";
    }

    @Override
    protected String getPageUrl() {
        return withUser(HTTP_URL.AUTHENTICATION);
    }
}
