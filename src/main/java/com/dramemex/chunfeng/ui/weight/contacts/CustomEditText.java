/*
 * Gives an EditText a drawn clear icon at its right edge, shown only while the field has focus and
 * holds text, and empties the field when that icon is tapped. The icon is built once in the
 * constructor. A text watcher and onFocusChanged both decide its visibility through
 * setClearIconVisible, which swaps only the right compound drawable. onTouchEvent treats an
 * ACTION_UP inside the icon's strip as a clear.
 */
package com.dramemex.chunfeng.ui.weight.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 搜索框：有文字且获得焦点时右边出现清除按钮，点一下清空
 */
public class CustomEditText extends AppCompatEditText {

    /**
     * setCompoundDrawables uses whatever bounds the drawable already has, so this shared instance
     * must keep the bounds set in the constructor or it would draw at zero size.
     */
    private final Drawable clearDrawable;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the normal EditText look when no style
        // is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 18dp converted to pixels, e.g. density 3 gives a 54px square.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        clearDrawable = new ClearDrawable();
        clearDrawable.setBounds(0, 0, size, size);
        // Starts hidden because a newly created field has neither focus nor text.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText("") from onTouchEvent, which hides the
                // icon again.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Index 2 is the right slot; the left, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the icon even when text remains.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon sits between width minus the total right padding (padding, drawable and
        // drawable padding) and width minus the plain right padding, e.g. width 500, total 80 and
        // padding 10 gives 420 < x < 490. Only the up event is consumed; the down still reaches
        // the superclass.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 灰色圆里一个叉
     */
    private static class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            float cx = getBounds().exactCenterX();
            float cy = getBounds().exactCenterY();
            // The circle fills the bounds' width; the X arms reach half a radius from the centre
            // with a stroke a quarter of the radius, e.g. 54px bounds give r 27, arms 13.5px,
            // stroke 6.75px.
            float r = getBounds().width() / 2f;
            paint.setColor(0xFFCCCCCC);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(r / 4);
            canvas.drawLine(cx - r / 2, cy - r / 2, cx + r / 2, cy + r / 2, paint);
            canvas.drawLine(cx + r / 2, cy - r / 2, cx - r / 2, cy + r / 2, paint);
        }

        /**
         * Alpha and colour filters are ignored because draw sets fixed paint colours.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Translucent because the area outside the circle stays transparent.
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
