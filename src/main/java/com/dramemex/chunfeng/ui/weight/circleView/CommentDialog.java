/*
 * A dialog of text actions for one comment. Copy is always offered. Delete is offered only when
 * the comment's sender id matches the user id stored in shared preferences under "userid". Each
 * action runs its Runnable and then dismisses the dialog, and delete passes the circle position
 * and the reply id to the presenter.
 */
package com.dramemex.chunfeng.ui.weight.circleView;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.CircleBean;
import com.dramemex.chunfeng.ui.activity.dynamic.CirclePresenter;

/**
 * 长按或点自己的评论时弹出：复制评论；是自己的评论时还可删除
 */
public class CommentDialog extends Dialog {

    public CommentDialog(Context context, final CirclePresenter presenter,
                         final CircleBean.DataListBean.ReplyListBean reply, final int circlePosition) {
        super(context, R.style.matchDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(createItem(context, "复制", () -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies only the reply text, with no label.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, reply.getReply_text()));
        }));
        // The sender id is converted with String.valueOf so it can be compared with the stored id,
        // which is read as a string.
        if (String.valueOf(reply.getFrom_user_id()).equals(SPUtils.getInstance().getString("userid"))) {
            root.addView(createItem(context, "删除", () -> {
                if (presenter != null) {
                    presenter.deleteComment(circlePosition, reply.getReply_id());
                }
            }));
        }
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    private TextView createItem(Context context, String text, Runnable action) {
        TextView tv = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(text);
        tv.setOnClickListener(v -> {
            action.run();
            // Dismiss runs after the action, so the dialog closes even when the presenter was null
            // and delete did nothing.
            dismiss();
        });
        return tv;
    }
}
