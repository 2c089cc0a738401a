/*
 * Looks up each view the fragment needs from the inflated layout and assigns it to the fragment's
 * fields; ButterKnife's required lookups throw if a view is missing or of the wrong type. It also
 * routes clicks on the input frame, through a listener that filters rapid repeats, to the
 * fragment's onClick. unbind clears those fields and the click listener, and may run only once per
 * binding.
 */
package com.syrenor.mactivepro.ui.fragment.BloodPressure;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.chart.ui.CustomScatterChat;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

public class BPDayFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as already cleared.
     */
    private BPDayFragment target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View flBpInputView;

    public BPDayFragment_ViewBinding(BPDayFragment target, View source) {
        this.target = target;

        target.scatterChartBp = Utils.findRequiredViewAsType(source, R.id.scatter_chart_bp, "field 'scatterChartBp'", CustomScatterChat.class);
        target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cd_date, "field 'commonDateView'", CommonDateView.class);
        target.tvBpTime = Utils.findRequiredViewAsType(source, R.id.tv_bp_time, "field 'tvBpTime'", TextView.class);
        target.tvBpRate = Utils.findRequiredViewAsType(source, R.id.tv_bp_rate, "field 'tvBpRate'", TextView.class);
        target.rvBP = Utils.findRequiredViewAsType(source, R.id.rv_bp, "field 'rvBP'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.fl_bp_input, "method 'onClick'");
        flBpInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BPDayFragment target = this.target;
        // A second unbind call fails here instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scatterChartBp = null;
        target.commonDateView = null;
        target.tvBpTime = null;
        target.tvBpRate = null;
        target.rvBP = null;

        flBpInputView.setOnClickListener(null);
        flBpInputView = null;
    }
}
