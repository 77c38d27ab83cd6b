/*
 * Shows an add-friends screen with two tabs built from two lists passed in the launch intent.
 * StartActivity packs both lists as Serializable extras, and initData reads them back. initData
 * copies both lists into each of two AddFriendsFragment instances that differ only in their TAG
 * argument, then wires the pages to the ViewPager and TabLayout. initListener relays every page
 * event to up to two registered PageChangeListener callbacks; their fields are read on each event,
 * so they can be set or replaced at any time.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.AddFriendsBean;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.fragment.AddFriendsFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddFriendsActivity extends BaseActivity {


    @BindView(R.id.vp_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_tab)
    TabLayout mTabLayout;

    /**
     * The same keys are used in the launch intent and in each fragment's arguments, so the
     * fragments read the lists under the same names.
     */
    private static final String DATA = "DATA";
    private static final String CONTACT_DATA = "CONTACT_DATA";
    /**
     * These are two independent listener slots. Each setter replaces the previous listener in its
     * slot, and passing null clears it.
     */
    private PageChangeListener pageChangeListener = null;
    private PageChangeListener pageChangeListeners = null;

    private List<AddFriendsBean.Result> list = null;
    private List<AddFriendsBean.Result> contactList = null;

    /**
     * The casts to Serializable need list types that are Serializable, such as ArrayList; any
     * other kind throws ClassCastException here.
     */
    public static void StartActivity(Activity activity, List<AddFriendsBean.Result> list,List<AddFriendsBean.Result> contactList) {
        Intent intent = new Intent(activity, AddFriendsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA, (Serializable) list);
        bundle.putSerializable(CONTACT_DATA, (Serializable) contactList);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addfriends;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        // Both extras must be present. If either is missing, the user sees an error toast and the
        // activity is finished.
        if (getIntent().hasExtra(DATA) && getIntent().hasExtra(CONTACT_DATA)) {
            list = (List<AddFriendsBean.Result>) getIntent().getSerializableExtra(DATA);
            contactList = (List<AddFriendsBean.Result>) getIntent().getSerializableExtra(CONTACT_DATA);
        } else {
            showToast("参数错误!");
            finish();
        }

        tvTitle.setText("添加好友");

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        AddFriendsFragment addFriendsFragment = new AddFriendsFragment();
        Bundle bundle = new Bundle();
        // Titles and fragments are added in pairs, so index 0 is the '已开通' tab with TAG '1' and
        // index 1 is the '未开通' tab with TAG '2'.
        titles.add("已开通");
        bundle.putString("TAG", "1");
        bundle.putSerializable(DATA, (Serializable) list);
        bundle.putSerializable(CONTACT_DATA, (Serializable) contactList);
        addFriendsFragment.setArguments(bundle);
        fragments.add(addFriendsFragment);

        AddFriendsFragment addFriendsFragment1 = new AddFriendsFragment();
        Bundle bundle1 = new Bundle();
        titles.add("未开通");
        bundle1.putString("TAG", "2");
        bundle1.putSerializable(DATA, (Serializable) list);
        bundle1.putSerializable(CONTACT_DATA, (Serializable) contactList);
        addFriendsFragment1.setArguments(bundle1);
        fragments.add(addFriendsFragment1);

        // setupWithViewPager takes its tab labels from the adapter's getPageTitle.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(tabPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initListener() {
        // Each event goes to the first slot, then the second, skipping any slot that is null.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
                if (pageChangeListeners != null) {
                    pageChangeListeners.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
                if (pageChangeListeners != null) {
                    pageChangeListeners.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
                if (pageChangeListeners != null) {
                    pageChangeListeners.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setPageChangeListeners(PageChangeListener pageChangeListeners) {
        this.pageChangeListeners = pageChangeListeners;
    }

    /**
     * Mirrors the three ViewPager.OnPageChangeListener events, so callers get them without
     * registering on the pager.
     */
    public interface PageChangeListener {

        void onPageScrolled(int pos, float percent, int pixel);


        void onPageSelected(int pageNum);

        void onPageScrollStateChanged(int state);
    }

    /**
     * The presenter and HTTP callbacks are declared by a supertype and left empty here.
     */
    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public void httpOnResponse(String tag, String postName, Object object) {

    }

    @Override
    public void httpOnBefore(String tag, String postName) {

    }

    @Override
    public void httpOnErrore(String tag, String postName, Exception ex) {

    }

    /**
     * Pages come from two parallel lists indexed by position. Both must have the same length,
     * since getCount uses the titles while getItem reads the fragments.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        List<String> mTilte;
        List<Fragment> fragments;

        TabPagerAdapter(FragmentManager fm, List<String> list, List<Fragment> fragments) {
            super(fm);
            mTilte = list;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return mTilte.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager doesn't already hold
            // the page for that position.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTilte.get(position);
        }
    }
}
