/*
 * Shows text that folds to six lines, with a "全文"/"收起" toggle below it when the text runs longer.
 * setText first lays the text out with no line limit. After layout it counts the lines, decides
 * whether the toggle appears, and reapplies the current expanded state. Tapping the toggle flips
 * that state and notifies the listener.
 */
package com.dramemex.chunfeng.ui.weight.circleView;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的正文：超过6行时折叠，下面出现"全文"/"收起"切换
 */
public class ExpandTextView extends LinearLayout {

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

    private static final int MAX_LINES = 6;

    private final TextView contentText;
    private final TextView textPlus;
    private boolean isExpand;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        addView(contentText);
        textPlus = new TextView(context);
        textPlus.setTextColor(0xFF576B95);
        textPlus.setVisibility(GONE);
        // The listener receives the new state after it has already been applied to the view.
        textPlus.setOnClickListener(v -> {
            setExpand(!isExpand);
            if (expandStatusListener != null) {
                expandStatusListener.statusChange(isExpand);
            }
        });
        addView(textPlus);
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        contentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
        textPlus.setText(isExpand ? "收起" : "全文");
    }

    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        this.expandStatusListener = expandStatusListener;
    }

    public void setText(CharSequence text) {
        contentText.setText(text);
        // Lifting the limit first lets getLineCount measure the full text instead of the previous
        // six-line cap.
        contentText.setMaxLines(Integer.MAX_VALUE);
        // 排版后才知道行数，行数超过上限才显示切换
        contentText.post(() -> {
            textPlus.setVisibility(contentText.getLineCount() > MAX_LINES ? VISIBLE : GONE);
            // Reapplying keeps the expanded or folded state from before, so new text keeps the old
            // isExpand. Callers change it with setExpand.
            setExpand(isExpand);
        });
    }
}
