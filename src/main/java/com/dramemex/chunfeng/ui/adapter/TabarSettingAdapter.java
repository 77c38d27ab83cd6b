/*
 * Lists tab-bar settings entries in two row types, adapter_tabarsetting for type 1 and
 * adapter_del_tabarsetting for type 2, and maps each entry's content key to a tab name and icon.
 * Type 2 rows carry a swipe menu whose right button reports the row's adapter position to
 * OnHomeDel. A long press on any row hands its holder to IDragListener.startDrag to begin a drag.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.TabarSettingEntity;
import com.dramemex.chunfeng.commmon.shelftouchhelper.IDragListener;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.ui.weight.easyswipe.EasySwipeMenuLayout;

import java.util.List;

public class TabarSettingAdapter extends BaseMultiItemQuickAdapter<TabarSettingEntity, BaseViewHolder> {

    private IDragListener listener;
    private OnHomeDel     onHomeDel;

    public TabarSettingAdapter(@Nullable List<TabarSettingEntity> data, IDragListener listener, OnHomeDel onHomeDel) {
        super(data);
        this.listener = listener;
        this.onHomeDel = onHomeDel;
        // Maps the getItemType values 1 and 2 to their layouts; convert handles the same two
        // values.
        addItemType(1, R.layout.adapter_tabarsetting);
        addItemType(2, R.layout.adapter_del_tabarsetting);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabarSettingEntity item) {

        switch (item.getItemType()) {
            // Type 1 rows need no setup beyond the name, icon and long press shared below.
            case 1:

                break;
            case 2:
                ((EasySwipeMenuLayout) helper
                        .getView(R.id.layout_swipe)).resetStatus();
                helper.getView(R.id.right).setOnClickListener(view -> {
                    // The position is read at click time, so it reflects moves made after binding;
                    // it is RecyclerView.NO_POSITION (-1) while the row is being removed.
                    onHomeDel.del(helper.getAdapterPosition());
                });
                break;
        }

        // Keys other than the four known ones clear the name and icon, so a recycled row shows
        // nothing stale. A null content throws NullPointerException in this switch.
        switch (item.getContent()) {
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
        // Returning true consumes the long press, so no click follows it.
        helper.getView(R.id.rl_item).setOnLongClickListener(v -> {
            listener.startDrag(helper);
            return true;
        });


    }


    /**
     * Receives the adapter position of the row whose delete button was tapped.
     */
    public interface OnHomeDel {
        void del(int i);
    }

}
