/*
 * Base class for feed adapters. It holds the list of feed entries that subclasses display.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.dramemex.chunfeng.commmon.bean.CircleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈列表适配器的基类，持有动态列表
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<CircleBean.DataListBean> datas = new ArrayList<>();

    public List<CircleBean.DataListBean> getDatas() {
        return datas;
    }

    /**
     * Keeps the given list itself rather than a copy, and sends no change notification.
     */
    public void setDatas(List<CircleBean.DataListBean> datas) {
        this.datas = datas;
    }
}
