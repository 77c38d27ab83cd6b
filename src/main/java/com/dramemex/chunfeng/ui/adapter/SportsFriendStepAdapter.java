/*
 * Lists friends' step totals as a ranking, each row showing the friend's name, total and avatar
 * loaded by Glide with user_icon as placeholder. The first three positions get a medal image and
 * later ones a number text, and the bottom divider is hidden on the last row. Tapping a row opens
 * StepPolygonalChartActivity with that friend's masterId and icon as extras. Rank comes only from
 * list position, so the order of the caller's list decides who is shown first.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.sport_motion.servicecode.SportsDayFriendBean;
import com.dramemex.chunfeng.ui.activity.dynamic.StepPolygonalChartActivity;
import com.dramemex.chunfeng.ui.weight.CircleImageView;

import java.util.List;

public class SportsFriendStepAdapter extends RecyclerView.Adapter<SportsFriendStepAdapter.SportsFriendStepViewHolder> {

    private Context context;
    private List<SportsDayFriendBean.ResultBean> result;
    /**
     * Set to the last holder created, then overwritten by the holder being bound in
     * onBindViewHolder.
     */
    private SportsFriendStepViewHolder holder;
    /**
     * Last row view inflated; it is used only to build the holder.
     */
    private View inflate;

    public SportsFriendStepAdapter(Context context, List<SportsDayFriendBean.ResultBean> result) {
        this.context = context;
        this.result = result;
    }

    @NonNull
    @Override
    public SportsFriendStepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // view itself.
        inflate = LayoutInflater.from(context).inflate(R.layout.sports_list_friend_rv_layout,
                parent, false);
        holder = new SportsFriendStepViewHolder(inflate);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SportsFriendStepViewHolder holder, int position) {
        // For a null or empty list, binding is skipped and the row keeps its inflated contents.
        if (result != null && result.size() != 0) {
            // bind into the recycled holder handed in, not the last one created
            this.holder = holder;
            // Declared final so the click listener below can capture this row's bean.
            final SportsDayFriendBean.ResultBean resultBean = result.get(position);
            this.holder.mUserName.setText(resultBean.getMasterName());
            this.holder.mUserStep.setText(resultBean.getTotal());
            GlideApp.with(context).asDrawable().placeholder(R.mipmap.user_icon).
                    load(resultBean.getIcon()).into(this.holder.mUserIcon);

            // Positions 0, 1 and 2 show the first, second and third medal images. Each branch
            // shows the image and hides the number text, because a recycled holder may come from a
            // numbered row.
            if (position == 0) {
                this.holder.mNumImg.setVisibility(View.VISIBLE);
                this.holder.mNumTv.setVisibility(View.GONE);
                GlideApp.with(context).asDrawable().placeholder(R.mipmap.user_icon).
                        load(R.mipmap.ic_sports_num_one).into(this.holder.mNumImg);
            } else if (position == 1) {
                this.holder.mNumImg.setVisibility(View.VISIBLE);
                this.holder.mNumTv.setVisibility(View.GONE);
                GlideApp.with(context).asDrawable().placeholder(R.mipmap.user_icon).
                        load(R.mipmap.ic_sports_num_two).into(this.holder.mNumImg);

            } else if (position == 2) {
                this.holder.mNumImg.setVisibility(View.VISIBLE);
                this.holder.mNumTv.setVisibility(View.GONE);
                GlideApp.with(context).asDrawable().placeholder(R.mipmap.user_icon).
                        load(R.mipmap.ic_sports_num_three).into(this.holder.mNumImg);

            }
            // From position 3 on, the rank text is position + 1, e.g. position 3 shows "4". The
            // image is hidden because the holder may have held a medal row.
            if (position > 2) {
                this.holder.mNumImg.setVisibility(View.GONE);
                this.holder.mNumTv.setVisibility(View.VISIBLE);
                this.holder.mNumTv.setText(String.valueOf(position + 1));
            }

            // The bottom divider is hidden on the last row only; other rows show it again, so a
            // recycled last-row holder does not keep it hidden.
            if (position == result.size() - 1){
                this.holder.mSportsView.setVisibility(View.INVISIBLE);
            } else {
                this.holder.mSportsView.setVisibility(View.VISIBLE);
            }

            // A new listener replaces the one set by an earlier bind of this recycled view, so a
            // tap opens the entry bound last.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, StepPolygonalChartActivity.class);
                    // The activity receives this row's masterId and icon under the keys "masterId"
                    // and "userIcon".
                    intent.putExtra("masterId",resultBean.getMasterId());
                    intent.putExtra("userIcon",resultBean.getIcon());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Every list entry gets a row, so the ranking is as long as the list.
        return result.size();
    }


    /**
     * Caches the six views of sports_list_friend_rv_layout so binding does not search the view
     * tree again.
     */
    public class SportsFriendStepViewHolder extends RecyclerView.ViewHolder{

        ImageView mNumImg;
        TextView mNumTv;
        CircleImageView mUserIcon;
        TextView mUserName;
        TextView mUserStep;
        /**
         * Divider at the bottom of the row, shown or hidden in onBindViewHolder.
         */
        View mSportsView;

        public SportsFriendStepViewHolder(@NonNull View itemView) {
            super(itemView);
            mNumImg = itemView.findViewById(R.id.sports_list_friend_num);
            mNumTv = itemView.findViewById(R.id.sports_list_friend_num_tv);
            mUserIcon = itemView.findViewById(R.id.userIcon);
            mUserName = itemView.findViewById(R.id.username_rv);
            mUserStep = itemView.findViewById(R.id.user_step);
            mSportsView = itemView.findViewById(R.id.sports_view);

        }


    }

}
