/*
 * Shows who liked a post as one line of text: a heart followed by names separated by commas. Each
 * name carries its own clickable span that reports the name's index in the list. The link movement
 * method set in the constructor is what lets those spans receive taps.
 */
package com.dramemex.chunfeng.ui.weight.circleView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.dramemex.chunfeng.commmon.bean.CircleBean;

import java.util.List;

/**
 * 点赞的人："♥ 张三, 李四"，每个名字可点
 */
public class PraiseListView extends AppCompatTextView {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public PraiseListView(Context context) {
        this(context, null);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<CircleBean.DataListBean.PraiseListBean> datas) {
        // The heart is always written, so null or empty data still shows "♥ " with no names.
        SpannableStringBuilder builder = new SpannableStringBuilder("♥ ");
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                if (i > 0) {
                    builder.append(", ");
                }
                // The index is copied into a final local so each span reports its own position;
                // the third name, for example, reports 2.
                final int position = i;
                int start = builder.length();
                String name = datas.get(i).getUser_name();
                builder.append(name == null ? "" : name);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Names are drawn in the link colour without an underline, which replaces
                        // the default link style.
                        ds.setColor(0xFF576B95);
                        ds.setUnderlineText(false);
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }
}
