/*
 * A base fragment that inflates the layout a subclass names, binds its views with ButterKnife, and
 * then calls initData and initListener in that order. It keeps one reusable toast and one progress
 * dialog. Requests to show or dismiss the dialog go through a Handler as SHOW and DISMISS
 * messages, so they run in the order they were posted. onPause drops the toast and dialog and
 * onResume rebuilds them, while onDestroy unbinds the views and clears the Handler. Page analytics
 * open in onStart and close in onPause. Helper methods lay an empty-state or load-failed view over
 * a content container, below its header.
 */
package com.dramemex.chunfeng.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.threadManager.DefaultExecutorSupplier;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.weight.CustomProgressDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述：Fragment基类
 */
public abstract class BaseFragment extends Fragment implements Contract.ViewInf<Contract.PresenterInf>{
    /**
     * Used as the analytics page name in onStart and onPause. It holds "BaseFragment" unless a
     * subclass assigns it.
     */
    public String TAG = BaseFragment.class.getSimpleName();
    /**
     * Set from getActivity() in onCreateView, so it is null before the view exists. The overlay
     * helpers cast it to Activity.
     */
    public Context context;
    private Unbinder bind;
    private Toast mToast = null;
    private CustomProgressDialog progressDialog = null;
    private static final int DISMISS = 0x03E9;
    private static final int SHOW = 0x03EA;
    private View emptyView = null;//空缺页面
    private View failedView = null;//加载失败页面/
    private OnFailReloadLinstener linstener = null;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW:// 显示等待框
                    if (progressDialog != null) {
                        // msg.obj must be a Boolean, and showLoadingView(boolean) supplies it
                        // boxed.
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
     * 数据初始化、类型转换等操作
     */
    public abstract void initData(Bundle savedInstanceState);
    /**
     * View事件监听
     */
    public abstract void initListener();
    /**
     * 获取布局文件
     */
    public abstract int getLayoutId();


    @SuppressLint("ShowToast")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The parent is passed only for layout params and not attached (false), because the
        // fragment framework attaches the returned view itself.
        View view=inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initData so subclasses can use bound views there; the Unbinder is
        // released in onDestroy.
        bind = ButterKnife.bind(this, view);
        // Assigned before initData and initListener so subclass setup code sees a non-null
        // context.
        context = getActivity();
        initData(savedInstanceState);
        initListener();
        mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        // An existing dialog is kept, so a second view creation for the same fragment object
        // reuses it.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(context);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onPageEnd in onPause, so each visible period is reported once.
        MobclickAgent.onPageStart(TAG);
    }

    @SuppressLint("ShowToast")
    @Override
    public void onResume() {
        super.onResume();
        // onPause sets both of these to null; without rebuilding them here, loading-view calls
        // after returning to the fragment would silently do nothing.
        if (mToast == null) {
            mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(context);
        }
    }
    /**
     * 显示等待框
     */
    protected void showLoadingView(boolean canBackAble) {
        // This is skipped once onDestroy has cleared the handler or while the dialog is showing.
        // The check reads isShowing when called, so two calls made before the first SHOW runs both
        // post SHOW.
        if (mHandler != null && !isShowingLoadingView()) {
            Message msg = mHandler
                    .obtainMessage(SHOW, canBackAble);
            mHandler.sendMessage(msg);
        }
    }
    /**
     * 显示等待框
     */
    protected void showLoadingView() {
        if (!isShowingLoadingView()) {
            // The no-argument form passes true as the touchable flag.
            showLoadingView(true);
        }
    }

    /**
     * 关闭等待框
     */
    protected void dismissLoadingView() {
        if (mHandler != null) {
            // Posted rather than run directly so it is handled after any SHOW already queued.
            mHandler.sendEmptyMessage(DISMISS);
        }
    }

