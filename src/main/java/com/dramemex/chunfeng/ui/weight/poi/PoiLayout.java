/*
 * Splits a vertical layout's height between a PoiListView child and the other children. The list
 * gets 70%, 45% or 0% of the height depending on the state, or a live ratio while it is being
 * dragged. onInterceptTouchEvent() starts a drag once a vertical move passes the touch slop while
 * the list is at its top. onTouchEvent() then updates the ratio and requests layout, and on
 * release toggle() snaps to the nearest state. onMeasure() writes the list's layout params from
 * the current ratio before the normal LinearLayout measure.
 */
package com.dramemex.chunfeng.ui.weight.poi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 上面地图、下面地点列表的竖直容器。列表有三种状态：0 展开、1 半屏、2 收起；
 * 在列表顶端上下拖动可改变列表高度，松手停到最近的状态
 */
public class PoiLayout extends LinearLayout {

    public interface OnChangeListener {
        void onChange(int state);

        /**
         * @param scrollOffset 收起的程度，0为展开，1为完全收起
         */
        void onScroll(float scrollOffset);
    }

    public static final int STATE_EXPAND = 0;
    public static final int STATE_MIDDLE = 1;
    public static final int STATE_COLLAPSE = 2;
    /** 各状态下列表占的高度比例 */
    private static final float[] RATIOS = {0.7f, 0.45f, 0f};

    private final int touchSlop;
    private OnChangeListener onChangeListener;
    private int state = STATE_MIDDLE;
    /** 拖动中的列表高度比例，不拖动时为-1 */
    private float dragRatio = -1;
    /**
     * downY is where the gesture began and is used for the slop test; lastY is the previous move
     * point and is used for each drag step.
     */
    private float downY, lastY;

    public PoiLayout(Context context) {
        this(context, null);
    }

    public PoiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void toggle(int state) {
        this.state = state;
        // Clearing the drag ratio makes onMeasure fall back to the state's fixed ratio.
        dragRatio = -1;
        requestLayout();
        if (onChangeListener != null) {
            onChangeListener.onChange(state);
        }
    }

    private PoiListView findList() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PoiListView) {
                return (PoiListView) getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        PoiListView list = findList();
        if (list != null && height > 0) {
            // Example: a height of 1000 in the middle state gives a 450 px list.
            float ratio = dragRatio >= 0 ? dragRatio : RATIOS[state];
            int listHeight = (int) (height * ratio);
            // 列表固定高度，其余子View按各自的weight分剩下的高度
            LayoutParams lp = (LayoutParams) list.getLayoutParams();
            lp.height = listHeight;
            lp.weight = 0;
            // A zero height hides the list, which the intercept test then counts as being at the
            // top.
            list.setVisibility(listHeight > 0 ? VISIBLE : GONE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PoiListView list = findList();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A missing or hidden list, or one that cannot scroll further up, allows the drag
                // to start.
                boolean listAtTop = list == null || list.getVisibility() != VISIBLE || !list.canScrollVertically(-1);
                // 列表在顶端时下拉收起；未展开时上推展开
                if (Math.abs(dy) > touchSlop && listAtTop && (dy > 0 ? state != STATE_COLLAPSE : state != STATE_EXPAND)) {
                    // The drag starts from the current state's ratio, and lastY is reset so the
                    // slop distance is not applied as a jump.
                    dragRatio = RATIOS[state];
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The zero-height guard avoids dividing by the height below.
        if (dragRatio < 0 || getHeight() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down shrinks the list: a 100 px move in a 1000 px layout
                // lowers the ratio by 0.1, clamped to [0, 0.7].
                dragRatio = Math.max(RATIOS[STATE_COLLAPSE], Math.min(RATIOS[STATE_EXPAND],
                        dragRatio - (ev.getY() - lastY) / getHeight()));
                lastY = ev.getY();
                requestLayout();
                if (onChangeListener != null) {
                    // Reports 0 when fully open and 1 at the collapsed ratio, e.g. a ratio of 0.35
                    // gives 0.5.
                    onChangeListener.onScroll(1 - dragRatio / RATIOS[STATE_EXPAND]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int nearest = STATE_EXPAND;
                // A tie keeps the lower index. For example, a ratio of 0.6 is 0.1 from expand and
                // 0.15 from middle, so the list expands.
                for (int s = 0; s < RATIOS.length; s++) {
                    if (Math.abs(RATIOS[s] - dragRatio) < Math.abs(RATIOS[nearest] - dragRatio)) {
                        nearest = s;
                    }
                }
                toggle(nearest);
                return true;
        }
        return true;
    }
}
