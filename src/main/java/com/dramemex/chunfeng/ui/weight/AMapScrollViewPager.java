/*
 * A ViewPager that lets a child keep any horizontal drag of 50 pixels or less, and only considers
 * paging for larger drags.
 */
package com.dramemex.chunfeng.ui.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class AMapScrollViewPager extends ViewPager {


  public AMapScrollViewPager(Context context) {
    super(context);
  }

  public AMapScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // 小幅横向拖动视为子View可滚动，交给子View（如地图）处理
  @Override public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
    // dx is in pixels, so on a dense screen 50 is only a short finger movement.
    if (Math.abs(dx) > 50) {
      return super.canScroll(v, checkV, dx, x, y);
    } else {
      return true;
    }
  }
}
