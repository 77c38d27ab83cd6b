/*
 * Connects SportCalendarActivity's annotated fields to views found under a given root and sends
 * clicks on tv_month_day and fl_current to onViewClicked; unbind undoes both. The one-argument
 * constructor uses the activity window's decor view as that root. Every lookup is required, so a
 * missing id or a view of the wrong type fails during construction. The two clicked views are kept
 * in fields so that unbind can remove their listeners.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anhx.calendarview.CalendarLayout;
import com.anhx.calendarview.CalendarView;
import com.dramemex.chunfeng.R;

public class SportCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and a second unbind throws IllegalStateException.
   */
  private SportCalendarActivity target;

  /**
   * Both view fields exist only so unbind can drop the click listeners they hold.
   */
  private View view2131297301;

  private View view2131296544;

  @UiThread
  public SportCalendarActivity_ViewBinding(SportCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportCalendarActivity_ViewBinding(final SportCalendarActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mReTvRight = Utils.findRequiredViewAsType(source, R.id.re_tv_right, "field 'mReTvRight'", RelativeLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // tv_month_day is both a bound field and a click target, so it is found once, cast to TextView
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_month_day, "field 'mTextMonthDay' and method 'onViewClicked'");
    target.mTextMonthDay = Utils.castView(view, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    view2131297301 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
    target.mTextLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
    target.mTextCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'mTextCurrentDay'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.sport_achievement = Utils.findRequiredViewAsType(source, R.id.sport_achievement, "field 'sport_achievement'", LinearLayout.class);
    target.mFriendRecyclerView = Utils.findRequiredViewAsType(source, R.id.friend_recyclerView, "field 'mFriendRecyclerView'", RecyclerView.class);
    target.mFriendSportsTv = Utils.findRequiredViewAsType(source, R.id.friendSports_tv, "field 'mFriendSportsTv'", TextView.class);
    // fl_current has no field in the activity; it is only looked up to attach the click handler.
    view = Utils.findRequiredView(source, R.id.fl_current, "method 'onViewClicked'");
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportCalendarActivity target = this.target;
    // Stops a second unbind from running against fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mReTvRight = null;
    target.mTvRight = null;
    target.mTextMonthDay = null;
    target.mTextYear = null;
    target.mTextLunar = null;
    target.mTextCurrentDay = null;
    target.mCalendarView = null;
    target.mRecyclerView = null;
    target.mCalendarLayout = null;
    target.sport_achievement = null;
    target.mFriendRecyclerView = null;
    target.mFriendSportsTv = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // onViewClicked.
    view2131297301.setOnClickListener(null);
    view2131297301 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
  }
}