    /**
     * 等待框是否显示
     */
    protected boolean isShowingLoadingView() {
        // Returns false while no dialog exists, for example between onPause and onResume.
        if (progressDialog != null) {
            return progressDialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 显示短吐司
     */
    public void showToast(final String text) {
        // Text that Utils.isString rejects is ignored, and no toast appears.
        if (!Utils.isString(text)) {
            return;
        }
        // Runs on the executor's main-thread queue, so it can be called from any thread. The
        // previous toast is cancelled first, so a new message replaces the old one instead of
        // waiting behind it.
        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(() -> {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
            // Before onCreateView the context is null, and no toast is shown then.
            if(context != null) {
                mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }

    /**
     * Cancel the toast;
     * Dismiss LoadingDialog if it's showing;
     */
    @Override
    public void onPause() {
        // The toast and dialog are released here and rebuilt in onResume.
        if(mToast != null) {
            mToast.cancel();
            mToast=null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroy() {
        if (bind != null) {
            bind.unbind();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        // After this the handler is null, so later calls to showLoadingView or dismissLoadingView
        // post nothing.
        if (mHandler != null) {
            mHandler.removeMessages(DISMISS);
            mHandler.removeMessages(SHOW);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * 显示加载失败页面
     */
    @SuppressLint("InflateParams")
    protected void addFailedView(View v) {
        // Only one failed view exists at a time; repeated calls do nothing until removeFailedView
        // clears it. v must contain a ViewGroup with id content. The BELOW header rule only takes
        // effect when that group is a RelativeLayout holding the header.
        if (failedView == null) {
            ViewGroup content = (ViewGroup) v.findViewById(R.id.content);
            // The click handler reads fragment.linstener at click time, so a listener set after
            // this call still receives reloads.
            BaseFragment fragment=this;
            // Inflated without a parent; the layout params are supplied when it is added below.
            failedView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.network_failed_view, null);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rl.addRule(RelativeLayout.BELOW, R.id.header);
            content.addView(failedView, rl);
            failedView.setOnClickListener(view -> {
                if(fragment.linstener!=null){
                    fragment.linstener.OnFailReload();
                }
            });
        }
    }
    /**
     *设置重新加载监听事件
     */
    protected void setFailReloadListener(OnFailReloadLinstener l){
        linstener=l;
    }
    public  interface  OnFailReloadLinstener{
        void OnFailReload();
    }

    /**
     * 隐藏加载失败页面
     */
    protected void removeFailedView(View v) {
        // Pass the same root given to addFailedView, because the view is removed from that root's
        // content group.
        if (failedView != null) {
            ViewGroup content = (ViewGroup) v.findViewById(R.id.content);
            content.removeView(failedView);
            failedView = null;
        }
    }

    /**
     * 显示空缺页面
     *
     */
    @SuppressLint("InflateParams")
    protected void addEmptyView(View v) {
        // Same overlay pattern as addFailedView, but with no click handling. A second call is
        // ignored while an empty view is present.
        if (emptyView == null) {
            ViewGroup content = (ViewGroup) v.findViewById(R.id.content);
            emptyView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.empty_view, null);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rl.addRule(RelativeLayout.BELOW, R.id.header);
            content.addView(emptyView, rl);
        }
    }


    /**
     * 隐藏空缺页面
     */
    protected void removeEmptyView(View v) {
        // Clearing the field allows addEmptyView to inflate a fresh view next time.
        if (emptyView != null) {
            ViewGroup content = (ViewGroup) v.findViewById(R.id.content);
            content.removeView(emptyView);
            emptyView = null;
        }
    }

    /**
     * An inner class, so it needs an enclosing fragment instance.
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
            // Only the first adapter position gets top space, so each gap between items is a
            // single mSpace. For example, with mSpace 8, item 0 has top 8 and bottom 8, while item
            // 1 has top 0, leaving an 8 gap. A view with no adapter position gets top 0.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            } else {
                outRect.top = 0;
            }
        }
    }
}
