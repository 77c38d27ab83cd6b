// Stand-in for huanghaibin CalendarView 3.x as forked (not published): a week bar over a month grid that marks
// the scheme days, selects a day on a tap (a swipe turns the month), and a year view of twelve months.
package com.anhx.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    /** OnCalendarSelectListener */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_TENS = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private int weekStart = 1;
    private int showYear;
    private int showMonth;
    private Calendar selected;
    private boolean weekMode;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private WeekBar weekBar;
    private final MonthView monthView;
    private final YearView yearView;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekBar = new WeekBar(context);
        monthView = new MonthView(context);
        yearView = new YearView(context);
        yearView.setVisibility(GONE);
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(yearView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showYear = getCurYear();
        showMonth = getCurMonth();
        selected = calendar(showYear, showMonth, getCurDay());
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setWeekStarWithMon() {
        weekStart = 2;
        weekBar.onWeekStartChange(weekStart);
        monthView.requestLayout();
        monthView.invalidate();
    }

    public void setWeekBar(Class<?> cls) {
        try {
            WeekBar bar = (WeekBar) cls.getConstructor(Context.class).newInstance(getContext());
            removeView(weekBar);
            weekBar = bar;
            addView(weekBar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            weekBar.onWeekStartChange(weekStart);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(cls + " is no WeekBar with a (Context) constructor", ex);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes.clear();
        if (schemeDate != null) schemes.putAll(schemeDate);
        monthView.invalidate();
    }

    /** back to today's month, today selected */
    public void scrollToCurrent() {
        closeYearView();
        showMonth(getCurYear(), getCurMonth(), getCurDay(), false);
    }

    public void showYearSelectLayout(int year) {
        yearView.year = year;
        weekBar.setVisibility(GONE);
        monthView.setVisibility(GONE);
        yearView.setVisibility(VISIBLE);
        yearView.invalidate();
    }

    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        monthView.requestLayout();
        monthView.invalidate();
    }

    private void closeYearView() {
        yearView.setVisibility(GONE);
        weekBar.setVisibility(VISIBLE);
        monthView.setVisibility(VISIBLE);
    }

    private void showMonth(int year, int month, int day, boolean isClick) {
        showYear = year;
        showMonth = month;
        selected = calendar(year, month, Math.min(day, daysIn(year, month)));
        monthView.requestLayout();
        monthView.invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(selected, isClick);
    }

    /** the day selected when paging to a month: today in the current month, else the first */
    private int pagedDay(int year, int month) {
        return year == getCurYear() && month == getCurMonth() ? getCurDay() : 1;
    }

    private Calendar calendar(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        c.setLunar(lunar(year, month, day));
        return c;
    }

    private static int daysIn(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** blank cells before the first of the month */
    private int offset(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return (c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
    }

    /** the lunar day ("初五"), or the lunar month's name on its first day */
    static String lunar(int year, int month, int day) {
        if (Build.VERSION.SDK_INT < 24) return "";
        android.icu.util.ChineseCalendar cc = new android.icu.util.ChineseCalendar();
        java.util.Calendar g = java.util.Calendar.getInstance();
        g.clear();
        g.set(year, month - 1, day, 12, 0);
        cc.setTimeInMillis(g.getTimeInMillis());
        int lDay = cc.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        if (lDay == 1) {
            boolean leap = cc.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + LUNAR_MONTHS[cc.get(android.icu.util.ChineseCalendar.MONTH)];
        }
        if (lDay == 10) return "初十";
        if (lDay == 20) return "二十";
        if (lDay == 30) return "三十";
        return LUNAR_TENS[lDay / 10] + LUNAR_DIGITS[lDay % 10];
    }

    private abstract class Grid extends View {
        final float density = getResources().getDisplayMetrics().density;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        float downX;
        float downY;

        Grid(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        abstract int columns();

        abstract int rows();

        abstract float cellHeight();

        abstract void onSwipe(int step);

        abstract void onTap(int cell);

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rows() * cellHeight()));
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - downX;
                    if (Math.abs(dx) > 3 * slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                        onSwipe(dx < 0 ? 1 : -1);
                    } else if (Math.abs(dx) <= slop && getWidth() > 0) {
                        int col = (int) (ev.getX() / (getWidth() / (float) columns()));
                        int row = (int) (ev.getY() / cellHeight());
                        if (col >= 0 && col < columns() && row >= 0 && row < rows()) {
                            performClick();
                            onTap(row * columns() + col);
                        }
                    }
                    return true;
            }
            return true;
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }

    private class MonthView extends Grid {

        MonthView(Context context) {
            super(context);
        }

        @Override
        int columns() {
            return 7;
        }

        /** first row drawn: in week mode the selected day's row */
        int firstRow() {
            if (!weekMode || selected.getYear() != showYear || selected.getMonth() != showMonth) return 0;
            return (offset(showYear, showMonth) + selected.getDay() - 1) / 7;
        }

        @Override
        int rows() {
            // Month mode here has only as many rows as the month needs (4 to 6); the library's
            // default mode always shows six rows and fills spare cells with the neighbouring
            // months' days, which stay blank here.
            return weekMode ? 1 : (offset(showYear, showMonth) + daysIn(showYear, showMonth) + 6) / 7;
        }

        @Override
        float cellHeight() {
            return 52 * density;
        }

        /**
         * A swipe always turns a whole month, even in week mode, where the library pages one week
         * at a time; crossing into another year here does not call the year listener, which the
         * library calls when paging across a year.
         */
        @Override
        void onSwipe(int step) {
            int m = showMonth + step;
            int y = showYear;
            if (m < 1) {
                m = 12;
                y--;
            } else if (m > 12) {
                m = 1;
                y++;
            }
            showMonth(y, m, pagedDay(y, m), false);
        }

        @Override
        void onTap(int cell) {
            int day = (firstRow() * 7 + cell) - offset(showYear, showMonth) + 1;
            if (day >= 1 && day <= daysIn(showYear, showMonth)) showMonth(showYear, showMonth, day, true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cw = getWidth() / 7f;
            float ch = cellHeight();
            int offset = offset(showYear, showMonth);
            int first = firstRow();
            for (int day = 1; day <= daysIn(showYear, showMonth); day++) {
                int index = offset + day - 1;
                int row = index / 7 - first;
                if (row < 0 || row >= rows()) continue;
                float cx = (index % 7 + 0.5f) * cw;
                float top = row * ch;
                Calendar scheme = schemes.get(calendar(showYear, showMonth, day).toString());
                boolean isSelected = selected.getYear() == showYear && selected.getMonth() == showMonth && selected.getDay() == day;
                boolean isToday = showYear == getCurYear() && showMonth == getCurMonth() && day == getCurDay();
                if (isSelected) {
                    paint.setColor(0xFFCFEFD4);
                    canvas.drawCircle(cx, top + ch / 2, Math.min(cw, ch) / 2 - 2 * density, paint);
                }
                paint.setColor(isToday ? 0xFF29A73C : Color.BLACK);
                paint.setTextSize(15 * density);
                canvas.drawText(String.valueOf(day), cx, top + ch / 2, paint);
                paint.setColor(Color.GRAY);
                paint.setTextSize(9 * density);
                canvas.drawText(lunar(showYear, showMonth, day), cx, top + ch / 2 + 13 * density, paint);
                if (scheme != null) {
                    paint.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : 0xFF29A73C);
                    canvas.drawCircle(cx + cw / 2 - 8 * density, top + 8 * density, 6 * density, paint);
                    if (scheme.getScheme() != null) {
                        paint.setColor(Color.WHITE);
                        canvas.drawText(scheme.getScheme(), cx + cw / 2 - 8 * density, top + 11 * density, paint);
                    }
                }
            }
        }
    }

    private class YearView extends Grid {
        int year;

        YearView(Context context) {
            super(context);
        }

        @Override
        int columns() {
            return 3;
        }

        @Override
        int rows() {
            return 4;
        }

        @Override
        float cellHeight() {
            return 64 * density;
        }

        @Override
        void onSwipe(int step) {
            year += step;
            invalidate();
            if (yearListener != null) yearListener.onYearChange(year);
        }

        @Override
        void onTap(int cell) {
            closeYearView();
            showMonth(year, cell + 1, pagedDay(year, cell + 1), false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cw = getWidth() / 3f;
            float ch = cellHeight();
            paint.setTextSize(16 * density);
            for (int m = 0; m < 12; m++) {
                paint.setColor(year == showYear && m + 1 == showMonth ? 0xFF29A73C : Color.BLACK);
                canvas.drawText((m + 1) + "月", (m % 3 + 0.5f) * cw, (m / 3 + 0.5f) * ch, paint);
            }
        }
    }
}
