/*
 * Robolectric test of the gesture pad's path building: draw turns cell indices into touch events
 * on a 300-by-300 pad, and pad records each pattern's start and its cell indices joined into one
 * string. Two strokes check that cells lying on a straight line between touched cells are added in
 * between.
 */
package com.dramemex.chunfeng.ui.weight.lockview;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the gesture screens compare: a line drawn over a cell it skips takes that cell too (the screens draw cell by cell). */
@RunWith(RobolectricTestRunner.class)
public class LockPatternViewTest {

    /**
     * Both strokes write here in order, so one string holds the whole sequence.
     */
    private final List<String> events = new ArrayList<>();

    /** Draws through the given cells of a 300x300 pad (cell centres at 50, 150, 250). */
    private void draw(LockPatternView view, int... cells) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Cell i sits in column i % 3 and row i / 3, 100 pixels apart; e.g. cell 8 is at (250,
            // 250) and cell 6 at (50, 250).
            MotionEvent e = MotionEvent.obtain(t, t + i, action, 50 + 100 * (cells[i] % 3), 50 + 100 * (cells[i] / 3), 0);
            view.onTouchEvent(e);
        }
        // Lifting the finger ends the pattern; its position does not matter.
        view.onTouchEvent(MotionEvent.obtain(t, t + cells.length, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private LockPatternView pad() {
        LockPatternView view = new LockPatternView(RuntimeEnvironment.getApplication());
        // A 300-pixel side gives three 100-pixel cells per row.
        view.layout(0, 0, 300, 300);
        view.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                events.add("start");
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> cells) {
                String password = "";
                for (LockPatternView.Cell cell : cells) {
                    // Concatenating the indices gives the string the gesture screens compare.
                    password = password + cell.getIndex();
                }
                events.add(password);
            }
        });
        return view;
    }

    @Test
    public void aLineOverASkippedCellTakesThatCellToo() {
        LockPatternView view = pad();
        // 0→2 passes over 1, 2→8 over 5 and 8→6 over 7, so the path reads 0125876.
        draw(view, 0, 2, 8, 6);
        // The diagonal 2→6 passes the centre cell 4, giving 246.
        draw(view, 2, 6);
        assertEquals("[start, 0125876, start, 246]", events.toString());
    }
}
