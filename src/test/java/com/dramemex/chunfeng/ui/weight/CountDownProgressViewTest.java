/*
 * Robolectric test that starts a 1.5-second countdown, stops it after 300 ms and runs the clock
 * well past its end. It checks that progress was reported but never 0, the value that would lead
 * on to the next screen.
 */
package com.dramemex.chunfeng.ui.weight;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The splash countdown: stop() (a tap on it skips the wait) ends it early, so it does not report 0 and lead on twice. */
@RunWith(RobolectricTestRunner.class)
public class CountDownProgressViewTest {

    @Test
    public void stoppedItNeverReachesZero() {
        List<Integer> progress = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownProgressView view = new CountDownProgressView(activity);
        activity.setContentView(view);
        // With COUNT_BACK the reported progress falls from the start toward 0 over 1500 ms.
        view.setTimeMillis(1500);
        view.setProgressType(CountDownProgressView.ProgressType.COUNT_BACK);
        view.setProgressListener(progress::add);
        view.start();
        // Running 300 ms of looper time makes the view report some progress before the stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        view.stop();
        // Running 2000 ms passes the full 1500 ms, so a countdown still running would report 0
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The non-empty check shows the countdown did run, so the missing 0 comes from stop().
        assertTrue(progress.size() > 0 && !progress.contains(0));
    }
}
