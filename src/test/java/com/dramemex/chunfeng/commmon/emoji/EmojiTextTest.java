/*
 * Checks that known emoji tokens in a message become image spans over their own characters while
 * the text itself is unchanged, and that sticker ids look up a name and an asset path.
 */
package com.dramemex.chunfeng.commmon.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** How chat rows turn emoji text and sticker names into pictures. */
@RunWith(RobolectricTestRunner.class)
public class EmojiTextTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void knownEmojiTextBecomesPicturesAndTheRestStaysText() {
        TextView tv = new TextView(context);
        // Two known tokens, an unknown bracketed one and a stray "]". Only the first two should
        // get pictures.
        String text = "你好[微笑][流泪]吗[不存在]]";
        MoonUtils.identifyFaceExpression(context, tv, text, 0);

        Spanned shown = (Spanned) tv.getText();
        // The pictures are spans laid over the original characters, so the plain string must come
        // back unchanged.
        assertEquals(text, shown.toString());
        ImageSpan[] spans = shown.getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        // Spans come back in text order, and each one covers exactly its bracketed token, brackets
        // included.
        assertEquals("[微笑]", text.substring(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])));
        assertEquals("[流泪]", text.substring(shown.getSpanStart(spans[1]), shown.getSpanEnd(spans[1])));
    }

    @Test
    public void stickerIdsResolveToTheirNameAndPicture() {
        HashMap<String, String> sticker = StickerUtils.getInstance().getSticker(context, "sticker_02");
        assertEquals("[难过]", sticker.get("name"));
        assertEquals("file:///android_asset/sticker/sticker_02.png", sticker.get("path"));
        // An id with no sticker gives null, not an empty map.
        assertNull(StickerUtils.getInstance().getSticker(context, "sticker_99"));
    }
}
