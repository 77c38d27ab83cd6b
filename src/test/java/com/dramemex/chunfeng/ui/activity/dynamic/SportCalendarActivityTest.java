/*
 * Robolectric tests open the sports calendar from the me page through SportsStart, against records
 * placed in the stub store. The records fall on today and on day 15 of another month in the same
 * year. Marked days are read by drawing the month grid onto a Canvas that records each drawText
 * call. Days and months are tapped at cell centres computed from the grid's width and a fixed cell
 * height in dp. The first test goes from month to year view, to the other month, to its day 15,
 * and on to that day's step ranking; the second checks an empty month.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anhx.calendarview.CalendarView;
import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.socket.db.greendao.sport_motion.SportMotionDt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;
import stubserver.Store;

/** The sports calendar: the month's sport days marked, the year's, and a day's records. */
@RunWith(RobolectricTestRunner.class)
public class SportCalendarActivityTest {

    private StubServer server;
    private Store.User user;
    /**
     * All dates in a test derive from this one instant.
     */
    private final Calendar now = Calendar.getInstance();
    private final int month = now.get(Calendar.MONTH) + 1;
    /**
     * The next month, wrapping 12 to 1, for example month 12 → other 1; day() always uses now's
     * year.
     */
    private final int other = month % 12 + 1; // 同一年的另一个月

    @Before
    public void login() throws Exception {
        server = TestBackend.server();
        user = SportsStart.login(server.store, "runner");
    }

    private String day(int m, int d) {
        // The date is zero-padded, so month 3 day 5 becomes year-03-05.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", now.get(Calendar.YEAR), m, d);
    }

    /** the days of the shown month drawn with the "记" mark */
    private static List<String> marked(CalendarView calendar) {
        List<String> texts = new ArrayList<>();
        List<String> marked = new ArrayList<>();
        ((ViewGroup) calendar).getChildAt(1).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                if (text.equals("记")) {
                    // The day is taken as the text drawn two calls before the mark, in the order
                    // the grid draws each cell.
                    marked.add(texts.get(texts.size() - 3));
                }
            }
        });
        return marked;
    }

    /** taps day d of the month grid (weeks start on Monday) */
    private void tapDay(CalendarView calendar, int m, int d) {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(now.get(Calendar.YEAR), m - 1, 1);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so (dow-2+7)%7 maps Monday to 0 and Sunday
        // to 6. If the month starts on a Wednesday (4), the offset is 2, and day 15 has index 16:
        // column 2, row 2.
        int index = (first.get(Calendar.DAY_OF_WEEK) - 2 + 7) % 7 + d - 1;
        View grid = ((ViewGroup) calendar).getChildAt(1);
        // Rows are taken as 52dp tall; columns split the grid's width into 7.
        float cell = 52 * grid.getResources().getDisplayMetrics().density;
        SportsStart.tap(grid, (index % 7 + 0.5f) * grid.getWidth() / 7, (index / 7 + 0.5f) * cell);
    }

    private static String distances(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(((TextView) list.getChildAt(i).findViewById(R.id.distance)).getText()).append(' ');
        }
        // trim drops the trailing space, so a single record reads as just its distance.
        return sb.toString().trim();
    }

    @After
    public void leave() {
        SportsStart.leave();
    }

    @Test
    public void meOpensTheCalendarWithSportDaysMarkedAndADaysRecords() throws Exception {
        // 3200 on today is expected to show as "3.20" in the records list.
        SportsStart.record(server.store, user, day(month, now.get(Calendar.DAY_OF_MONTH)), 3200, 1200);
        SportsStart.record(server.store, user, day(other, 15), 1000, 600);
        // The steps map goes from user to date to step count; the ranking later reads 6000 for day
        // 15 of the other month.
        server.store.steps.computeIfAbsent(user.id, k -> new LinkedHashMap<>()).put(day(other, 15), 6000);
        SportCalendarActivity activity = (SportCalendarActivity) SportsStart.fromMe(R.id.rlToSports);
        CalendarView calendar = activity.findViewById(R.id.calendarView);
        RecyclerView records = activity.findViewById(R.id.recyclerView);
        // Waiting for both the day's record row and a drawn mark, which come from separate loads.
        TestBackend.idleUntil(() -> records.getChildCount() == 1 && !marked(calendar).isEmpty());
        assertEquals("[" + now.get(Calendar.DAY_OF_MONTH) + "]", marked(calendar).toString());
        assertEquals("3.20", distances(records));
        // The record is also found through SportMotionDt for this user and day.
        assertEquals(1, new SportMotionDt().getAllByMaster$DateTag(user.id, day(month, now.get(Calendar.DAY_OF_MONTH))).size());

        // 年视图：全年的运动日都标记，点另一个月即可看到
        LoginSteps.click(activity.findViewById(R.id.tv_month_day));
        // Child 2 is the year view, shown after tapping the month title.
        View year = ((ViewGroup) calendar).getChildAt(2);
        assertEquals(View.VISIBLE, year.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.idleUntil(() -> !activity.isShowingLoadingView());
        float cell = 64 * year.getResources().getDisplayMetrics().density;
        // The year view has 3 columns and rows taken as 64dp tall. For example, other = 5 gives
        // column 4%3 = 1 and row 4/3 = 1, and the tap lands at their centres.
        SportsStart.tap(year, ((other - 1) % 3 + 0.5f) * year.getWidth() / 3, ((other - 1) / 3 + 0.5f) * cell);
        assertEquals("[15]", marked(calendar).toString());

        tapDay(calendar, other, 15);
        TestBackend.idleUntil(() -> distances(records).equals("1.00"));
        // The achievement area shows when the chosen day has a record.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sport_achievement).getVisibility());

        // 从日历打开的步数排行榜是选中那一天的
        LoginSteps.click(activity.findViewById(R.id.tv_right));
        SportsListActivity ranking = (SportsListActivity) SportsStart.follow(activity);
        RecyclerView mine = ranking.findViewById(R.id.per_recyclerview);
        TestBackend.idleUntil(() -> SportsStart.rows(mine) == 1);
        // The ranking shows one row, with the 6000 steps stored for that day.
        assertEquals("6000", SportsStart.text(SportsStart.row(mine, 0), R.id.user_step));
    }

    @Test
    public void aMonthWithoutSportShowsTheServersWordAndNoMarks() throws Exception {
        SportCalendarActivity activity = (SportCalendarActivity) SportsStart.fromMe(R.id.rlToSports);
        // With no records in the month, the server's message is shown as a toast.
        TestBackend.idleUntil(() -> ShadowToast.showedToast("暂无运动记录"));
        assertTrue(marked(activity.findViewById(R.id.calendarView)).isEmpty());
        // the day's records come by their own request
        TestBackend.idleUntil(() -> activity.findViewById(R.id.sport_achievement).getVisibility() == View.GONE);
    }
}
