/*
 * Coordinates an emoji panel with the soft keyboard so that switching between them does not resize
 * the content above. Callers create it with with(), then wire up the EditText, the content view,
 * the panel and the toggle buttons. Before a switch, the content view's LinearLayout height is
 * frozen at its current pixels, and its weight is restored 200 ms later. Keyboard height is
 * measured from the window's visible frame and remembered, so the panel can open at the height of
 * the keyboard it replaces.
 */
package com.dramemex.chunfeng.commmon.emoji;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 表情面板与软键盘的切换：切换时锁定内容区高度，避免界面跳动
 */
public class EmotionKeyboard {

    //软键盘高度未知时表情面板的默认高度（dp）
    private static final int DEFAULT_HEIGHT_DP = 260;

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private EditText mEditText;
    private View mContentView;
    private OnEmotionButtonOnClickListener mOnEmotionButtonOnClickListener;
    /**
     * Last keyboard height measured at 200 px or more; it stays 0 until a keyboard has been seen,
     * and then the panel uses the default height.
     */
    private int mSoftInputHeight = 0;

    public interface OnEmotionButtonOnClickListener {
        /**
         * @return true 表示已自行处理，不再做默认切换
         */
        boolean onEmotionButtonOnClickListener(View view);
    }

    /**
     * Private, so instances come only from with(), which sets the activity and input manager that
     * the other methods rely on.
     */
    private EmotionKeyboard() {
    }

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.mActivity = activity;
        keyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return keyboard;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        // Focus is requested at bind time so that showSoftInput has a focused target.
        mEditText.requestFocus();
        mEditText.setOnTouchListener((v, event) -> {
            // Tapping the text field while the panel is open swaps the panel for the keyboard,
            // with the height lock around the swap. Returning false keeps the field's own touch
            // handling, such as moving the cursor.
            if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout != null && mEmotionLayout.isShown()) {
                lockContentHeight();
                hideEmotionLayout(true);
                unlockContentHeightDelayed();
            }
            return false;
        });
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionKeyboard setEmotionLayout(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View... emotionButtons) {
        for (View button : emotionButtons) {
            // All the buttons share one handler. setEmotionLayout must be called before any click,
            // because the handler reads mEmotionLayout without a null check.
            button.setOnClickListener(this::onEmotionButtonClick);
        }
        return this;
    }

    public void setOnEmotionButtonOnClickListener(OnEmotionButtonOnClickListener listener) {
        mOnEmotionButtonOnClickListener = listener;
    }

    private void onEmotionButtonClick(View v) {
        // A listener that returns true takes over the click entirely and skips all three cases
        // below.
        if (mOnEmotionButtonOnClickListener != null && mOnEmotionButtonOnClickListener.onEmotionButtonOnClickListener(v)) {
            return;
        }
        // There are three cases. If the panel is open, it goes back to the keyboard. If the
        // keyboard is open, it switches to the panel under a height lock. If neither is open, the
        // panel simply opens, with no lock because nothing is being swapped.
        if (mEmotionLayout.isShown()) {
            lockContentHeight();
            hideEmotionLayout(true);
            unlockContentHeightDelayed();
        } else if (isSoftInputShown()) {
            lockContentHeight();
            showEmotionLayout();
            unlockContentHeightDelayed();
        } else {
            showEmotionLayout();
        }
    }

    /**
     * 表情面板显示时收起它并返回 true（拦截返回键）
     */
    public boolean interceptBackPress() {
        if (mEmotionLayout != null && mEmotionLayout.isShown()) {
            // Passing false keeps the keyboard closed, so the back key only dismisses the panel.
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    private void showEmotionLayout() {
        // The height comes from the current keyboard height, else the last one measured, else 260
        // dp. Example: on a density 3.0 screen with no keyboard seen yet, the height is 260 * 3.0
        // = 780 px.
        int height = getSupportSoftInputHeight();
        if (height <= 0) {
            height = mSoftInputHeight > 0 ? mSoftInputHeight
                    : (int) (DEFAULT_HEIGHT_DP * mActivity.getResources().getDisplayMetrics().density);
        }
        // The keyboard is hidden before the panel is sized and shown, so the panel takes the space
        // the keyboard is giving up.
        hideSoftInput();
        mEmotionLayout.getLayoutParams().height = height;
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        // The isShown check makes a second call do nothing, so the keyboard is not reopened when
        // the panel was already hidden.
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    private void lockContentHeight() {
        // This only acts when the content view's parent is a LinearLayout; with any other parent,
        // the lock and unlock do nothing.
        if (mContentView != null && mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
            // Fixing the height to the current pixels and dropping the weight stops the content
            // from growing or shrinking while the keyboard and panel trade places.
            params.height = mContentView.getHeight();
            params.weight = 0.0F;
        }
    }

    private void unlockContentHeightDelayed() {
        // The 200 ms delay gives the window time to finish resizing before weight 1 lets the
        // content fill the remaining space again.
        mEditText.postDelayed(() -> {
            if (mContentView != null && mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
                mContentView.requestLayout();
            }
        }, 200L);
    }

    public void showSoftInput() {
        mEditText.requestFocus();
        // Posted so that the call runs after focus has been applied.
        mEditText.post(() -> mInputManager.showSoftInput(mEditText, 0));
    }

    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() > 0;
    }

    /**
     * 软键盘高度：屏幕高度减去可见区域底部
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
        // Example: a 2340 px root view with the visible frame ending at 1500 gives 840 px, which
        // is taken as the keyboard height. A frame ending at 2214 gives 126, which is under 200,
        // so the method returns 0.
        int softInputHeight = screenHeight - r.bottom;
        //底部虚拟按键栏也计算在内，小于 200px 视为没有软键盘
        if (softInputHeight < 200) {
            return 0;
        }
        // Every measurement of 200 px or more also updates the remembered height that
        // showEmotionLayout falls back on.
        mSoftInputHeight = softInputHeight;
        return softInputHeight;
    }
}
