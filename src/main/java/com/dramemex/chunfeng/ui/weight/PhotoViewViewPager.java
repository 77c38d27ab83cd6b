/*
 * A ViewPager that catches IllegalArgumentException thrown by the superclass, both when
 * intercepting touches and when handling them. Such an event is reported as not handled and the
 * exception goes no further.
 */
package com.dramemex.chunfeng.ui.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 装缩放图片的ViewPager：多指缩放时ViewPager会抛pointerIndex越界，这里吞掉
 */
public class PhotoViewViewPager extends ViewPager {

    public PhotoViewViewPager(Context context) {
        super(context);
    }

    public PhotoViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
