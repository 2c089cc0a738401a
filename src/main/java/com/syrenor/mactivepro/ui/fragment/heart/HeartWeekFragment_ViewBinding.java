/*
 * Connects the heart-week fragment's view fields to the views in a layout and later releases them.
 * The constructor looks up each view by resource id under the given root view and casts it to the
 * field's type. unbind nulls every field and can run only once.
 */
package com.syrenor.mactivepro.ui.fragment.heart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

public class HeartWeekFragment_ViewBinding implements Unbinder {
  private HeartWeekFragment target;

  public HeartWeekFragment_ViewBinding(HeartWeekFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent under source or the
    // view is of another type, so a layout missing one of these five ids fails at bind time.
    target.mCandleStickChart = Utils.findRequiredViewAsType(source, R.id.candleStick_chart_heart, "field 'mCandleStickChart'", CandleStickChart.class);
    target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cd_date, "field 'commonDateView'", CommonDateView.class);
    target.tvHeartTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_time, "field 'tvHeartTime'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvHeartRange = Utils.findRequiredViewAsType(source, R.id.tv_heart_range, "field 'tvHeartRange'", TextView.class);
  }

  @Override
  public void unbind() {
    HeartWeekFragment target = this.target;
    // Clearing this.target before the fields means a second unbind hits the null check and throws
    // instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCandleStickChart = null;
    target.commonDateView = null;
    target.tvHeartTime = null;
    target.tvHeartRate = null;
    target.tvHeartRange = null;
  }
}
