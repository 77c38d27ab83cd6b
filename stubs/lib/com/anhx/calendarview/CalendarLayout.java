// Stand-in for huanghaibin CalendarView 3.x's CalendarLayout as forked (not published): holds the CalendarView
// over the content; a drag up on it shrinks the calendar to the selected week, a drag down (with the content at
// its top) opens the month again.
package com.anhx.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expanded = true;
    private float downY;
    private final int slop;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isExpand() {
        return expanded;
    }

    public boolean expand() {
        return setExpanded(true);
    }

    public boolean shrink() {
        return setExpanded(false);
    }

    private boolean setExpanded(boolean expand) {
        CalendarView calendarView = calendarView();
        if (calendarView == null || expanded == expand) return false;
        expanded = expand;
        calendarView.setWeekMode(!expand);
        return true;
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) return (CalendarView) getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View content = getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
            if (dy < -slop && expanded) {
                shrink();
            } else if (dy > slop && !expanded && (content == null || !content.canScrollVertically(-1))) {
                expand();
            }
        }
        return false;
    }
}
