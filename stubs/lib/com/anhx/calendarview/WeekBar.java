// Stand-in for huanghaibin CalendarView 3.x's WeekBar (fork not published): the row of weekday names.
package com.anhx.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {
    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 7; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, pad, 0, pad);
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        onWeekStartChange(1);
    }

    /** weekStart: 1 Sunday, 2 Monday */
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < 7; i++) {
            ((TextView) getChildAt(i)).setText(NAMES[(i + weekStart - 1) % 7]);
        }
    }
}
