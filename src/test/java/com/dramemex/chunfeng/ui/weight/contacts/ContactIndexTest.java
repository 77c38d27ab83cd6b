package com.dramemex.chunfeng.ui.weight.contacts;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The contact list's sort key (pinyin) and its letter index bar. */
@RunWith(RobolectricTestRunner.class)
public class ContactIndexTest {

    @Test
    public void namesBecomeLowercasePinyinAndOtherCharactersStay() {
        assertEquals("zhangsan", HanziToPinyin.getPinYin("张三"));
        assertEquals("lisibob7", HanziToPinyin.getPinYin("李四Bob7"));
        // 多音字按常用字表里的读音；ü写作v
        assertEquals("zengxiaolv", HanziToPinyin.getPinYin("曾小吕"));
        // 二级字表里的字没有读音，原样保留
        assertEquals("亓a", HanziToPinyin.getPinYin("亓A"));
    }

    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 5, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void sideBarReportsTheLetterUnderTheFingerOnceAndShowsItWhilePressed() {
        SideBar bar = new SideBar(RuntimeEnvironment.getApplication());
        TextView dialog = new TextView(RuntimeEnvironment.getApplication());
        dialog.setVisibility(View.INVISIBLE);
        List<String> letters = new ArrayList<>();
        bar.setTextView(dialog);
        bar.setOnTouchingLetterChangedListener(letters::add);
        // 29个字母，每个10像素高
        bar.layout(0, 0, 20, 290);

        touch(bar, MotionEvent.ACTION_DOWN, 5);
        touch(bar, MotionEvent.ACTION_MOVE, 25);
        touch(bar, MotionEvent.ACTION_MOVE, 45);
        touch(bar, MotionEvent.ACTION_MOVE, 48);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals("C", dialog.getText().toString());
        touch(bar, MotionEvent.ACTION_MOVE, 285);
        touch(bar, MotionEvent.ACTION_MOVE, 400);
        touch(bar, MotionEvent.ACTION_UP, 400);

        assertEquals("[↑, A, C, #]", letters.toString());
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }
}
