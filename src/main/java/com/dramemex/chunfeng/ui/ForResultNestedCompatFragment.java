/*
 * Forwards every onActivityResult to onActivityResultNestedCompat after the superclass handling,
 * so subclasses override that hook; by default it does nothing.
 */
package com.dramemex.chunfeng.ui;

import android.content.Intent;

/**
 * 可在嵌套 Fragment 中接收 startActivityForResult 结果的 Fragment 基类
 */
public abstract class ForResultNestedCompatFragment extends BaseFragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super, so the base-class handling sees the result first.
        onActivityResultNestedCompat(requestCode, resultCode, data);
    }

    /**
     * 返回结果回调（嵌套在其他 Fragment 中时同样会收到）
     */
    public void onActivityResultNestedCompat(int requestCode, int resultCode, Intent data) {
    }
}
