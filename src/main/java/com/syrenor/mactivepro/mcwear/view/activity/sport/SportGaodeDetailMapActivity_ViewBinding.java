/*
 * Binds the view fields of SportGaodeDetailMapActivity to views found by id, and attaches
 * debounced click listeners to four of them. Each listener forwards to the activity's single
 * onViewClicked. Those four views are kept in fields so unbind can detach their listeners after
 * the activity's fields are nulled. unbind may run only once.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class SportGaodeDetailMapActivity_ViewBinding implements Unbinder {
  private SportGaodeDetailMapActivity target;

  /**
   * The four clickable views are held here because unbind nulls the activity's fields before it
   * removes their listeners.
   */
  private View trackView;

  private View niceView;

  private View goodView;

  private View badView;

  public SportGaodeDetailMapActivity_ViewBinding(SportGaodeDetailMapActivity target) {
    // The window decor view is the root, so every id in the activity's content can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public SportGaodeDetailMapActivity_ViewBinding(final SportGaodeDetailMapActivity target,
      View source) {
    this.target = target;

    // Temporary holder reused for each view that gets both a field and a click listener.
    View view;
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.recycleView_pace = Utils.findRequiredViewAsType(source, R.id.recycleView_pace, "field 'recycleView_pace'", RecyclerView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart_heart, "field 'mLineChart'", LineChart.class);
    target.lineChartHr = Utils.findRequiredViewAsType(source, R.id.line_chart_heart_rate, "field 'lineChartHr'", LineChart.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.cv_pace_data = Utils.findRequiredViewAsType(source, R.id.cv_pace_data, "field 'cv_pace_data'", CardView.class);
    target.mRunTime = Utils.findRequiredViewAsType(source, R.id.tv_runTime, "field 'mRunTime'", TextView.class);
    target.mRunDistance = Utils.findRequiredViewAsType(source, R.id.tv_runDistance, "field 'mRunDistance'", TextView.class);
    target.tv_ts_unit = Utils.findRequiredViewAsType(source, R.id.tv_ts_unit, "field 'tv_ts_unit'", TextView.class);
    target.tv_avgheart = Utils.findRequiredViewAsType(source, R.id.tv_avgheart, "field 'tv_avgheart'", TextView.class);
    target.tv_hightheart = Utils.findRequiredViewAsType(source, R.id.tv_hightheart, "field 'tv_hightheart'", TextView.class);
    target.cv_heart_rate = Utils.findRequiredViewAsType(source, R.id.cv_heart_rate, "field 'cv_heart_rate'", CardView.class);
    target.tv_unit_pace = Utils.findRequiredViewAsType(source, R.id.tv_unit_pace, "field 'tv_unit_pace'", TextView.class);
    // The field ll_bushu receives the CardView whose id is cv_bushu.
    target.ll_bushu = Utils.findRequiredViewAsType(source, R.id.cv_bushu, "field 'll_bushu'", CardView.class);
    target.tv_sport_step_max = Utils.findRequiredViewAsType(source, R.id.tv_sport_step_max, "field 'tv_sport_step_max'", TextView.class);
    target.tv_sport_step_avg = Utils.findRequiredViewAsType(source, R.id.tv_sport_step_avg, "field 'tv_sport_step_avg'", TextView.class);
    target.tv_sport_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_name, "field 'tv_sport_detail_name'", TextView.class);
    // The view is found once, then cast for the field, so the same object fills the field and gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_sport_detail_track, "field 'tv_sport_detail_track' and method 'onViewClicked'");
    target.tv_sport_detail_track = Utils.castView(view, R.id.tv_sport_detail_track, "field 'tv_sport_detail_track'", TextView.class);
    trackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // reset it. All four listeners call the same onViewClicked, which receives the clicked view to
    // tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sport_detail_avg = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_avg, "field 'tv_sport_detail_avg'", TextView.class);
    target.tv_sport_detail_step = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_step, "field 'tv_sport_detail_step'", TextView.class);
    target.tv_sport_detail_cal = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_cal, "field 'tv_sport_detail_cal'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    // llUnit and vDis6 are bound as plain View with no type cast.
    target.llUnit = Utils.findRequiredView(source, R.id.ll_unit, "field 'llUnit'");
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tvUnit1'", TextView.class);
    target.vDis6 = Utils.findRequiredView(source, R.id.v_dis_6, "field 'vDis6'");
    view = Utils.findRequiredView(source, R.id.iv_sport_nice, "field 'iv_sport_nice' and method 'onViewClicked'");
    target.iv_sport_nice = Utils.castView(view, R.id.iv_sport_nice, "field 'iv_sport_nice'", ImageView.class);
    niceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sport_good, "field 'iv_sport_good' and method 'onViewClicked'");
    target.iv_sport_good = Utils.castView(view, R.id.iv_sport_good, "field 'iv_sport_good'", ImageView.class);
    goodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sport_bad, "field 'iv_sport_bad' and method 'onViewClicked'");
    target.iv_sport_bad = Utils.castView(view, R.id.iv_sport_bad, "field 'iv_sport_bad'", ImageView.class);
    badView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sport_lable = Utils.findRequiredViewAsType(source, R.id.tv_sport_lable, "field 'tv_sport_lable'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.llStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'llStep'", LinearLayout.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvFreq = Utils.findRequiredViewAsType(source, R.id.tv_freq, "field 'tvFreq'", TextView.class);
    target.tvAverageStride = Utils.findRequiredViewAsType(source, R.id.tv_average_stride, "field 'tvAverageStride'", TextView.class);
    target.tvTitlePrg = Utils.findRequiredViewAsType(source, R.id.tv_title_prg, "field 'tvTitlePrg'", TextView.class);
    target.tvTitlePrg1 = Utils.findRequiredViewAsType(source, R.id.tv_title_prg1, "field 'tvTitlePrg1'", TextView.class);
  }

  @Override
  public void unbind() {
    SportGaodeDetailMapActivity target = this.target;
    // A repeat unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tools_Bar = null;
    target.recycleView_pace = null;
    target.mLineChart = null;
    target.lineChartHr = null;
    target.mPieChart = null;
    target.cv_pace_data = null;
    target.mRunTime = null;
    target.mRunDistance = null;
    target.tv_ts_unit = null;
    target.tv_avgheart = null;
    target.tv_hightheart = null;
    target.cv_heart_rate = null;
    target.tv_unit_pace = null;
    target.ll_bushu = null;
    target.tv_sport_step_max = null;
    target.tv_sport_step_avg = null;
    target.tv_sport_detail_name = null;
    target.tv_sport_detail_track = null;
    target.tv_sport_detail_avg = null;
    target.tv_sport_detail_step = null;
    target.tv_sport_detail_cal = null;
    target.tvTip1 = null;
    target.llUnit = null;
    target.tvUnit1 = null;
    target.vDis6 = null;
    target.iv_sport_nice = null;
    target.iv_sport_good = null;
    target.iv_sport_bad = null;
    target.tv_sport_lable = null;
    target.ll_bottom = null;
    target.llStep = null;
    target.tvStep = null;
    target.tvFreq = null;
    target.tvAverageStride = null;
    target.tvTitlePrg = null;
    target.tvTitlePrg1 = null;

    // The saved views are used here because the matching activity fields were already nulled
    // above.
    trackView.setOnClickListener(null);
    trackView = null;
    niceView.setOnClickListener(null);
    niceView = null;
    goodView.setOnClickListener(null);
    goodView = null;
    badView.setOnClickListener(null);
    badView = null;
  }
}
