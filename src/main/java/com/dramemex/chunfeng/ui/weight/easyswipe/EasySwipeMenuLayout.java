/*
 * Lets a row slide its content left by scrolling itself, revealing a menu child laid out just past
 * its right edge. findChildren picks the menu and the content on every measure. onMeasure makes
 * the menu as tall as the content, and onLayout puts it at x = width, so it stays out of view
 * until scrollX grows. Touch handling takes over clearly horizontal drags, keeps scrollX between 0
 * and the menu width while moving, and snaps open or closed on release. resetStatus snaps closed.
 */
package com.dramemex.chunfeng.ui.weight.easyswipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.dramemex.chunfeng.R;

/**
 * 左滑露出右侧菜单的条目容器：id为right的子View是菜单，其余第一个子View是内容
 */
public class EasySwipeMenuLayout extends ViewGroup {

    /**
     * Horizontal travel in pixels a move must exceed before it counts as a swipe rather than a
     * tap.
     */
    private final int touchSlop;
    private View contentView;
    private View rightMenuView;
    /**
     * downX and downY mark the gesture start for the slop test; lastX is the previous x, so each
     * move scrolls by its own delta.
     */
    private float downX, downY, lastX;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 收起菜单
     */
    public void resetStatus() {
        // Jumps closed at once with no animation.
        scrollTo(0, 0);
    }

    /**
     * A child with id R.id.right is the menu, and the last such child wins. The first other child
     * is the content; further children are never measured or laid out.
     */
    private void findChildren() {
        contentView = null;
        rightMenuView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == R.id.right) {
                rightMenuView = child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            // Content always gets the full width; its height follows the parent's height spec.
            measureChild(contentView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = contentView.getMeasuredHeight();
        }
        if (rightMenuView != null) {
            // The menu matches the content's height when there is one; its width may be at most
            // the row width.
            int menuHeight = height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec;
            measureChild(rightMenuView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), menuHeight);
            height = Math.max(height, rightMenuView.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (contentView != null) {
            contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        }
        if (rightMenuView != null) {
            // Starting at x = width keeps the menu out of view; a scrollX equal to its measured
            // width brings it fully in.
            rightMenuView.layout(width, 0, width + rightMenuView.getMeasuredWidth(), rightMenuView.getMeasuredHeight());
        }
    }

    private int menuWidth() {
        // Zero without a menu, which pins every scroll to 0.
        return rightMenuView == null ? 0 : rightMenuView.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // The move must pass the slop and be more horizontal than vertical. After that the
                // parent is asked not to intercept, so an enclosing vertical list cannot take the
                // gesture.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent and the child under the finger
        // receives ACTION_CANCEL.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down; returning true keeps the later events
                // coming.
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving left makes lastX minus x positive and opens further, e.g. scrollX 30,
                // lastX 200 and x 180 give 50, then clamped to 0..menuWidth().
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // 拖过菜单一半就展开，否则收起
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
