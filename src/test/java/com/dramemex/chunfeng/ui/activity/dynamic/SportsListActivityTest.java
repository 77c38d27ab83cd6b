/*
 * Runs the sports screens against the stub server. Before each test a user is logged in, and the
 * tests write steps and sport records straight into the server's store. They then open the
 * calendar, the rankings list and a friend's step chart through SportsStart, and read back what
 * those screens show. After each test the chat connection is closed, so the next test does not
 * inherit a live socket.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import static com.dramemex.chunfeng.ui.activity.dynamic.SportsStart.row;
import static com.dramemex.chunfeng.ui.activity.dynamic.SportsStart.rows;
import static com.dramemex.chunfeng.ui.activity.dynamic.SportsStart.text;
import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.ChartView;
import com.dramemex.chunfeng.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

/** The rankings (friends' sport of the day, steps of the day) and a friend's step trend chart. */
@RunWith(RobolectricTestRunner.class)
public class SportsListActivityTest {

    /**
     * Created fresh for each test; the tests fill its store directly instead of going through the
     * app.
     */
    private StubServer server;
    private Store.User user;
    private final LocalDate today = LocalDate.now();

    @Before
    public void login() throws Exception {
        server = TestBackend.server();
        user = SportsStart.login(server.store, "ranked");
    }

    /**
     * Sets the user's step total for one day under store.steps, keyed by user id and then by the
     * ISO date string. The inner map is created on the user's first day, and a second call for the
     * same day replaces the total rather than adding to it.
     */
    private void steps(Store.User u, LocalDate day, int total) {
        server.store.steps.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).put(day.toString(), total);
    }

    /** the values written over the chart's points */
    private static List<String> values(View chart) {
        List<String> values = new ArrayList<>();
        // Draws the chart onto a Canvas whose drawText only records the text, so the list holds
        // every label the chart writes, in drawing order. The list stays empty until the chart has
        // data, which is what the test waits on.
        chart.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                values.add(text);
            }
        });
        return values;
    }

    @After
    public void leave() {
        SportsStart.leave();
    }

    @Test
    public void theCalendarsRankingsLeadToAFriendsStepTrend() throws Exception {
        // The nanoTime suffix keeps the login name unique across tests that share one server.
        Store.User friend = server.store.addUser("pal" + System.nanoTime(), "123456", "", "");
        server.store.addFriends(user.id, friend.id);
        steps(user, today, 12000);
        steps(friend, today, 13000); // 好友领先，我排第二
        steps(friend, today.minusDays(1), 3000);
        // This record is what the calendar's top list shows; its distance of 5000 is expected on
        // screen as "5.00".
        SportsStart.record(server.store, friend, today.toString(), 5000, 1800);

        SportCalendarActivity calendar = (SportCalendarActivity) SportsStart.fromMe(R.id.rlToSports);
        RecyclerView top = calendar.findViewById(R.id.friend_recyclerView);
        // rows counts 0 until the reply sets an adapter, so this waits for the server's answer
        // rather than for layout.
        TestBackend.idleUntil(() -> rows(top) == 1);
        assertEquals(friend.loginName + " 5.00", text(row(top, 0), R.id.friendName) + " " + text(row(top, 0), R.id.distance)); // 公里

        LoginSteps.click(calendar.findViewById(R.id.tv_right));
        SportsListActivity list = (SportsListActivity) SportsStart.follow(calendar);
        RecyclerView friends = list.findViewById(R.id.friend_recyclerview);
        RecyclerView mine = list.findViewById(R.id.per_recyclerview);
        // The friends ranking lists both users, while the personal list holds only the logged-in
        // user.
        TestBackend.idleUntil(() -> rows(friends) == 2 && rows(mine) == 1);
        assertEquals(friend.loginName + " 13000", text(row(friends, 0), R.id.username_rv) + " " + text(row(friends, 0), R.id.user_step));
        assertEquals(user.loginName + " 12000", text(row(friends, 1), R.id.username_rv) + " " + text(row(friends, 1), R.id.user_step));
        View me = row(mine, 0);
        // Rank 2 follows from the seeded totals: the friend's 13000 is ahead of the user's 12000.
        assertEquals(user.loginName + " 第2名 12000", text(me, R.id.username_rv) + " " + text(me, R.id.username_num) + " " + text(me, R.id.user_step));
        // 10000 到 14999 步两枚勋章
        assertEquals(View.VISIBLE, list.findViewById(R.id.ic_xx2).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.ic_xx3).getVisibility());

        // The click goes to the laid-out row on screen, not to a freshly bound copy, so the list's
        // own click handling starts the chart.
        LoginSteps.click(SportsStart.shownRow(friends, 0));
        StepPolygonalChartActivity chart = (StepPolygonalChartActivity) SportsStart.follow(list);
        View steps = chart.findViewById(R.id.step_chartview);
        TestBackend.idleUntil(() -> !values(steps).isEmpty());
        // There are seven points, six days ago through today. Only yesterday (3000) and today
        // (13000) have totals, so the five earlier days read 0.
        assertEquals("[0, 0, 0, 0, 0, 3000, 13000]", values(steps).toString());
        LocalDate first = LocalDate.now().minusDays(6); // 第一个点标月份，两位数的月份也整个显示
        assertEquals(first.getMonthValue() + "月" + String.format("%02d", first.getDayOfMonth()),
                ((ChartView) steps).getxValue().get(0));
    }

    @Test
    public void anExpiredLoginGetsTheServersWordInsteadOfARanking() throws Exception {
        // Tokens are cleared only after the calendar has loaded, so the refusal falls on the
        // rankings request alone.
        SportCalendarActivity calendar = (SportCalendarActivity) SportsStart.fromMe(R.id.rlToSports);
        server.store.tokens.clear();
        LoginSteps.click(calendar.findViewById(R.id.tv_right));
        SportsListActivity list = (SportsListActivity) SportsStart.follow(calendar);
        TestBackend.idleUntil(() -> ShadowToast.showedToast("登录已失效,请重新登录"));
        // After the refusal the rankings list is left without rows.
        assertEquals(0, rows(list.findViewById(R.id.friend_recyclerview)));
    }
}
