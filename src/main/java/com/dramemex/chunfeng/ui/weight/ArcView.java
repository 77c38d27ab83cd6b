/*
 * Fills the view with a shape whose bottom edge bows downward. The straight sides end arcHeight
 * above the bottom, and a curve joins them that meets the bottom edge at the horizontal center.
 */
package com.dramemex.chunfeng.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 个人中心头部背景：底边向下凸出的弧形色块
 */
public class ArcView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int arcHeight;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF42BD55);
        // 30 dp converted to pixels and truncated to an int.
        arcHeight = (int) (30 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height defaults to 200 dp where the parent allows it, while width always takes the spec
        // size, whatever its mode.
        int defHeight = (int) (200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(defHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, h - arcHeight);
        // The middle of a quadratic curve lies at the average of its end height and its control
        // height, so with h = 400 and arcHeight = 60 the sides end at 340, the control point sits
        // at 460, and the lowest point is exactly 400 at w/2.
        path.quadTo(w / 2f, h + arcHeight, w, h - arcHeight);
        path.lineTo(w, 0);
        path.close();
        canvas.drawPath(path, paint);
    }
}
