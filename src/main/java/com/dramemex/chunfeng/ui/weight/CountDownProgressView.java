package com.dramemex.chunfeng.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 启动页右上角的倒计时圆环（中间是"跳过"），走完后把进度0报给监听者
 */
public class CountDownProgressView extends TextView {

    public enum ProgressType {
        /** 进度从0走到100 */
        COUNT,
        /** 进度从100走到0 */
        COUNT_BACK
    }

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private long timeMillis = 3000;
    private ProgressType progressType = ProgressType.COUNT_BACK;
    private OnProgressListener listener;
    private int progress = 100;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(this);
            if (progressType == ProgressType.COUNT) {
                progress += 1;
            } else {
                progress -= 1;
            }
            if (progress >= 0 && progress <= 100) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
                invalidate();
                postDelayed(this, timeMillis / 100);
            } else {
                progress = validateProgress(progress);
            }
        }
    };

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setColor(0x99000000);
        arcPaint.setColor(0xFF29A73C);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2 * density);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        if (getText().length() == 0) {
            setText("跳过");
        }
        setMinimumWidth((int) (40 * density));
        setMinimumHeight((int) (40 * density));
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        resetProgress();
    }

    public void setProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    private void resetProgress() {
        progress = progressType == ProgressType.COUNT ? 0 : 100;
    }

    private int validateProgress(int progress) {
        return Math.max(0, Math.min(100, progress));
    }

    /**
     * 从头开始计时
     */
    public void start() {
        stop();
        resetProgress();
        postDelayed(progressRunnable, timeMillis / 100);
    }

    public void stop() {
        removeCallbacks(progressRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, half, circlePaint);
        float inset = arcPaint.getStrokeWidth() / 2;
        arcRect.set(getWidth() / 2f - half + inset, getHeight() / 2f - half + inset,
                getWidth() / 2f + half - inset, getHeight() / 2f + half - inset);
        canvas.drawArc(arcRect, -90, 360 * progress / 100f, false, arcPaint);
        super.onDraw(canvas);
    }
}
