/*
 * Turns bracketed emoji tags in text into ImageSpans. identifyFaceExpression and
 * makeSpannableStringTags convert a whole string, while replaceEmoticons converts only a freshly
 * typed range of an Editable. All of them go through addSpans, which looks each tag up in
 * EmojiManager and leaves tags without a drawable as plain text.
 */
package com.dramemex.chunfeng.commmon.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字中的表情文字（如 "[微笑]"）显示为表情图片
 */
public class MoonUtils {

    /**
     * Matches a bracket pair around 1 to 8 non-bracket characters, so in "[a[b]" only "[b]" is
     * found and "[]" never matches.
     */
    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");
    /**
     * Icons are drawn at 1.2 times the text size, e.g. 14px text gives 16.8, cut to 16px by the
     * int cast in addSpans.
     */
    private static final float DEF_SCALE = 1.2f;

    /**
     * @param align ImageSpan 的对齐方式（0 底部对齐，1 基线对齐）
     */
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        // Views that are not TextViews are ignored without any error.
        if (!(textView instanceof TextView)) {
            return;
        }
        TextView tv = (TextView) textView;
        tv.setText(makeSpannableStringTags(context, value, tv.getTextSize() * DEF_SCALE, align));
        // Moves the cursor to the end so typing continues after the converted text.
        if (tv instanceof EditText) {
            ((EditText) tv).setSelection(tv.length());
        }
    }

    public static SpannableString makeSpannableStringTags(Context context, String value, float size, int align) {
        // Null becomes an empty string, so the span pass finds nothing and returns an empty
        // result.
        SpannableString s = new SpannableString(value == null ? "" : value);
        addSpans(context, s, 0, s.length(), size, align);
        return s;
    }

    /**
     * 输入框中新输入的文字（start 起 count 个字符）里的表情文字替换为图片
     */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count, float size) {
        // A count of 0, as after a deletion, skips the scan.
        if (count > 0) {
            addSpans(context, editable, start, start + count, size, ImageSpan.ALIGN_BOTTOM);
        }
    }

    private static void addSpans(Context context, Spannable text, int start, int end, float size, int align) {
        // Matching runs on the subsequence, so match offsets are relative to start and must be
        // shifted by start when setting the span.
        Matcher m = EMOJI_PATTERN.matcher(text.subSequence(start, end));
        while (m.find()) {
            Drawable d = EmojiManager.getDrawable(context, m.group());
            if (d != null) {
                // Square bounds make every icon size by size, whatever the drawable's own shape.
                d.setBounds(0, 0, (int) size, (int) size);
                text.setSpan(new ImageSpan(d, align), start + m.start(), start + m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
