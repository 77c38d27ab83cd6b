/*
 * Robolectric test of SelectDialog: it shows the dialog with two rows, finds its ListView, taps
 * the second row and checks the dialog closed and the listener got position 1. listIn searches the
 * dialog's window for the list, since the test does not know the layout's ids.
 */
package com.dramemex.chunfeng.ui.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dramemex.chunfeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 拍摄/相册 dialog the circle's picture grid opens from its add cell (no screen test taps that cell):
 * it reports the position of the row tapped, counted from 0, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupMenusTest {

    /**
     * A bare activity gives the dialog a window to show in.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The item listener records each tap here.
     */
    private final List<String> picked = new ArrayList<>();

    /**
     * Depth-first search that returns the first ListView in the tree, or null if there is none.
     */
    private static ListView listIn(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Only ViewGroups can hold a ListView deeper down, so other children are skipped.
            if (group.getChildAt(i) instanceof ViewGroup) {
                ListView found = listIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void selectDialogReportsTheTappedRowAndCloses() {
        SelectDialog select = new SelectDialog(activity, R.style.transparentFrameWindowStyle,
                (parent, view, position, id) -> picked.add("select " + position), Arrays.asList("拍摄", "相册"));
        select.show();
        ListView list = listIn(select.getWindow().getDecorView());
        // Measuring and laying out makes the list create its row views; without it, getChildAt(1)
        // would have no row to pass.
        list.measure(0, 0);
        list.layout(0, 0, 300, 600);
        // Position 1 is 相册, the second row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Idling the main looper runs any work the tap posted, such as closing the dialog, before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(select.isShowing());
        assertEquals(Arrays.asList("select 1"), picked);
    }
}
