package com.dramemex.chunfeng.ui.adapter.lqradapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dramemex.chunfeng.ui.weight.LQRRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list adapter of the chat, search and location screens: rows bound from the data, a header before them, row taps. */
@RunWith(RobolectricTestRunner.class)
public class LQRAdapterForRecyclerViewTest {

    private final List<String> data = new ArrayList<>(Arrays.asList("a", "b"));
    private final LQRAdapterForRecyclerView<String> adapter = new LQRAdapterForRecyclerView<String>(
            RuntimeEnvironment.getApplication(), data, android.R.layout.simple_list_item_1) {
        @Override
        public void convert(LQRViewHolderForRecyclerView helper, String item, int position) {
            helper.setText(android.R.id.text1, position + item);
        }
    };

    private static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void aHeaderComesFirstAndRowsStillGetTheirDataPosition() {
        LQRRecyclerView list = new LQRRecyclerView(RuntimeEnvironment.getApplication());
        TextView header = new TextView(RuntimeEnvironment.getApplication());
        header.setText("header");
        adapter.addHeaderView(header);
        list.setAdapter(adapter.getHeaderAndFooterAdapter());
        assertEquals(Arrays.asList("header", "0a", "1b"), shown(list));

        data.add("c");
        adapter.notifyDataSetChangedWrapper();
        assertEquals(Arrays.asList("header", "0a", "1b", "2c"), shown(list));
    }

    @Test
    public void tappingARowReportsItsPosition() {
        LQRRecyclerView list = new LQRRecyclerView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        List<Integer> taps = new ArrayList<>();
        adapter.setOnItemClickListener((holder, parent, v, position) -> taps.add(position));
        shown(list);
        list.getChildAt(1).performClick();
        adapter.removeItem(0);
        adapter.notifyDataSetChangedWrapper();
        assertEquals(Arrays.asList("0b"), shown(list));
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList(1, 0), taps);
    }
}
