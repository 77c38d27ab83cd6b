package com.dramemex.chunfeng.ui.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.msg_menu.FloatMenu;
import com.dramemex.chunfeng.ui.weight.titlemenu.ActionItem;
import com.dramemex.chunfeng.ui.weight.titlemenu.TitlePopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The menus and option dialogs the screens branch on: each reports the position of the row tapped, counted from 0, and closes. */
@RunWith(RobolectricTestRunner.class)
public class PopupMenusTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> picked = new ArrayList<>();

    private static ListView listIn(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup) {
                ListView found = listIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tapRow(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 300, 600);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void titleMenuAndMessageMenuReportTheTappedItem() {
        TitlePopup popup = new TitlePopup(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.addAction(new ActionItem(activity, R.string.menu_addfriend, R.mipmap.user_icon));
        popup.addAction(new ActionItem(activity, "扫一扫"));
        popup.setItemOnClickListener((item, position) -> picked.add(position + " " + item.mTitle));
        View anchor = new View(activity);
        activity.setContentView(anchor);
        popup.show(anchor);
        ((ViewGroup) popup.getContentView()).getChildAt(0).performClick();
        assertFalse(popup.isShowing());

        FloatMenu menu = new FloatMenu(activity, 90);
        menu.items("转发", "删除");
        menu.show(new Point(10, 10));
        menu.setOnItemClickListener((v, position) -> picked.add("msg " + position));
        ((ViewGroup) menu.getContentView()).getChildAt(1).performClick();

        assertEquals(Arrays.asList("0 添加朋友", "msg 1"), picked);
    }

    @Test
    public void optionDialogsReportTheTappedRow() {
        OptionBottomDialog options = new OptionBottomDialog(activity, Arrays.asList("本科", "专科"));
        assertTrue(options.isShowing());
        options.setItemClickListener((parent, view, position, id) -> picked.add("option " + position));
        tapRow(listIn(options.getWindow().getDecorView()), 1);

        SelectDialog select = new SelectDialog(activity, R.style.transparentFrameWindowStyle,
                (parent, view, position, id) -> picked.add("select " + position), Arrays.asList("拍摄", "相册"));
        select.show();
        tapRow(listIn(select.getWindow().getDecorView()), 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(select.isShowing());
        assertEquals(Arrays.asList("option 1", "select 1"), picked);
    }
}
