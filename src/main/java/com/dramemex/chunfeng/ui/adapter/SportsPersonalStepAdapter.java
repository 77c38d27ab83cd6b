/*
 * Shows a single row for the current user's entry in the friend step ranking, found by matching
 * masterId against userId, or no row when that entry is absent. The row shows name, step total,
 * avatar and a rank text built from the entry's index in the list. Each bind also passes the total
 * to the listener registered through getTotal, so the caller can show it elsewhere.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.sport_motion.servicecode.SportsDayFriendBean;
import com.dramemex.chunfeng.ui.weight.CircleImageView;

import java.util.List;

public class SportsPersonalStepAdapter extends RecyclerView.Adapter<SportsPersonalStepAdapter.SportsFriendStepViewHolder> {

    private Context context;
    private List<SportsDayFriendBean.ResultBean> result;
    private SportsFriendStepViewHolder holder;
    /**
     * The current user's entry from the latest bind, replaced on each bind.
     */
    private SportsDayFriendBean.ResultBean resultBean;
    /**
     * Compared numerically with each masterId in mine(), where it is parsed again on every call.
     */
    private String userId;
    private View view;

    public SportsPersonalStepAdapter(Context context, List<SportsDayFriendBean.ResultBean> result, String userId) {
        this.context = context;
        this.result = result;
        this.userId = userId;
    }

    @NonNull
    @Override
    public SportsFriendStepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        view = LayoutInflater.from(context).inflate(R.layout.sports_list_rv_layout,
                parent, false);
        holder = new SportsFriendStepViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SportsFriendStepViewHolder holder, int position) {
        // The position argument is not used: the single row always shows the user's entry, found
        // again by scanning the list.
        int mine = mine();
        if (mine >= 0) {
            resultBean = result.get(mine);
            // Writes go to the holder passed in for this bind.
            holder.mUserName.setText(resultBean.getMasterName());
            holder.mUserStep.setText(resultBean.getTotal());
            GlideApp.with(context).asDrawable().placeholder(R.mipmap.user_icon).
                    load(resultBean.getIcon()).into(holder.mUserIcon);

            // Rank text is my place in the ranking between "第" and "名", e.g. index 0 gives
            // "第1名".
            holder.mUserNum.setText("第" + (mine + 1) + "名");


            // The listener is optional; since it is called on every bind, the caller may receive
            // the same total more than once.
            if (listener != null){
                listener.setTotal(resultBean.getTotal());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is 1 when the ranking holds an entry of userId, otherwise 0.
        return mine() >= 0 ? 1 : 0;
    }

    /**
     * 我在排行中的下标（masterId 等于 userId 的那一条），没有时为 -1。
     * Integer.valueOf throws NumberFormatException if userId is not numeric and a
     * NullPointerException if it is null.
     */
    private int mine() {
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                // The first match wins, so if masterIds repeat, the lowest index is used and sets
                // the rank text.
                if (result.get(i).getMasterId() == Integer.valueOf(userId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Null until getTotal is called, so binds that happen earlier pass no total.
     */
    private setTotalListener listener;
    /**
     * Only stores the listener; the total reaches it from onBindViewHolder, not from this call.
     */
    public void getTotal(setTotalListener listener){
        this.listener = listener;
    }

    public interface setTotalListener{
        void setTotal(String total);
    }

    /**
     * Caches the four views of sports_list_rv_layout, including the rank text view.
     */
    public class SportsFriendStepViewHolder extends RecyclerView.ViewHolder{


        TextView mUserNum;
        CircleImageView mUserIcon;
        TextView mUserName;
        TextView mUserStep;

        public SportsFriendStepViewHolder(@NonNull View itemView) {
            super(itemView);
            mUserNum = itemView.findViewById(R.id.username_num);
            mUserIcon = itemView.findViewById(R.id.userIcon);
            mUserName = itemView.findViewById(R.id.username_rv);
            mUserStep = itemView.findViewById(R.id.user_step);

        }
    }


}
