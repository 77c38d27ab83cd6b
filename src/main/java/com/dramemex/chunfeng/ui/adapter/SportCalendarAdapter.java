/*
 * Binds each PathRecord to a row of the given layout: distance divided by 1000 and shown with two
 * decimals, duration formatted by MotionUtils.formatseconds, and calories shown as a whole number.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.sport_motion.MotionUtils;
import com.dramemex.chunfeng.sport_motion.PathRecord;

import java.text.DecimalFormat;
import java.util.List;

public class SportCalendarAdapter extends BaseQuickAdapter<PathRecord, BaseViewHolder> {

  /**
   * Always prints two decimals and at least one integer digit, e.g. 0.5 prints as "0.50".
   */
  private DecimalFormat       decimalFormat = new DecimalFormat("0.00");
  /**
   * The "#" pattern drops the fraction with DecimalFormat's default half-even rounding, so 12.5
   * prints "12" and 13.5 prints "14".
   */
  private DecimalFormat       intFormat     = new DecimalFormat("#");

  public SportCalendarAdapter(int layoutResId, @Nullable List<PathRecord> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, PathRecord item) {
    helper.setText(R.id.distance, decimalFormat.format(item.getDistance() / 1000));
    helper.setText(R.id.duration, MotionUtils.formatseconds(item.getDuration()));
    helper.setText(R.id.calorie, intFormat.format(item.getCalorie()));
  }
}
