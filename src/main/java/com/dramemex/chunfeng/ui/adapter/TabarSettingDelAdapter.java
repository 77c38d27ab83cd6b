/*
 * Lists tab keys given as strings in the supplied layout, with the same key-to-name-and-icon
 * mapping as TabarSettingAdapter. Every row has a swipe menu whose right button reports that row's
 * adapter position to OnAdd.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.ui.weight.easyswipe.EasySwipeMenuLayout;

import java.util.List;

public class TabarSettingDelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {




    private OnAdd onAdd;

    public TabarSettingDelAdapter(int layoutResId, @Nullable List<String> data, OnAdd onAdd) {
        super(layoutResId, data);
        this.onAdd = onAdd;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


        // Unknown keys clear the name and icon so a recycled row shows nothing stale; a null item
        // throws NullPointerException in this switch.
        switch (item) {
            case "HOME":
                helper.setText(R.id.tvName, UIHelper.getString(R.string.home_tab_home));
                helper.setImageDrawable(R.id.iv_icon, UIHelper.getDrawable(R.mipmap.ic_main_tab_home_nor));
                break;
            case "ME":
                helper.setText(R.id.tvName, UIHelper.getString(R.string.home_tab_me));
                helper.setImageDrawable(R.id.iv_icon, UIHelper.getDrawable(R.mipmap.ic_main_tab_me_nor));
                break;
            case "MESSAGE":
                helper.setText(R.id.tvName, UIHelper.getString(R.string.home_tab_message));
                helper.setImageDrawable(R.id.iv_icon, UIHelper.getDrawable(R.mipmap.ic_main_tab_message_nor));
                break;
            case "CONTACTS":
                helper.setText(R.id.tvName, UIHelper.getString(R.string.home_tab_contacts));
                helper.setImageDrawable(R.id.iv_icon, UIHelper.getDrawable(R.mipmap.ic_main_tab_contacts_nor));
                break;
            default:
                helper.setText(R.id.tvName, "");
                helper.setImageDrawable(R.id.iv_icon, null);
        }

        ((EasySwipeMenuLayout) helper
                .getView(R.id.layout_swipe)).resetStatus();

        helper.getView(R.id.right).setOnClickListener(view -> {
           // The position is read at click time, so it reflects moves made after binding; it is -1
           // while the row is being removed.
           onAdd.add(helper.getAdapterPosition());


        });
    }


    /**
     * Receives the adapter position of the row whose add button was tapped.
     */
    public interface OnAdd{
        void add(int i );
    }

}
