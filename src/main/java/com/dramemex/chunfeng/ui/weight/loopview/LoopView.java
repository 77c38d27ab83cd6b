/*
 * Implements a wheel picker whose position is one float, totalScrollY, measured from initPosition.
 * Drags from the GestureDetector add to it, clamped at the ends unless looping, and a fling
 * projects it further. Every release ends in settleTo, which animates to the nearest whole row and
 * then reports indexAt of the result. onDraw derives the centred item and the leftover offset from
 * totalScrollY and draws the rows around it, wrapping indices by modulo.
 */
package com.dramemex.chunfeng.ui.weight.loopview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或甩动，松手后停在最近的一项并报告它的序号；可首尾循环
 */
public class LoopView extends View {

    /**
     * Sets the measured height; onDraw draws one extra row above and below this count so rows
     * scrolling in are not clipped.
     */
    private static final int VISIBLE_COUNT = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private List<String> items = new ArrayList<>();
    private boolean isLoop = true;
    private int initPosition;
    /** 相对初始项滚过的距离，向上滚为正 */
    private float totalScrollY;
    private float itemHeight;
    private OnItemSelectedListener listener;
    private ValueAnimator settleAnimator;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        // Fixed once here, e.g. 16sp at scaledDensity 3 is 48px text and 105.6px rows.
        itemHeight = textPaint.getTextSize() * 2.2f;
        linePaint.setColor(0xFFCCCCCC);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops settling so the finger takes over at the current position; the
                // cancel flag in settleTo's listener suppresses that report.
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is previous minus current y, so dragging upward is positive and moves
                // to later items.
                scrollBy(distanceY);
                return true;
            }

            // velocityY is positive for a downward fling, so it moves toward earlier items, e.g.
            // 1000 px/s adds -200px, about two 105.6px rows.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // 甩动：按速度多滚一段，再停到最近的一项
                settleTo(clamp(totalScrollY - velocityY * 0.2f));
                return true;
            }
        });
    }

    public void setItems(List<String> items, boolean isLoop) {
        // Null is treated as an empty list.
        this.items = items == null ? new ArrayList<String>() : items;
        this.isLoop = isLoop;
        // Resetting the scroll puts initPosition back at the centre.
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
        totalScrollY = 0;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 滚动量对应的项序号（循环时取模，不循环时已被限制在首尾之间）
     */
    private int indexAt(float scrollY) {
        // E.g. initPosition 2, itemHeight 100 and scrollY 260 give 2 + 3 = 5, which with 4 items
        // becomes 1; the double modulo turns -1 into 3.
        int index = initPosition + Math.round(scrollY / itemHeight);
        return items.isEmpty() ? 0 : ((index % items.size()) + items.size()) % items.size();
    }

    private float clamp(float scrollY) {
        if (isLoop || items.isEmpty()) {
            return scrollY;
        }
        // The limits centre the first or the last item, e.g. 10 items, initPosition 3 and 100px
        // rows give -300 to 600.
        float min = -initPosition * itemHeight;
        float max = (items.size() - 1 - initPosition) * itemHeight;
        return Math.max(min, Math.min(max, scrollY));
    }

    private void scrollBy(float dy) {
        totalScrollY = clamp(totalScrollY + dy);
        invalidate();
    }

    private void settleTo(float scrollY) {
        // Rounds to a whole row; clamp's limits are whole rows, so a clamped value still rounds
        // inside them.
        float target = Math.round(scrollY / itemHeight) * itemHeight;
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        settleAnimator = ValueAnimator.ofFloat(totalScrollY, target);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(animation -> {
            totalScrollY = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            // cancel() fires onAnimationCancel before onAnimationEnd, so a cancelled settle sets
            // this flag first and reports nothing.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null && !items.isEmpty()) {
                    listener.onItemSelected(indexAt(totalScrollY));
                }
            }
        });
        settleAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // After a fling the animator is already started, so this settles only plain releases and
        // cancels.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (settleAnimator == null || !settleAnimator.isStarted())) {
            settleTo(totalScrollY);
        }
        // UP is always reported as consumed even if the detector did not handle it.
        return handled || action == MotionEvent.ACTION_UP;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Seven rows tall by default; the width is taken straight from the spec.
        int height = resolveSize((int) (itemHeight * VISIBLE_COUNT), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // offset is the distance past the nearest whole row, e.g. 260 with 100px rows gives center
        // + 3 and offset -40, so rows are drawn 40px lower.
        float offset = totalScrollY - Math.round(totalScrollY / itemHeight) * itemHeight;
        int center = initPosition + Math.round(totalScrollY / itemHeight);
        for (int i = -VISIBLE_COUNT / 2 - 1; i <= VISIBLE_COUNT / 2 + 1; i++) {
            int index = center + i;
            // Without looping, rows before the first item and after the last stay blank.
            if (!isLoop && (index < 0 || index >= items.size())) {
                continue;
            }
            index = ((index % items.size()) + items.size()) % items.size();
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / (itemHeight * VISIBLE_COUNT / 2f);
            // The threshold works out to half a row, |y - centerY| < itemHeight / 2, so only the
            // centred row gets the darker colour.
            textPaint.setColor(distance < 0.5f / (VISIBLE_COUNT / 2f) ? 0xFF333333 : 0xFFAAAAAA);
            // Subtracting half of descent plus ascent centres the text vertically on y.
            canvas.drawText(items.get(index), getWidth() / 2f, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
