// Stand-in for zkk's RulerView (not served): a horizontal ruler dragged under a centre mark; each step passed
// reports the value under the mark.
package com.zkk.view.rulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final float density = getResources().getDisplayMetrics().density;
    private final float lineSpace = 8 * density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0f;
    private float maxValue = 100f;
    private float step = 1f;
    private float value = 50f;
    private float lastX;
    private float dragged;
    private OnValueChangeListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes only reach View here. No ruler colours, sizes or spacing are read from
     * them, unlike the library's RulerView, which styles itself from its declared attributes.
     */
    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setValue(float selectorValue, float minValue, float maxValue, float per) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = per;
        this.value = clamp(selectorValue);
        invalidate();
        setVisibility(VISIBLE);
    }

    private float clamp(float v) {
        long steps = Math.round((v - minValue) / step);
        float snapped = minValue + steps * step;
        snapped = Math.round(snapped * 10f) / 10f;
        return Math.max(minValue, Math.min(maxValue, snapped));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (60 * density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        int half = (int) (getWidth() / lineSpace / 2) + 1;
        long at = Math.round((value - minValue) / step);
        for (long i = at - half; i <= at + half; i++) {
            float v = minValue + i * step;
            if (v < minValue - step / 2 || v > maxValue + step / 2) continue;
            float x = centre + (i - at) * lineSpace;
            boolean major = i % 10 == 0;
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(x, 0, x, (major ? 24 : 12) * density, paint);
            if (major) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(String.valueOf(Math.round(v * 10f) / 10f), x, 40 * density, paint);
            }
        }
        paint.setColor(0xFF29A73C);
        canvas.drawRect(centre - density, 0, centre + density, 30 * density, paint);
    }

    /**
     * The value moves only while the finger moves. On ACTION_UP the ruler stops at once, with no
     * fling or settling scroll, unlike the library's RulerView, which keeps scrolling after
     * release before it settles.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragged = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += lastX - event.getX();
                lastX = event.getX();
                int steps = (int) (dragged / lineSpace);
                if (steps != 0) {
                    dragged -= steps * lineSpace;
                    float next = clamp(value + steps * step);
                    if (next != value) {
                        value = next;
                        invalidate();
                        if (listener != null) listener.onValueChange(value);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
