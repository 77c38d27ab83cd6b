/*
 * Robolectric tests of the LoopView picker wheel: wheel builds a five-item wheel starting at item
 * 0 and records each selected index, and drag moves the finger slowly and pauses before lifting.
 * One test checks that a wheel without looping settles on the nearest item and stops at its first
 * and last item. The other checks that a looping wheel wraps past either end.
 */
package com.dramemex.chunfeng.ui.weight.loopview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The picker wheel: a slow drag settles on the nearest item and reports it; it wraps only when looping. */
@RunWith(RobolectricTestRunner.class)
public class LoopViewTest {

    private final List<Integer> selected = new ArrayList<>();

    /**
     * The listener records every selection the wheel reports.
     */
    private LoopView wheel(boolean loop) {
        LoopView view = new LoopView(RuntimeEnvironment.getApplication());
        view.setItems(new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")), loop);
        view.setInitPosition(0);
        view.setListener(selected::add);
        view.measure(0, 0);
        // The height comes from measuring, so item height can be derived from it.
        view.layout(0, 0, 200, view.getMeasuredHeight());
        return view;
    }

    /** Drags by dy pixels (negative = finger moves up), pausing before lifting so it is no fling. */
    private void drag(LoopView view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // Ten moves 100 ms apart spread dy evenly over a second.
        for (int i = 1; i <= 10; i++) {
            view.onTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 10, 0));
        }
        // Holding the end position for another second before lifting leaves no speed, so the wheel
        // settles instead of flinging.
        view.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
        // 500 ms of looper time lets the settling finish and the selection be reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void dragSettlesOnTheNearestItemWithinTheEnds() {
        LoopView view = wheel(false);
        // One item is taken as a seventh of the wheel's measured height.
        float item = view.getMeasuredHeight() / 7f;
        // Moving up 2.3 items lands nearest item 2; moving up 9 more stops at the last item, 4;
        // moving down 20 stops at the first, 0.
        drag(view, -2.3f * item);
        drag(view, -9 * item);
        drag(view, 20 * item);
        assertEquals(Arrays.asList(2, 4, 0), selected);
    }

    @Test
    public void aLoopingWheelWrapsAround() {
        LoopView view = wheel(true);
        float item = view.getMeasuredHeight() / 7f;
        // Moving down one item from 0 wraps to the last item, 4; moving up three from 4 gives (4 +
        // 3) mod 5 = 2.
        drag(view, item);
        drag(view, -3 * item);
        assertEquals(Arrays.asList(4, 2), selected);
    }
}
