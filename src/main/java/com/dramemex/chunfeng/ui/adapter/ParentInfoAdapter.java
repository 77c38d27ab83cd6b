/*
 * Lists ParentInfoBean.Result records with relationship, name, organization, job and phone. When
 * the adapter is built with canClick true, it shows a delete area and routes taps on each field to
 * the matching ParentInfoActivity method with the row's position. The context must then be a
 * ParentInfoActivity, since every handler casts it.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ParentInfoBean;
import com.dramemex.chunfeng.ui.activity.welcome.ParentInfoActivity;

import java.util.List;

public class ParentInfoAdapter extends BaseQuickAdapter<ParentInfoBean.Result, BaseViewHolder> {
    private Context context;
    /**
     * Fixed for the adapter's lifetime, so all rows are either editable or read-only together.
     */
    private boolean canClick;

    public ParentInfoAdapter(Context context, int layoutResId, @Nullable List<ParentInfoBean.Result> data, boolean canClcik) {
        super(layoutResId, data);
        this.context = context;
        this.canClick = canClcik;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentInfoBean.Result item) {
        helper.setText(R.id.tv_relationship, item.getRelationship());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_workUnit, item.getOrganization());
        helper.setText(R.id.tv_position, item.getJob());
        helper.setText(R.id.tv_contact, item.getPhone());
        // setGone shows rl_del only when canClick is true and hides it otherwise.
        helper.setGone(R.id.rl_del, canClick);
        if (canClick) {
            // getAdapterPosition is read when the tap happens, so after rows are removed the
            // activity still receives the row's current index.
            helper.getView(R.id.iv_del).setOnClickListener(view ->
                    ((ParentInfoActivity) context).setDelListener(helper.getAdapterPosition())
            );
            helper.getView(R.id.rl_relationship).setOnClickListener(view ->
                    ((ParentInfoActivity) context).setRelationship(helper.getAdapterPosition())
            );
            helper.getView(R.id.rl_name).setOnClickListener(view ->
                    ((ParentInfoActivity) context).setName(helper.getAdapterPosition())
            );
            helper.getView(R.id.rl_workUnit).setOnClickListener(view ->
                    ((ParentInfoActivity) context).setWorkUnit(helper.getAdapterPosition())
            );
            helper.getView(R.id.rl_position).setOnClickListener(view ->
                    ((ParentInfoActivity) context).setPosition(helper.getAdapterPosition())
            );
            helper.getView(R.id.rl_contact).setOnClickListener(view ->
                    ((ParentInfoActivity) context).setContact(helper.getAdapterPosition())
            );

        }
    }
}
