/*
 * Builds an emoji and sticker picker in code: a grid of items on top, and a bar below with an add
 * button, a scrollable row of category tabs and a settings button. The selected tab name drives
 * everything. refreshTabs rebuilds the tab row and calls loadItems, which refills the shared item
 * list from EmojiManager, from the sticker asset XML or from the matching StickerCategory, and the
 * adapter renders that list. Clicks insert emoji text into the attached EditText or report
 * stickers to the listener, and the emoji tab's last cell acts as a delete key.
 */
package com.dramemex.chunfeng.commmon.emoji;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramemex.chunfeng.commmon.bean.EmojiNetBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 表情面板：上方为当前分类的表情格子，下方为分类标签栏（表情、贴图、热门及网络表情包）
 */
public class EmotionLayout extends LinearLayout {

    /**
     * Tab names double as keys, and these two are checked first in loadItems, so a sticker
     * category with either name never has its own items shown.
     */
    private static final String TAB_EMOJI = "表情";
    private static final String TAB_STICKER = "贴图";
    private static final String STICKER_XML = "sticker/sticker.xml";
    private static final String DELETE = "删除";

    private GridView mGridView;
    private LinearLayout mTabContainer;
    private TextView mAddView;
    private TextView mSettingView;
    private EditText mEditText;
    private IEmotionSelectedListener mEmotionSelectedListener;
    private IEmotionExtClickListener mEmotionExtClickListener;
    /**
     * Kept sorted by order; addHotStickerCategory keeps the names unique.
     */
    private final List<StickerCategory> mStickerCategories = new ArrayList<>();
    /**
     * Starts on the emoji tab and falls back to it whenever the selected name is missing from the
     * tab list.
     */
    private String mSelectedTab = TAB_EMOJI;
    /**
     * Backing list for the grid: it is cleared and refilled on every tab change and indexed
     * directly by the click listener and the adapter.
     */
    private final List<Item> mItems = new ArrayList<>();

    /**
     * 一个表情格子：text 为表情文字或名称，path 为图片地址
     */
    private static class Item {
        /**
         * url is set only for network items; path is what the grid displays, and both reach the
         * sticker callback.
         */
        String text, path, url;
        int w, h;
        boolean gif;

        Item(String text, String path, String url, int w, int h, boolean gif) {
            this.text = text;
            this.path = path;
            this.url = url;
            this.w = w;
            this.h = h;
            this.gif = gif;
        }
    }

