/*
 * Runs a two-pass pattern setup. The first drawing of at least MIN_CELLS cells is kept in
 * mChosenPattern, and the second must match it when both are compared as strings of cell indices.
 * Every outcome goes through updateStatus, which sets the message and colour for that Status and
 * then shows an error, schedules a clear, or saves and finishes. A mismatched second drawing keeps
 * the first pattern, so only resetLockPattern starts over.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.weight.lockview.LockPatternIndicator;
import com.dramemex.chunfeng.ui.weight.lockview.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置手势密码：绘制两次一致后保存（"gesture" 为格子序号连成的字符串，"has_gesture" 为 true），返回 RESULT_OK
 */
public class CreateGestureActivity extends BaseActivity {
    /**
     * Delay passed to postClearPatternRunnable after a drawing has been judged.
     */
    private static final long DELAYTIME = 600L;
    /**
     * 至少连接的点数
     */
    private static final int MIN_CELLS = 4;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lockPatterIndicator)
    LockPatternIndicator lockPatternIndicator;
    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @BindView(R.id.messageTv)
    TextView messageTv;

    /**
     * null until a valid first drawing has been made; after that it is cleared only by
     * resetLockPattern.
     */
    private List<LockPatternView.Cell> mChosenPattern = null;

    public static void StartActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CreateGestureActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_gesture;
    }

    @Override
    public void initData() {
        tvTitle.setText("设置手势密码");
        updateStatus(Status.DEFAULT, null);
    }

    @Override
    public void initListener() {
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // Removes a pending delayed clear, so the clear does not act on the new drawing.
                lockPatternView.removePostClearPatternRunnable();
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> cells) {
                // Cases in order: no first pattern and enough cells; no first pattern and too few
                // cells; a second drawing that matches; a second drawing that differs. The second
                // pass does not recheck MIN_CELLS, because only an exact match succeeds. Example:
                // a first drawing of cells 0, 1, 2, 5 gives "0125"; drawing 0, 1, 2, 5 again
                // matches, while 0, 1, 2 does not.
                if (mChosenPattern == null && cells.size() >= MIN_CELLS) {
                    // Stores a copy, so later changes to the list passed in do not affect it.
                    mChosenPattern = new ArrayList<>(cells);
                    updateStatus(Status.CORRECT, cells);
                } else if (mChosenPattern == null) {
                    updateStatus(Status.LESSERROR, cells);
                } else if (patternToString(mChosenPattern).equals(patternToString(cells))) {
                    updateStatus(Status.CONFIRMCORRECT, cells);
                } else {
                    updateStatus(Status.CONFIRMERROR, cells);
                }
            }
        });
    }

    /**
     * The message text and colour resource shown at each stage.
     */
    private enum Status {
        //默认
        DEFAULT("请绘制手势密码", R.color.gray3),
        //第一次记录成功
        CORRECT("请再次绘制手势密码", R.color.gray3),
        //连接的点数小于4
        LESSERROR("至少连接4个点，请重新绘制", R.color.text_color_red),
        //二次确认错误
        CONFIRMERROR("与上次绘制不一致，请重新绘制", R.color.text_color_red),
        //二次确认正确
        CONFIRMCORRECT("手势密码设置成功", R.color.gray3);

        Status(String str, int colorId) {
            this.str = str;
            this.colorId = colorId;
        }

        private String str;
        private int colorId;
    }

    /**
     * DEFAULT only resets the display mode. CORRECT also copies the pattern to the indicator. Both
     * error stages switch to ERROR mode. CORRECT and the error stages then schedule a clear after
     * DELAYTIME, and CONFIRMCORRECT saves and closes.
     */
    private void updateStatus(Status status, List<LockPatternView.Cell> cells) {
        messageTv.setText(status.str);
        messageTv.setTextColor(getResources().getColor(status.colorId));
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CORRECT:
                lockPatternIndicator.setIndicator(cells);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case LESSERROR:
            case CONFIRMERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CONFIRMCORRECT:
                // Saves before setResult and finish, so the caller already finds the stored
                // gesture when RESULT_OK arrives.
                saveChosenPattern(cells);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                showToast(status.str);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * 重新设置
     */
    @OnClick(R.id.resetBtn)
    void resetLockPattern() {
        // Clears the first pattern and empties the indicator, so the next drawing starts the first
        // pass again.
        mChosenPattern = null;
        lockPatternIndicator.setIndicator(new ArrayList<>());
        updateStatus(Status.DEFAULT, null);
        lockPatternView.postClearPatternRunnable(0);
    }

    /**
     * 保存成 GestureLoginActivity 比对的格式
     */
    private void saveChosenPattern(List<LockPatternView.Cell> cells) {
        SPUtils.getInstance().put("gesture", patternToString(cells));
        SPUtils.getInstance().put("has_gesture", true);
    }

    /**
     * Joins cell indices with no separator; for example, cells with indices 3, 4, 5 and 8 give
     * "3458". The same string serves as both the comparison key and the stored value.
     */
    private String patternToString(List<LockPatternView.Cell> cells) {
        StringBuilder password = new StringBuilder();
        for (LockPatternView.Cell item : cells) {
            password.append(item.getIndex());
        }
        return password.toString();
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
    }

    @Override
    public void httpOnBefore(String url, String tag) {
    }

    @Override
    public void httpOnResponse(String url, String tag, Object response) {
    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {
    }
}
