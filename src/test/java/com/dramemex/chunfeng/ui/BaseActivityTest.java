package com.dramemex.chunfeng.ui;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.di.contract.Contract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tap-to-reload page BaseActivity lays over a screen whose load failed (no screen test makes a load fail so). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Page extends BaseActivity implements BaseActivity.OnFailReloadLinstener {
        int reloads;

        public int getLayoutId() { return R.layout.activity_html; }
        public void initData() { setFailReloadListener(this); }
        public void initListener() { }
        public void OnFailReload() { reloads++; }
        public void setPresenter(Contract.PresenterInf presenter) { }
        public void httpOnBefore(String tag, String from) { }
        public void httpOnResponse(String tag, String from, Object object) { }
        public void httpOnErrore(String tag, String from, Exception e) { }
    }

    @Test
    public void failedPageIsLaidOnceAndReloadsOnTap() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        ViewGroup root = page.findViewById(android.R.id.content);
        int children = root.getChildCount();
        page.addFailedView();
        page.addFailedView();
        assertEquals(children + 1, root.getChildCount());
        root.getChildAt(children).performClick();
        assertEquals(1, page.reloads);
        page.removeFailedView();
        assertEquals(children, root.getChildCount());
    }
}
