/*
 * Callbacks for the emotion bar's add and settings buttons, each receiving the clicked view.
 */
package com.dramemex.chunfeng.commmon.emoji;

import android.view.View;

/**
 * 表情栏"添加""设置"按钮点击
 */
public interface IEmotionExtClickListener {
    void onEmotionAddClick(View view);

    void onEmotionSettingClick(View view);
}
