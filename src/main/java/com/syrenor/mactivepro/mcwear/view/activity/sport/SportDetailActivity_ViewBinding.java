/*
 * Wires each view field of SportDetailActivity to the layout view with the matching id, and clears
 * those fields again on unbind. The one-argument constructor searches under the window's decor
 * view, and the other searches under any given root. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which fails when the view is missing or has a different type. Bindings
 * are set directly, so the activity's bound fields must stay non-private and in this package.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.basic.widget.CommonTopView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.syrenor.mactivepro.R;

public class SportDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields were bound; null after unbind, which marks the bindings as cleared.
     */
    private SportDetailActivity target;

    public SportDetailActivity_ViewBinding(SportDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SportDetailActivity_ViewBinding(SportDetailActivity target, View source) {
        this.target = target;

        target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.mLineChart=Utils.findRequiredViewAsType(source, R.id.line_chart_heart, "field 'mLineChart'", LineChart.class);
        target.mPieChart=Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
        target.mRunDistance=Utils.findRequiredViewAsType(source, R.id.tv_runDistance, "field 'mRunDistance'", TextView.class);
        target.mRunTime=Utils.findRequiredViewAsType(source, R.id.tv_runTime, "field 'mRunTime'", TextView.class);
        target.mTvLowpace=Utils.findRequiredViewAsType(source, R.id.tv_lowpace, "field 'mTvLowpace'", TextView.class);
        target.mTvHighpace=Utils.findRequiredViewAsType(source, R.id.tv_highpace, "field 'mTvHighpace'", TextView.class);
        target.tv_avgheart=Utils.findRequiredViewAsType(source, R.id.tv_avgheart, "field 'tv_avgheart'", TextView.class);
        target.tv_hightheart=Utils.findRequiredViewAsType(source, R.id.tv_hightheart, "field 'tv_hightheart'", TextView.class);
        target.recycleView_pace=Utils.findRequiredViewAsType(source, R.id.recycleView_pace, "field 'recycleView_pace'", RecyclerView.class);
        target.mTv_avg_pace=Utils.findRequiredViewAsType(source, R.id.tv_avg_pace, "field 'mTv_avg_pace'", TextView.class);
        target.mTv_High_pace=Utils.findRequiredViewAsType(source, R.id.tv_high_pace, "field 'mTv_High_pace'", TextView.class);
    }

    @Override
    public void unbind() {
        SportDetailActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops each view reference so the activity no longer holds the views.
        target.tools_Bar = null;
        target.recyclerView = null;
        target.mLineChart=null;
        target.mPieChart=null;
        target.mRunDistance=null;
        target.mRunTime=null;
        target.mTvLowpace=null;
        target.mTvHighpace=null;
        target.tv_avgheart=null;
        target.tv_hightheart=null;
        target.recycleView_pace=null;
        target.mTv_avg_pace=null;
        target.mTv_High_pace=null;
    }
}
