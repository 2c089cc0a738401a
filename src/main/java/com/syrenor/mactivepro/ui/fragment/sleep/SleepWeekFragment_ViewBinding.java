/*
 * Binds each view field of SleepWeekFragment by id from the given root view at construction, and
 * unbind sets them all back to null. Every lookup is required, so a missing view or wrong type
 * fails at binding time rather than later in the fragment.
 */
package com.syrenor.mactivepro.ui.fragment.sleep;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.chart.ui.CustomBarChat;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

public class SleepWeekFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private SleepWeekFragment target;

    public SleepWeekFragment_ViewBinding(SleepWeekFragment target, View source) {
        this.target = target;

        // Each id matches a @BindView field in the fragment; for example tvStepTime is bound to
        // the tv_heart_time view.
        target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart_sleep, "field 'mBarChart'", CustomBarChat.class);
        target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cd_date, "field 'commonDateView'", CommonDateView.class);
        target.tvStepTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_time, "field 'tvStepTime'", TextView.class);
        target.tvStepNum = Utils.findRequiredViewAsType(source, R.id.tv_step_num, "field 'tvStepNum'", TextView.class);
        target.tvSleepScore = Utils.findRequiredViewAsType(source, R.id.tv_sleep_score, "field 'tvSleepScore'", TextView.class);
        target.rbSleepScore = Utils.findRequiredViewAsType(source, R.id.rb_sleep_score, "field 'rbSleepScore'", RatingBar.class);
        target.tvSleepExplain = Utils.findRequiredViewAsType(source, R.id.tv_sleep_explain, "field 'tvSleepExplain'", TextView.class);
        target.tvDeepTime = Utils.findRequiredViewAsType(source, R.id.tv_deep_time, "field 'tvDeepTime'", TextView.class);
        target.tvShallowTime = Utils.findRequiredViewAsType(source, R.id.tv_shallow_time, "field 'tvShallowTime'", TextView.class);
        target.tvAwakeTime = Utils.findRequiredViewAsType(source, R.id.tv_awake_time, "field 'tvAwakeTime'", TextView.class);
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
        target.rvSleepExplain = Utils.findRequiredViewAsType(source, R.id.rv_sleep_explain, "field 'rvSleepExplain'", RecyclerView.class);
        target.llDownSleep = Utils.findRequiredViewAsType(source, R.id.ll_down_sleep, "field 'llDownSleep'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SleepWeekFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so a second call sees null and
        // throws.
        this.target = null;

        // After this, every view field of the fragment is null, so fragment code that uses them
        // must not run after unbind.
        target.mBarChart = null;
        target.commonDateView = null;
        target.tvStepTime = null;
        target.tvStepNum = null;
        target.tvSleepScore = null;
        target.rbSleepScore = null;
        target.tvSleepExplain = null;
        target.tvDeepTime = null;
        target.tvShallowTime = null;
        target.tvAwakeTime = null;
        target.mPieChart = null;
        target.rvSleepExplain = null;
        target.llDownSleep = null;
    }
}
