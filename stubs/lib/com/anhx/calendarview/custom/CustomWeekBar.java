// Stand-in for the CalendarView fork's custom.CustomWeekBar (fork not published): a grey weekday row.
package com.anhx.calendarview.custom;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.anhx.calendarview.WeekBar;

public class CustomWeekBar extends WeekBar {

    public CustomWeekBar(Context context) {
        super(context);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(Color.GRAY);
        }
    }
}
