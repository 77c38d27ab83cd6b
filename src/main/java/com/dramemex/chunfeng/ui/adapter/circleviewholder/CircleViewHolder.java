/*
 * Holds the views shared by every feed entry: the poster's header, the text, the time, the action
 * buttons, and the likes and comments area. Each subclass passes its TYPE_ constant and fills the
 * entry's type-specific body into the viewStub through initSubView. The constructor calls
 * initSubView before it looks up the shared views.
 */
package com.dramemex.chunfeng.ui.adapter.circleviewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.circleView.CommentListView;
import com.dramemex.chunfeng.ui.weight.circleView.ExpandTextView;
import com.dramemex.chunfeng.ui.weight.circleView.PraiseListView;

/**
 * 朋友圈一条动态的公共部分；配图、视频等各类型的内容由子类填进viewStub
 */
public abstract class CircleViewHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_URL = 3;

    public int viewType;

    public ImageView headIv;
    public TextView nameTv;
    public TextView urlTipTv;
    public ExpandTextView contentTv;
    public TextView timeTv;
    public TextView deleteBtn;
    public ImageView snsBtn;
    public LinearLayout digCommentBody;
    public PraiseListView praiseListView;
    public View digLine;
    public CommentListView commentList;

    public CircleViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        // initSubView runs inside this constructor, before the shared fields below are set and
        // before the subclass's field initializers and constructor body run. A subclass field
        // given an initializer would overwrite what initSubView stored.
        initSubView(viewType, (ViewStub) itemView.findViewById(R.id.viewStub));
        headIv = itemView.findViewById(R.id.headIv);
        nameTv = itemView.findViewById(R.id.nameTv);
        urlTipTv = itemView.findViewById(R.id.urlTipTv);
        contentTv = itemView.findViewById(R.id.contentTv);
        timeTv = itemView.findViewById(R.id.timeTv);
        deleteBtn = itemView.findViewById(R.id.deleteBtn);
        snsBtn = itemView.findViewById(R.id.snsBtn);
        digCommentBody = itemView.findViewById(R.id.digCommentBody);
        praiseListView = itemView.findViewById(R.id.praiseListView);
        digLine = itemView.findViewById(R.id.lin_dig);
        commentList = itemView.findViewById(R.id.commentList);
    }

    /**
     * 按类型把各自的内容布局放进viewStub
     */
    public abstract void initSubView(int viewType, ViewStub viewStub);
}
