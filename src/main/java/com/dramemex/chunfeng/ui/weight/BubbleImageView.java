/*
 * Draws an ImageView's content clipped to a rounded rectangle, optionally covered by a shadow
 * layer and a centered percentage label. Each setter stores its flag or value and invalidates, so
 * the next draw shows the change.
 */
package com.dramemex.chunfeng.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 聊天气泡图片：圆角裁剪，可叠加半透明阴影和上传进度
 */
public class BubbleImageView extends ImageView {

    private final Path clipPath = new Path();
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean progressVisible;
    private boolean shadow;
    private int progress;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowPaint.setColor(0x77000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size uses scaledDensity, so the label follows the user's font scale.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgressVisible(boolean visible) {
        progressVisible = visible;
        invalidate();
    }

    public void showShadow(boolean show) {
        shadow = show;
        invalidate();
    }

    /**
     * The value is not clamped; setProgress(150) displays 150%.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The 6 dp corner radius and path are rebuilt on every size change, so the clip always
        // matches the current bounds.
        float r = 6 * getResources().getDisplayMetrics().density;
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping is wrapped in save and restoreToCount so the rounded clip does not affect
        // drawing done after onDraw.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // The shadow and label are drawn inside the clip and after the image, so they sit on top
        // and keep the rounded corners.
        if (shadow) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), shadowPaint);
        }
        if (progressVisible) {
            // drawText takes y as the baseline, so the text sits slightly above the exact center.
            canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f, textPaint);
        }
        canvas.restoreToCount(save);
    }
}
