/*
 * Base for screens. onCreate inflates the subclass layout, binds views with ButterKnife, creates
 * the progress dialog and status bar style, then calls initData and then initListener. The loading
 * dialog is shown and hidden only through messages to a Handler built on the main thread, so
 * callers on any thread can request it; onDestroy dismisses the dialog and drops pending messages.
 * It also offers one reusable toast, keyboard hiding, a back handler, and an optional load-failure
 * overlay with a reload callback.
 */
package com.dramemex.chunfeng.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.threadManager.DefaultExecutorSupplier;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.weight.CustomProgressDialog;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 描述：Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements Contract.ViewInf<Contract.PresenterInf> {
    /**
     * Simple name of the runtime subclass, so each screen logs under its own name.
     */
    public String TAG = getClass().getSimpleName();
    public Context context;
    private Toast mToast = null;
    private CustomProgressDialog progressDialog = null;
    private static final int DISMISS = 0x03E9;
    private static final int SHOW = 0x03EA;
    private View failedView = null;//加载失败页面
    private OnFailReloadLinstener linstener = null;
    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there. The
     * anonymous class keeps a reference to the activity, which is what the lint suppression
     * covers; onDestroy clears its queue.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW:// 显示等待框
                    // Skips showing while the activity is finishing. msg.obj is the boolean passed
                    // to showLoadingView and is unboxed, so it must not be null.
                    if (progressDialog != null && !isFinishing()) {
                        progressDialog.setTouchAble((boolean) msg.obj);
                        progressDialog.show();
                    }
                    break;
                case DISMISS:// 隐藏等待框
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * 获取布局文件
     */
    public abstract int getLayoutId();

    /**
     * 数据初始化、类型转换等操作
     */
    public abstract void initData();

    /**
     * View事件监听
     */
    public abstract void initListener();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // setContentView must come before ButterKnife.bind, or the bound views are not found.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        progressDialog = new CustomProgressDialog(this);
        initImmersionBar();
        // Subclasses rely on this order: the views and dialog exist before initData, and initData
        // finishes before initListener.
        initData();
        initListener();
    }

    /**
     * 沉浸式状态栏，子类可重写
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
        }
    }

    @Override
    protected void onPause() {
        // Cancels a toast that is still on screen, so it does not linger over the next screen.
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before dropping the reference, because a dialog left showing when
        // its activity is destroyed leaks its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        if (mHandler != null) {
            // Dropping every queued message stops a pending SHOW from reaching a destroyed
            // activity; once mHandler is null, the show and dismiss helpers do nothing.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * 显示等待框
     */
    protected void showLoadingView(boolean canBackAble) {
        // Nothing is queued when the handler is gone or the dialog is already visible; canBackAble
        // reaches the dialog's setTouchAble.
        if (mHandler != null && !isShowingLoadingView()) {
            mHandler.sendMessage(mHandler.obtainMessage(SHOW, canBackAble));
        }
    }

    /**
     * 显示等待框
     */
    public void showLoadingView() {
        showLoadingView(true);
    }

    /**
     * 关闭等待框
     */
    public void dismissLoadingView() {
        if (mHandler != null) {
            // Removing a queued SHOW first means a show requested just before this dismiss never
            // appears, so a request that completes at once leaves no dialog behind.
            mHandler.removeMessages(SHOW);
            mHandler.sendEmptyMessage(DISMISS);
        }
    }

    /**
     * 等待框是否显示
     */
    public boolean isShowingLoadingView() {
        // Reflects the dialog itself, not queued messages, so it stays false between posting SHOW
        // and the handler running it.
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * 显示短吐司
     */
    public void showToast(final String text) {
        if (!Utils.isString(text)) {
            return;
        }
        // Runs on the main thread through the shared executor, so callers may be on any thread;
        // cancelling the previous toast replaces it instead of stacking a second one.
        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(() -> {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            mToast.show();
        });
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        // Falls back to the decor view when nothing has focus, because hideSoftInputFromWindow
        // needs a window token from this window.
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 标题栏返回（布局里 android:onClick="back"），子类可重写
     */
    public void back(View v) {
        finish();
    }

    /**
     * 显示加载失败页面（加在 R.id.content 中 R.id.header 之下），点击时回调 OnFailReload
     */
    @SuppressLint("InflateParams")
    protected void addFailedView() {
        if (failedView == null) {
            ViewGroup content = failedParent();
            // Inflated without a parent, so the layout's own root parameters are dropped and the
            // params below apply; the BELOW rule only takes effect when the parent is a
            // RelativeLayout that contains R.id.header.
            failedView = getLayoutInflater().inflate(R.layout.network_failed_view, null);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rl.addRule(RelativeLayout.BELOW, R.id.header);
            content.addView(failedView, rl);
            // The listener is read at click time, so setFailReloadListener may be called before or
            // after the overlay is added.
            failedView.setOnClickListener(view -> {
                if (linstener != null) {
                    linstener.OnFailReload();
                }
            });
        }
    }

    /**
     * 隐藏加载失败页面
     */
    protected void removeFailedView() {
        if (failedView != null) {
            failedParent().removeView(failedView);
            failedView = null;
        }
    }

    /**
     * 布局中的 R.id.content，没有时用整个内容区
     */
    private ViewGroup failedParent() {
        View content = findViewById(R.id.content);
        // Falls back to the window's content frame when the layout has no R.id.content, or when
        // that view is not a ViewGroup; removeFailedView depends on this resolving to the same
        // parent again.
        return content instanceof ViewGroup ? (ViewGroup) content : (ViewGroup) findViewById(android.R.id.content);
    }

    /**
     * 设置重新加载监听事件
     */
    protected void setFailReloadListener(OnFailReloadLinstener l) {
        linstener = l;
    }

    public interface OnFailReloadLinstener {
        void OnFailReload();
    }

    /**
     * Inner, non-static class, so it needs an activity instance to create. It spaces every item by
     * mSpace on the left, right and bottom, and gives top space only to the first item, so
     * neighbours sit mSpace apart, not twice that.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;

        public SpaceItemDecoration(int spaces) {
            this.mSpace = spaces;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = mSpace;
            outRect.left = mSpace;
            outRect.bottom = mSpace;
            // getChildAdapterPosition returns -1 for a view being removed, and such a view gets no
            // top space.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            } else {
                outRect.top = 0;
            }
        }
    }
}
