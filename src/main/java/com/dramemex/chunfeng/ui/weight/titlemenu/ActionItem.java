/*
 * Holds one menu entry's title and optional icon, which TitlePopup reads directly; the text-only
 * constructor leaves the icon null.
 */
package com.dramemex.chunfeng.ui.weight.titlemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 弹出菜单的一项：文字和图标
 */
public class ActionItem {

    public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(Context context, int titleId, int drawableId) {
        mTitle = context.getResources().getText(titleId);
        mDrawable = context.getResources().getDrawable(drawableId);
    }

    public ActionItem(Context context, CharSequence title) {
        mTitle = title;
    }
}
