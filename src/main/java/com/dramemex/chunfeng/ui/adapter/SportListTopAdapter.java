/*
 * Shows a list of SportsListTopBean.ResultBean entries, one row inflated from adapter_sportlisttop
 * for each entry. Each row shows distance, master name and a duration formatted by
 * MotionUtils.formatseconds. The view holder looks up its three TextViews once, when it is
 * created, and onBindViewHolder fills them from the list element at the bound position.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.sport_motion.MotionUtils;
import com.dramemex.chunfeng.sport_motion.SportsListTopBean;

import java.util.List;

public class SportListTopAdapter extends RecyclerView.Adapter<SportListTopAdapter.SportsListTopViewHolder> {

    private Context context;
    private List<SportsListTopBean.ResultBean> result;
    /**
     * Holds the holder created most recently; binding writes to the holder argument, not to this
     * field.
     */
    private  SportsListTopViewHolder holder;

    public SportListTopAdapter(Context context, List<SportsListTopBean.ResultBean> result){
        this.context = context;
        this.result = result;
    }


    @NonNull
    @Override
    public SportsListTopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_sportlisttop,
                parent, false);
        holder = new SportsListTopViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SportsListTopViewHolder holder, int position) {

        // When the list is null, binding is skipped and the row keeps its inflated contents.
        if (result != null){
            holder.mDistance.setText(result.get(position).getDistance());
            holder.mFriendName.setText(result.get(position).getMasterName());
            holder.mDuration.setText(MotionUtils.formatseconds(result.get(position).getDuration()));

        }

    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so changes the caller makes to it show up once the
        // adapter is notified.
        return result.size();
    }


    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class SportsListTopViewHolder extends RecyclerView.ViewHolder {


        TextView mDistance;
        TextView mFriendName;
        TextView mDuration;

        public SportsListTopViewHolder(@NonNull View itemView) {
            super(itemView);
            mDistance = itemView.findViewById(R.id.distance);
            mFriendName = itemView.findViewById(R.id.friendName);
            mDuration = itemView.findViewById(R.id.duration);
        }
    }

}
