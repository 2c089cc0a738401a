/*
 * Butterknife binder for BPMonthFragment: the constructor finds each bound view in the inflated
 * layout by id and assigns it to the fragment's matching field, and unbind clears those fields so
 * the fragment no longer holds the views.
 */
package com.syrenor.mactivepro.ui.fragment.BloodPressure;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.chart.ui.CustomScatterChat;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

public class BPMonthFragment_ViewBinding implements Unbinder {
    private BPMonthFragment target;

    public BPMonthFragment_ViewBinding(BPMonthFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of another type, naming the
        // field in the message.
        target.scatterChartBp = Utils.findRequiredViewAsType(source, R.id.scatter_chart_bp, "field 'scatterChartBp'", CustomScatterChat.class);
        target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cd_date, "field 'commonDateView'", CommonDateView.class);
        target.tvBpTime = Utils.findRequiredViewAsType(source, R.id.tv_bp_time, "field 'tvBpTime'", TextView.class);
        target.tvBpRate = Utils.findRequiredViewAsType(source, R.id.tv_bp_rate, "field 'tvBpRate'", TextView.class);
        target.rvBP = Utils.findRequiredViewAsType(source, R.id.rv_bp, "field 'rvBP'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BPMonthFragment target = this.target;
        // A second unbind fails here; target is set to null first, so the binding counts as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scatterChartBp = null;
        target.commonDateView = null;
        target.tvBpTime = null;
        target.tvBpRate = null;
        target.rvBP = null;
    }
}
