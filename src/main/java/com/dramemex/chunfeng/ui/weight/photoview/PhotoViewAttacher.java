/*
 * Zooms and pans an ImageView's drawable using two matrices. The base matrix fits the image
 * centred in the padded view, and the supplementary matrix holds the user's zoom and pan; their
 * product becomes the image matrix. Touch events go to a scale detector and a gesture detector,
 * whose handlers post changes to the supplementary matrix and then call checkAndDisplayMatrix() to
 * keep the image in place. update() resets both matrices; it runs on layout changes and when the
 * owning view calls it.
 */
package com.dramemex.chunfeng.ui.weight.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给ImageView加上缩放：双指缩放、双击放大/还原、放大后拖动；单击报告点在图片上的相对位置
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public interface OnPhotoTapListener {
        /**
         * 点在图片上，x、y是点在图片宽高中的比例（0~1）
         */
        void onPhotoTap(View view, float x, float y);

        /**
         * 点在图片外
         */
        void onOutsidePhotoTap();
    }

    /**
     * Zoom limits relative to the fitted size: pinching stays within 1x to 3x, and a double tap
     * switches between 1x and 1.75x.
     */
    private static final float MAX_SCALE = 3f;
    private static final float MID_SCALE = 1.75f;

    private final ImageView imageView;
    /**
     * The fit of the drawable into the view; only update() rebuilds it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan applied on top of the fit; getScale() reads its x scale.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused to hold base followed by supp, so every call overwrites the previous result.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused by getDisplayRect, so a rect returned earlier changes on the next call.
     */
    private final RectF displayRect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Scales only when zooming in below the maximum or out above 1x. The factor is
                // then clamped so the result stays in [1, 3], e.g. at scale 2.5 a factor of 1.5
                // becomes 3 / 2.5 = 1.2.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > 1f || factor > 1f)) {
                    factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning applies only above 1x and not while a pinch is in progress.
                if (scaleDetector.isInProgress() || getScale() <= 1f) {
                    return false;
                }
                // Scroll distances are the previous position minus the current one, hence the
                // negation.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 1.75x a double tap zooms to 1.75x, otherwise it returns to 1x. For
                // example, at 2x the factor is 1 / 2 = 0.5, applied about the tapped point.
                float target = getScale() < MID_SCALE ? MID_SCALE : 1f;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener == null) {
                    return false;
                }
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    // Example: a tap 50 px right of the left edge of an image shown 200 px wide
                    // reports x = 0.25.
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                } else {
                    photoTapListener.onOutsidePhotoTap();
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public float getScale() {
        // This treats MSCALE_X as the uniform zoom, since only uniform scales and translations are
        // posted; it is 1 right after update().
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * 图片当前显示在控件里的区域，没有图片时为null
     */
    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        // A drawable with no intrinsic size, such as a plain ColorDrawable reporting -1, gives
        // null.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * 换图或尺寸变化后：图片居中完整显示，缩放还原
     */
    public void update() {
        Drawable d = imageView.getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        // The fit area is the view size less its padding; before the first layout it is zero,
        // leaving baseMatrix as identity until onLayoutChange calls update again.
        int viewW = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewH = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (d != null && viewW > 0 && viewH > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // CENTER keeps the aspect ratio and centres the image, e.g. a 400x200 image in a
            // 200x200 area is scaled by 0.5 to 200x100 and placed 50 px down.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewW, viewH), Matrix.ScaleToFit.CENTER);
        }
        imageView.setImageMatrix(getDrawMatrix());
    }

    /**
     * 放大后不让图片边缘离开控件边缘，图片比控件小的方向居中
     */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0, dy = 0;
            int viewW = imageView.getWidth();
            int viewH = imageView.getHeight();
            // On each axis, a size no larger than the view is centred. A larger size is shifted so
            // no gap opens between its edge and the view's edge, e.g. width 600 in a 400 px view
            // with left at 20 moves by -20.
            if (rect.width() <= viewW) {
                dx = (viewW - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewW) {
                dx = viewW - rect.right;
            }
            if (rect.height() <= viewH) {
                dy = (viewH - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewH) {
                dy = viewH - rect.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(getDrawMatrix());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getScale() > 1f && v.getParent() != null) {
            // 放大时不让外层ViewPager抢走拖动
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Both detectors see every event. The scale detector runs first so onScroll can check
        // whether a pinch is in progress.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        // Consuming the event whenever an image is present keeps the rest of the gesture coming
        // here, which double taps and pinches need.
        return handled || imageView.getDrawable() != null;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a real change of bounds resets the zoom; a layout pass with unchanged bounds keeps
        // it.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }
}
