/*
 * Maps emoji text tokens to asset image paths and decodes those images on demand. The table is
 * parsed once from the asset XML into a LinkedHashMap that keeps file order. Decoded bitmaps are
 * cached by path in a static map, and both public methods go through the synchronized load.
 */
package com.dramemex.chunfeng.commmon.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * emoji 表：assets/emoji/emoji.xml 的每行 id 为表情文字（如 "[微笑]"），path 为 assets 中的图片
 */
public class EmojiManager {

    private static final String EMOJI_XML = "emoji/emoji.xml";
    /**
     * Null until the first load. A failed or empty parse still stores an empty map, so the parse
     * is not retried.
     */
    private static Map<String, String> paths;
    /**
     * Keyed by asset path rather than by token, so tokens that share a file share one bitmap;
     * entries are only added, never removed.
     */
    private static Map<String, Bitmap> bitmaps = new HashMap<>();

    private static synchronized Map<String, String> load(Context context) {
        if (paths == null) {
            Map<String, String> map = new LinkedHashMap<>();
            List<HashMap<String, String>> rows = StickerUtils.getStick(context, EMOJI_XML);
            if (rows != null) {
                for (HashMap<String, String> row : rows) {
                    // A later row with the same id replaces the earlier path but keeps the earlier
                    // row's position in the order.
                    map.put(row.get("id"), row.get("path"));
                }
            }
            paths = map;
        }
        return paths;
    }

    /**
     * 全部表情文字，按表中顺序
     */
    public static List<String> getKeys(Context context) {
        return new ArrayList<>(load(context).keySet());
    }

    /**
     * 表情图片，不是表情文字时返回 null
     */
    public static synchronized Drawable getDrawable(Context context, String key) {
        String path = load(context).get(key);
        if (path == null) {
            return null;
        }
        Bitmap bitmap = bitmaps.get(path);
        if (bitmap == null) {
            try (InputStream in = context.getAssets().open(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
            bitmaps.put(path, bitmap);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
