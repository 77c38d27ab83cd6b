/*
 * Checks the chat timestamp wording against local midnight in a fixed zone, and the zero-padded
 * year-month(-day) strings.
 */
package com.dramemex.chunfeng.commmon.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

/** The times the chat rows, the circle feed and the sports requests show or send. */
public class DateUtilsTest {

    /**
     * One day in milliseconds, written as a long so the multiplication cannot overflow int.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Local midnight in the current default zone. It must be called after the zone is set, or the
     * boundaries below shift.
     */
    private static long todayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void chatTimeSaysTodayYesterdayOrTheDate() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Pinning the zone makes the midnight boundaries and the fixed 2019 stamp parse and print
        // the same on any machine. The finally block restores the zone for the tests that run
        // after this one.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertChatTimes(todayStart());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static void assertChatTimes(long today) throws Exception {
        assertEquals("00:00", DateUtils.transTime(today));
        assertEquals("09:30", DateUtils.transTime(today + 9 * 3600000L + 30 * 60000L));
        assertEquals("昨天 23:59", DateUtils.transTime(today - 60000L));
        // Exactly one day before midnight still counts as yesterday, so the yesterday range
        // includes its start.
        assertEquals("昨天 00:00", DateUtils.transTime(today - DAY));
        String older = DateUtils.transTime(today - DAY - 60000L);
        // One minute earlier falls before yesterday. It shows a date instead of "昨天", but keeps
        // the 23:59 time.
        assertTrue(older, !older.startsWith("昨天") && older.endsWith("23:59"));
        // Round trip through dateToStamp: the seconds (41) are dropped in the shown time.
        assertEquals("2019-07-09 08:05", DateUtils.transTime(DateUtils.dateToStamp("2019-07-09 08:05:41")));
    }

    @Test
    public void sportDateTagsAreZeroPadded() {
        // Month 7 is padded to "07". Both overloads pad, and two-digit values such as 12 and 31
        // pass unchanged.
        assertEquals("2019-07", DateUtils.formatStringDateShort(2019, 7));
        assertEquals("2019-07-09", DateUtils.formatStringDateShort(2019, 7, 9));
        assertEquals("2019-12-31", DateUtils.formatStringDateShort(2019, 12, 31));
    }
}
