/*
 * Drives the emotion panel by clicking cells of its grid. Emoji cells insert picture tokens at the
 * attached input's cursor, and the cell right after the last emoji deletes backwards. A
 * hot-sticker category added at run time, once its tab is clicked, reports the picked sticker's
 * address and size to the listener. The picked list collects every emoji key and sticker callback
 * in order.
 */
package com.dramemex.chunfeng.commmon.emoji;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The emotion panel of the chat screen: emoji into the input (no screen test types one) and a sticker of the
 * server's hot list to the sender (the chat tests send a built-in one).
 */
@RunWith(RobolectricTestRunner.class)
public class EmotionLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final EmotionLayout layout = new EmotionLayout(context);
    private final List<String> picked = new ArrayList<>();

    /**
     * The grid is expected as the panel's first child. It shows whichever category tab is
     * selected, so the same helper clicks emoji first and stickers after the tab switch.
     */
    private void click(int position) {
        GridView grid = (GridView) layout.getChildAt(0);
        grid.performItemClick(null, position, position);
    }

    @Test
    public void emojiGoIntoTheInputAsPicturesAndAHotStickerIsSentWithItsAddressAndSize() {
        EditText input = new EditText(context);
        layout.attachEditText(input);
        layout.setEmotionSelectedListener(new IEmotionSelectedListener() {
            @Override
            public void onEmojiSelected(String key) {
                picked.add(key);
            }

            @Override
            public void onStickerSelected(boolean isGif, String categoryName, String stickerName, String stickerBitmapPath, int w, int h) {
                picked.add(isGif + " " + categoryName + " " + stickerName + " " + stickerBitmapPath + " " + w + "x" + h);
            }
        });
        input.setText("hi");
        input.setSelection(2);
        // Cell 0 gives [微笑] and cell 5 gives [流泪], both appended at the cursor set after "hi".
        click(0);
        click(5);
        assertEquals("hi[微笑][流泪]", input.getText().toString());
        assertEquals(2, ((Spanned) input.getText()).getSpans(0, input.length(), ImageSpan.class).length);
        // The delete cell sits at the position equal to the emoji key count, just past the last
        // emoji.
        int delete = EmojiManager.getKeys(context).size();
        click(delete);
        click(delete);
        click(delete);
        // Three deletes on "hi[微笑][流泪]" remove [流泪] whole, then [微笑] whole, then the single "i",
        // which leaves "h".
        assertEquals("h", input.getText().toString());

        EmojiHot.ResultBean hot = new EmojiHot.ResultBean();
        hot.setTitle("赞");
        hot.setUrl("http://files.example/zan.gif");
        hot.setW(100);
        hot.setH(80);
        layout.addHotStickerCategory(new StickerCategory("热门", "热门", false, 1, Collections.singletonList(hot)), "热门");
        layout.findViewWithTag("热门").performClick();
        // Cell 0 now falls in the hot category's grid, so it picks the one sticker added above.
        click(0);
        // The listener gets isGif true, the url in both the category and path positions, the title
        // as the name, and the bean's width and height.
        assertEquals(Arrays.asList("[微笑]", "[流泪]",
                "true http://files.example/zan.gif 赞 http://files.example/zan.gif 100x80"), picked);
    }
}
