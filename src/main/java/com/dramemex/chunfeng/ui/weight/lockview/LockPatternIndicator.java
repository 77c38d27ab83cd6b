/*
 * Shows a small 3×3 preview of which cells a LockPatternView pattern uses, without their order.
 * setIndicator rebuilds the flags from Cell.getIndex and repaints; onDraw fills the used dots and
 * outlines the others in a square of the smaller side.
 */
package com.dramemex.chunfeng.ui.weight.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 设置手势时上方的小九宫格，标出已画的格子
 */
public class LockPatternIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indexed by Cell.getIndex, so only 0–8 are used.
     */
    private final boolean[] selected = new boolean[9];

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicator(List<LockPatternView.Cell> cells) {
        for (int i = 0; i < 9; i++) {
            // Cleared first so a shorter or null list removes earlier marks.
            selected[i] = false;
        }
        if (cells != null) {
            for (LockPatternView.Cell cell : cells) {
                selected[cell.getIndex()] = true;
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (40 * getResources().getDisplayMetrics().density);
        // A square of the smaller resolved side, 40dp when unconstrained.
        int size = Math.min(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            paint.setStyle(selected[i] ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(selected[i] ? 0xFF29A73C : 0xFFCCCCCC);
            // i % 3 is the column and i / 3 the row, e.g. i 5 is drawn at column 2, row 1, with a
            // radius a quarter of a cell.
            canvas.drawCircle(cell * (i % 3 + 0.5f), cell * (i / 3 + 0.5f), cell / 4, paint);
        }
    }
}
