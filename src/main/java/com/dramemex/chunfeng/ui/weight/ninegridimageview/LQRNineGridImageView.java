package com.dramemex.chunfeng.ui.weight.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群头像：最多9张成员头像拼成方块，1张占满，2~4张两列，5~9张三列，不满的首行居中
 */
public class LQRNineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private final List<ImageView> imageViews = new ArrayList<>();
    private LQRNineGridImageViewAdapter<T> adapter;
    private List<T> imagesData;
    private int columnCount;
    private int rowCount;
    private final int gap;

    public LQRNineGridImageView(Context context) {
        this(context, null);
    }

    public LQRNineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (2 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(LQRNineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> list) {
        removeAllViews();
        if (list == null || list.isEmpty()) {
            imagesData = null;
            return;
        }
        imagesData = list.size() > MAX_SIZE ? list.subList(0, MAX_SIZE) : list;
        int count = imagesData.size();
        columnCount = count == 1 ? 1 : count <= 4 ? 2 : 3;
        rowCount = (count + columnCount - 1) / columnCount;
        for (int i = 0; i < count; i++) {
            ImageView iv = getImageView(i);
            addView(iv, generateDefaultLayoutParams());
            if (adapter != null) {
                adapter.onDisplayImage(getContext(), iv, imagesData.get(i));
            }
        }
        requestLayout();
    }

    private ImageView getImageView(int position) {
        if (position < imageViews.size()) {
            return imageViews.get(position);
        }
        ImageView iv = adapter != null ? adapter.generateImageView(getContext()) : new ImageView(getContext());
        imageViews.add(iv);
        return iv;
    }

    private int cellSize(int size) {
        int lines = Math.max(columnCount, rowCount);
        return lines == 0 ? 0 : (size - gap * (lines + 1)) / lines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width
                : MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? height : Math.min(width, height);
        int cell = cellSize(size);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (imagesData == null) {
            return;
        }
        int size = Math.min(r - l, b - t);
        int cell = cellSize(size);
        int count = getChildCount();
        // 整体在方块内竖直居中
        int top = (size - (cell * rowCount + gap * (rowCount - 1))) / 2;
        int firstRowCount = count - (rowCount - 1) * columnCount;
        int index = 0;
        for (int row = 0; row < rowCount; row++) {
            int inRow = row == 0 ? firstRowCount : columnCount;
            int left = (size - (cell * inRow + gap * (inRow - 1))) / 2;
            for (int col = 0; col < inRow; col++) {
                int x = left + col * (cell + gap);
                int y = top + row * (cell + gap);
                getChildAt(index++).layout(x, y, x + cell, y + cell);
            }
        }
    }
}
