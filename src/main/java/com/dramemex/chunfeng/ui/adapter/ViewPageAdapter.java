/*
 * Hands a fixed list of fragments to a pager, one page per fragment, with page titles taken from a
 * parallel array.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> lists;
    private String[] mTitles;

    public ViewPageAdapter(FragmentManager fm, List<Fragment> lists, String[] mTitles) {
        super(fm);
        this.lists = lists;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return lists.get(position);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty title array gives every page an empty title; otherwise the array must have an
        // entry for every fragment position.
        if (mTitles.length == 0) {
            return "";
        }
        return mTitles[position];
    }
}
