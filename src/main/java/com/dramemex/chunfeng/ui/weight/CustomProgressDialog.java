/*
 * A modal loading dialog built from a fixed layout and style. Touches outside never close it, and
 * setTouchAble decides whether the back key can.
 */
package com.dramemex.chunfeng.ui.weight;

import android.app.Dialog;
import android.content.Context;

import com.dramemex.chunfeng.R;

/**
 * 加载中等待框
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context, R.style.matchDialog);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
    }

    /**
     * @param touchAble 能否用返回键关闭
     */
    public void setTouchAble(boolean touchAble) {
        setCancelable(touchAble);
    }
}
