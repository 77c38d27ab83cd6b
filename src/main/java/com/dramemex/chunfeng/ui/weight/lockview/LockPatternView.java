/*
 * Runs a 3×3 pattern pad. Touches become Cells through hitCell and are appended to pattern by
 * addCell, which also inserts a skipped middle cell; selected mirrors pattern for duplicate
 * checks. On ACTION_UP the listener gets a copy of the pattern, can recolour it with setPattern
 * and clear it later with postClearPatternRunnable, while a new ACTION_DOWN clears it at once.
 * onDraw paints the circles and the joining path, plus a trailing segment to the finger while
 * drawing.
 */
package com.dramemex.chunfeng.ui.weight.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码盘：手指划过的格子按顺序连成图案，抬起时交给监听者
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        DEFAULT, ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> cells);
    }

    /**
     * 九宫格里的一个格子，序号为 行*3+列（0~8）
     */
    public static class Cell {
        private final int row;
        private final int column;

        /**
         * Called only in the static block below, so each position has one instance and listeners
         * can compare cells with ==.
         */
        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getIndex() {
            return row * 3 + column;
        }
    }

    private static final Cell[][] CELLS = new Cell[3][3];

    static {
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                CELLS[r][c] = new Cell(r, c);
            }
        }
    }

    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF29A73C;
    private static final int COLOR_ERROR = 0xFFFF0000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    /**
     * pattern holds the drawing order; selected must hold the same set of cells, and addCell and
     * clearPattern update both together.
     */
    private final ArrayList<Cell> pattern = new ArrayList<>(9);
    private final boolean[][] selected = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private OnPatternListener onPatternListener;
    /**
     * True from ACTION_DOWN until up or cancel; only then are new cells accepted and the trailing
     * line drawn.
     */
    private boolean inProgress;
    /**
     * Last finger position, the end of the trailing line.
     */
    private float moveX = -1, moveY = -1;

    /**
     * Kept in a field so removeCallbacks can find the same instance that was posted.
     */
    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockPatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /**
     * 设置当前图案的显示状态（如错误时变红）
     */
    public void setPattern(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    /**
     * 延迟清除图案
     */
    public void postClearPatternRunnable(long delay) {
        // Removing first means only the latest delay is pending.
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    private void clearPattern() {
        pattern.clear();
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                selected[r][c] = false;
            }
        }
        displayMode = DisplayMode.DEFAULT;
        invalidate();
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int column) {
        // The grid is centred in any leftover space, e.g. width 600 and height 900 give cells of
        // 200 and centerY(0) = 150 + 100 = 250.
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (row + 0.5f);
    }

    /**
     * 手指所在的格子，离格子中心超过0.35个格宽算不在格子上
     */
    private Cell hitCell(float x, float y) {
        // With 200px cells a touch counts within 70px of a centre, leaving gaps where no cell is
        // hit.
        float hit = cellSize() * 0.35f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (dx * dx + dy * dy <= hit * hit) {
                    return CELLS[r][c];
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // 跨过中间格子连线时（如0到2），中间那格也算入图案
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // A middle cell exists only when row and column each change by 0 or 2, e.g. (0,0) to
            // (0,2) adds (0,1) and (0,0) to (2,2) adds (1,1); (0,0) to (1,2) adds nothing.
            if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
                Cell middle = CELLS[last.row + dRow / 2][last.column + dColumn / 2];
                // A middle cell already in the pattern is not added again, so each cell appears at
                // most once.
                if (!selected[middle.row][middle.column]) {
                    selected[middle.row][middle.column] = true;
                    pattern.add(middle);
                }
            }
        }
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the events go elsewhere.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any pending delayed clear so it cannot wipe the new pattern mid-draw.
                removePostClearPatternRunnable();
                clearPattern();
                inProgress = true;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                // fall through：按下的点也可能落在格子上
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    Cell cell = hitCell(x, y);
                    if (cell != null && !selected[cell.row][cell.column]) {
                        addCell(cell);
                    }
                    moveX = x;
                    moveY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    inProgress = false;
                    invalidate();
                    if (!pattern.isEmpty() && onPatternListener != null) {
                        // The listener gets a copy, so later clears of this view leave it intact.
                        // A release that touched no cell is not reported.
                        onPatternListener.onPatternComplete(new ArrayList<>(pattern));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                // Cancel discards the pattern without notifying the listener.
                clearPattern();
                return true;
            default:
                // Other actions, such as extra pointers, are not handled.
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Circles use 0.3 of a cell, slightly inside the 0.35 hit radius; the stroke is an eighth
        // of the radius.
        float radius = cellSize() * 0.3f;
        int activeColor = displayMode == DisplayMode.ERROR ? COLOR_ERROR : COLOR_SELECTED;
        paint.setStrokeWidth(radius / 8);
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(selected[r][c] ? activeColor : COLOR_NORMAL);
                canvas.drawCircle(centerX(c), centerY(r), radius, paint);
                if (selected[r][c]) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(centerX(c), centerY(r), radius / 3, paint);
                }
            }
        }
        if (!pattern.isEmpty()) {
            linePath.reset();
            for (int i = 0; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                if (i == 0) {
                    linePath.moveTo(centerX(cell.column), centerY(cell.row));
                } else {
                    linePath.lineTo(centerX(cell.column), centerY(cell.row));
                }
            }
            if (inProgress) {
                // The trailing segment shows only while drawing, so after release the line ends at
                // the last cell.
                linePath.lineTo(moveX, moveY);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(activeColor);
            canvas.drawPath(linePath, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square of the smaller measured side; when that side is 0 the larger side is used so the
        // view does not collapse.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }
}
