/*
 * Holds the top of the feed: the cover image and the user's own avatar and name. All three are
 * looked up by id once, when the holder is built.
 */
package com.dramemex.chunfeng.ui.adapter.circleviewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramemex.chunfeng.R;

/**
 * 朋友圈顶部：背景图、自己的头像和昵称
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public ImageView circleTitleBg;
    public ImageView userPic;
    public TextView userName;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        circleTitleBg = itemView.findViewById(R.id.circleTitleBg);
        userPic = itemView.findViewById(R.id.userPic);
        userName = itemView.findViewById(R.id.userName);
    }
}
