/*
 * Renders a list of replies as one TextView row each, in a vertical LinearLayout that every
 * setDatas call rebuilds from scratch. Names are coloured with a span, and the reply text follows
 * a colon. Click and long-click on a row report that row's index in the list passed in. The
 * listeners are read when the event fires, so they can be set before or after the data.
 */
package com.dramemex.chunfeng.ui.weight.circleView;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramemex.chunfeng.commmon.bean.CircleBean;

import java.util.List;

/**
 * 朋友圈动态下的评论列表，每条评论一行："张三: 内容" 或 "张三回复李四: 内容"（reply_type 为 "1" 时）
 */
public class CommentListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    private static final int NAME_COLOR = 0xFF576B95;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setDatas(List<CircleBean.DataListBean.ReplyListBean> datas) {
        // Old rows are removed first, so passing null clears the list instead of leaving stale
        // rows.
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            addView(createItemView(datas.get(i), i));
        }
    }

    private TextView createItemView(CircleBean.DataListBean.ReplyListBean reply, final int position) {
        TextView tv = new TextView(getContext());
        int pad = (int) (2 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, reply.getFrom_user_name());
        // Only reply_type "1" adds the "回复" part and the target name. Any other value, including
        // null, gives the plain "sender: text" form.
        if ("1".equals(reply.getReply_type())) {
            builder.append("回复");
            appendName(builder, reply.getTo_user_name());
        }
        // A null reply text shows as nothing after the colon, e.g. "sender: ".
        builder.append(": ").append(reply.getReply_text() == null ? "" : reply.getReply_text());
        tv.setText(builder);
        tv.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        tv.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(position);
                // Returning true consumes the long press, so no click follows. With no listener,
                // returning false lets normal handling go on.
                return true;
            }
            return false;
        });
        return tv;
    }

    private static void appendName(SpannableStringBuilder builder, String name) {
        int start = builder.length();
        builder.append(name == null ? "" : name);
        // The span covers only the name just appended. A null name gives an empty range from start
        // to start.
        builder.setSpan(new ForegroundColorSpan(NAME_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
