/*
 * A RecyclerView subtype that only adds constructors. PoiLayout finds it by type among its
 * children and sets its height and visibility.
 */
package com.dramemex.chunfeng.ui.weight.poi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 地图下方的周边地点列表，高度由外层PoiLayout按状态分配
 */
public class PoiListView extends RecyclerView {

    public PoiListView(Context context) {
        super(context);
    }

    public PoiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PoiListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
