// Stand-in for the SmartRefreshLayout 1.0.x fork (not published): holds one content child; a pull down past
// the top refreshes, a pull up past the bottom loads more (until finishLoadmoreWithNoMoreData).
package com.anhx.smartrefreshlibrary.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.anhx.smartrefreshlibrary.refreshlayout.api.RefreshLayout;
import com.anhx.smartrefreshlibrary.refreshlayout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadmoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    /** the layout itself, as a View (callers post delayed work on it) */
    public SmartRefreshLayout getLayout() {
        return this;
    }

    /** starts a refresh as a pull down would */
    public boolean autoRefresh() {
        // Calls onRefresh synchronously and shows no header; SmartRefreshLayout animates its
        // header open before calling it.
        if (refreshing || loading) return false;
        refreshing = true;
        if (listener != null) listener.onRefresh(this);
        return true;
    }

    /** starts a load as a pull up would */
    public boolean autoLoadmore() {
        if (refreshing || loading || noMoreData) return false;
        loading = true;
        if (listener != null) listener.onLoadmore(this);
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        // Takes effect at once with nothing to close; the library animates its header shut.
        refreshing = false;
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    public SmartRefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) return true;
                if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) return true;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Only the distance between down and up counts, with no drag animation; the
                // library's trigger is a drag past the header or footer height.
                float dy = ev.getY() - downY;
                if (dy > touchSlop) autoRefresh();
                else if (dy < -touchSlop) autoLoadmore();
                return true;
        }
        return true;
    }
}