    public EmotionLayout(Context context) {
        this(context, null);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mGridView = new GridView(context);
        mGridView.setAdapter(mAdapter);
        // The position indexes mItems directly, so the list must not change without notifying the
        // adapter.
        mGridView.setOnItemClickListener((parent, view, position, id) -> onItemClick(mItems.get(position)));
        // Height 0 with weight 1 lets the grid take all the space above the 44 dp bar.
        addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mAddView = tab("+");
        mAddView.setOnClickListener(v -> {
            if (mEmotionExtClickListener != null) {
                mEmotionExtClickListener.onEmotionAddClick(v);
            }
        });
        bar.addView(mAddView);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        mTabContainer = new LinearLayout(context);
        scrollView.addView(mTabContainer);
        // Weight 1 on the scroll view squeezes the tabs between the fixed add and settings
        // buttons, and they scroll when they overflow.
        bar.addView(scrollView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSettingView = tab("设置");
        mSettingView.setOnClickListener(v -> {
            if (mEmotionExtClickListener != null) {
                mEmotionExtClickListener.onEmotionSettingClick(v);
            }
        });
        bar.addView(mSettingView);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        // Called during construction, so the emoji tab is filled at once from EmojiManager.
        refreshTabs();
    }

    public void attachEditText(EditText editText) {
        mEditText = editText;
    }

    public void setEmotionSelectedListener(IEmotionSelectedListener listener) {
        mEmotionSelectedListener = listener;
    }

    public void setEmotionExtClickListener(IEmotionExtClickListener listener) {
        mEmotionExtClickListener = listener;
    }

    public void setEmotionAddVisiable(boolean visiable) {
        mAddView.setVisibility(visiable ? VISIBLE : GONE);
    }

    public void setEmotionSettingVisiable(boolean visiable) {
        mSettingView.setVisibility(visiable ? VISIBLE : GONE);
    }

    /**
     * 加入（或替换同名的）贴图分类，按 order 排序显示
     */
    public void addHotStickerCategory(StickerCategory category, String name) {
        // Removes every existing category with the same name, walking backwards so that removals
        // do not shift indexes not yet visited; the new one is added after, so names stay unique.
        for (int i = mStickerCategories.size() - 1; i >= 0; i--) {
            if (mStickerCategories.get(i).getName().equals(name)) {
                mStickerCategories.remove(i);
            }
        }
        mStickerCategories.add(category);
        // Collections.sort is stable, so categories with equal order keep their insertion order,
        // which puts a replaced category after its peers.
        Collections.sort(mStickerCategories, (a, b) -> a.getOrder() - b.getOrder());
        refreshTabs();
    }

    private void refreshTabs() {
        // Rebuilds every tab view from scratch, so each tab click creates new views and reloads
        // the grid.
        mTabContainer.removeAllViews();
        List<String> names = new ArrayList<>();
        names.add(TAB_EMOJI);
        names.add(TAB_STICKER);
        for (StickerCategory category : mStickerCategories) {
            names.add(category.getName());
        }
        // A removed category or an unknown selection falls back to the emoji tab.
        if (!names.contains(mSelectedTab)) {
            mSelectedTab = TAB_EMOJI;
        }
        for (String name : names) {
            TextView tab = tab(name);
            tab.setTag(name);
            tab.setBackgroundColor(name.equals(mSelectedTab) ? Color.LTGRAY : Color.TRANSPARENT);
            // Each listener captures its own name; selecting a tab rebuilds the bar, which creates
            // this listener again.
            tab.setOnClickListener(v -> {
                mSelectedTab = name;
                refreshTabs();
            });
            mTabContainer.addView(tab);
        }
        loadItems();
    }

    private void loadItems() {
        mItems.clear();
        Context context = getContext();
        if (TAB_EMOJI.equals(mSelectedTab)) {
            // Emoji use 7 columns, with the delete cell appended last; stickers and network items
            // use 4.
            mGridView.setNumColumns(7);
            for (String key : EmojiManager.getKeys(context)) {
                mItems.add(new Item(key, null, null, 0, 0, false));
            }
            mItems.add(new Item(DELETE, null, null, 0, 0, false));
        } else if (TAB_STICKER.equals(mSelectedTab)) {
            mGridView.setNumColumns(4);
            List<HashMap<String, String>> rows = StickerUtils.getStick(context, STICKER_XML);
            if (rows != null) {
                for (HashMap<String, String> row : rows) {
                    // Local sticker rows supply the id as text and the asset path as path, with no
                    // url or size.
                    mItems.add(new Item(row.get("id"), row.get("path"), null, 0, 0, false));
                }
            }
        } else {
            mGridView.setNumColumns(4);
            for (StickerCategory category : mStickerCategories) {
                // Each matching category adds its items; since addHotStickerCategory keeps names
                // unique, this is at most one category.
                if (category.getName().equals(mSelectedTab)) {
                    addNetItems(category.getData());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void addNetItems(Object data) {
        // Two data shapes are accepted: an EmojiNetBean result, which uses the thumbnail for
        // display and the gif url for sending, or a list of EmojiHot entries, which use the same
        // url for both. Any other data leaves the tab empty.
        if (data instanceof EmojiNetBean.ResultBean) {
            List<EmojiNetBean.ResultBean.EmoticonDetailsBean> details = ((EmojiNetBean.ResultBean) data).getEmoticonDetails();
            if (details != null) {
                for (EmojiNetBean.ResultBean.EmoticonDetailsBean d : details) {
                    mItems.add(new Item(d.getName(), d.getThumbnail_url(), d.getGif_url(), d.getW(), d.getH(), true));
                }
            }
        } else if (data instanceof List) {
            for (Object o : (List<?>) data) {
                if (o instanceof EmojiHot.ResultBean) {
                    EmojiHot.ResultBean r = (EmojiHot.ResultBean) o;
                    mItems.add(new Item(r.getTitle(), r.getUrl(), r.getUrl(), r.getW(), r.getH(), true));
                }
            }
        }
    }

    private void onItemClick(Item item) {
        if (TAB_EMOJI.equals(mSelectedTab)) {
            if (DELETE.equals(item.text)) {
                deleteEmoji();
                return;
            }
            if (mEditText != null) {
                // The selection start is -1 when there is no cursor, so it is clamped to 0.
                int start = Math.max(mEditText.getSelectionStart(), 0);
                Editable editable = mEditText.getText();
                editable.insert(start, item.text);
                // Only the range just inserted is converted, at 1.2 times the text size, and the
                // surrounding text is left as it is.
                MoonUtils.replaceEmoticons(getContext(), editable, start, item.text.length(), mEditText.getTextSize() * 1.2f);
            }
            if (mEmotionSelectedListener != null) {
                mEmotionSelectedListener.onEmojiSelected(item.text);
            }
        } else if (mEmotionSelectedListener != null) {
            //网络动画表情的 categoryName 传表情地址
            mEmotionSelectedListener.onStickerSelected(item.gif, item.gif ? item.url : mSelectedTab,
                    item.text, item.path, item.w, item.h);
        }
    }

    /**
     * 删除光标前的一个表情文字（如 "[微笑]"）或一个字符
     */
    private void deleteEmoji() {
        if (mEditText == null) {
            return;
        }
        // The cursor position is the end of the range to delete; at 0, or at -1 with no cursor,
        // there is nothing before it.
        int end = mEditText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        Editable editable = mEditText.getText();
        int start = end - 1;
        // If the character before the cursor is ']', look back for '[' and delete the whole token
        // only if EmojiManager recognises it. Example: "hi[微笑]" with the cursor at the end loses
        // all four characters of "[微笑]", while "a]" loses only the ']'.
        if (editable.charAt(start) == ']') {
            int open = editable.toString().lastIndexOf('[', start);
            if (open >= 0 && EmojiManager.getDrawable(getContext(), editable.subSequence(open, end).toString()) != null) {
                start = open;
            }
        }
        editable.delete(start, end);
    }

    private TextView tab(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(12), 0, dp(12), 0);
        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 12 dp at density 2.625 is 31.5, plus 0.5 gives 32.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since items have no stable ids of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused, so every call builds a new view.
            Item item = mItems.get(position);
            boolean emoji = TAB_EMOJI.equals(mSelectedTab);
            // The delete cell is a text label only on the emoji tab; on other tabs, an item with
            // the same text still renders as an image.
            if (emoji && DELETE.equals(item.text)) {
                TextView tv = new TextView(getContext());
                tv.setText(DELETE);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
                return tv;
            }
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Emoji cells are 40 dp tall and sticker cells 70 dp.
            iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(emoji ? 40 : 70)));
            if (emoji) {
                // Emoji images come from EmojiManager's asset cache; a null drawable leaves the
                // cell blank.
                iv.setImageDrawable(EmojiManager.getDrawable(getContext(), item.text));
            } else if (LQREmotionKit.getImageLoader() != null) {
                LQREmotionKit.getImageLoader().displayImage(getContext(), item.path, iv);
            }
            return iv;
        }
    };
}
