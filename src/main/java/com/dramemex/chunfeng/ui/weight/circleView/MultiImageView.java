/*
 * Lays out photos as image views loaded through Glide. One photo is shown at twice the cell width
 * in its own aspect ratio. Four photos form a two-by-two grid, and any other count fills rows of
 * three. setList rebuilds every child and keeps the list, and createImageView reads the URL from
 * it by index. Clicks report the view and that index.
 */
package com.dramemex.chunfeng.ui.weight.circleView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dramemex.chunfeng.commmon.bean.PhotoInfo;

import java.util.List;

/**
 * 朋友圈配图：1张按比例显示，4张两列，其余每行3张
 */
public class MultiImageView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int MAX_PER_ROW = 3;

    private List<PhotoInfo> imagesList;
    private OnItemClickListener onItemClickListener;
    private final int gap;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<PhotoInfo> lists) {
        imagesList = lists;
        removeAllViews();
        if (lists == null || lists.isEmpty()) {
            return;
        }
        // Only exactly four photos use two columns. Five photos, for example, give rows of 3 and
        // 2.
        int columns = lists.size() == 4 ? 2 : MAX_PER_ROW;
        // Cells are 80 dp square, e.g. 240 px at density 3.0.
        int cell = (int) (80 * getResources().getDisplayMetrics().density);
        if (lists.size() == 1) {
            PhotoInfo info = lists.get(0);
            int w = cell * 2;
            // Height follows the photo's ratio: with w 400 and h 300 at 160 px wide, 160*300/400
            // gives 120 px. A zero or negative size falls back to a square.
            int h = info.w > 0 && info.h > 0 ? w * info.h / info.w : w;
            addView(createImageView(0), new LayoutParams(w, h));
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < lists.size(); i++) {
            // A new row starts at each multiple of the column count. Index 0 always starts one, so
            // row is set before any image is added.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : gap;
                addView(row, rowParams);
            }
            LayoutParams params = new LayoutParams(cell, cell);
            // The 4 dp gaps go only between cells and between rows, never before the first cell or
            // the first row.
            params.leftMargin = i % columns == 0 ? 0 : gap;
            row.addView(createImageView(i), params);
        }
    }

    private ImageView createImageView(final int position) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setBackgroundColor(0xFFEEEEEE);
        iv.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        Glide.with(getContext()).load(imagesList.get(position).url).into(iv);
        return iv;
    }
}
