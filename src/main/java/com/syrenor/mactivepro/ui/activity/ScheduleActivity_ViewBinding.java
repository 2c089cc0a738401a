/*
 * Fills ScheduleActivity's list, empty-state and add views, and sends clicks on the empty-state
 * image and the add button to onViewClicked. Each clickable view is also kept here so unbind can
 * detach its listener. Lookups throw if an id is missing or has the wrong type. unbind clears the
 * four fields and both listeners, and can run only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class ScheduleActivity_ViewBinding implements Unbinder {
    private ScheduleActivity target;
    private View viewIvNoSchedule;
    private View viewIvScheduleAdd;

    public ScheduleActivity_ViewBinding(ScheduleActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
        this.target = target;
        target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rvSchedule'", RecyclerView.class);
        // This view is both a field and a click source, so it is fetched untyped and then checked
        // as an ImageView by castView.
        View view2 = Utils.findRequiredView(source, R.id.iv_no_schedule, "field 'ivNoSchedule' and method 'onViewClicked'");
        target.ivNoSchedule = Utils.castView(view2, R.id.iv_no_schedule, "field 'ivNoSchedule'", ImageView.class);
        this.viewIvNoSchedule = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvNoSchedule = Utils.findRequiredViewAsType(source, R.id.tv_no_schedule, "field 'tvNoSchedule'", TextView.class);
        // The add button is likewise both the ivScheduleAdd field and a click source for
        // onViewClicked.
        View view3 = Utils.findRequiredView(source, R.id.iv_schedule_add, "field 'ivScheduleAdd' and method 'onViewClicked'");
        target.ivScheduleAdd = Utils.castView(view3, R.id.iv_schedule_add, "field 'ivScheduleAdd'", ImageView.class);
        this.viewIvScheduleAdd = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ScheduleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call throw at the check above.
        this.target = null;
        target.rvSchedule = null;
        target.ivNoSchedule = null;
        target.tvNoSchedule = null;
        target.ivScheduleAdd = null;
        // Detaching the listeners stops the views from holding the listeners, which reference the
        // activity.
        this.viewIvNoSchedule.setOnClickListener(null);
        this.viewIvNoSchedule = null;
        this.viewIvScheduleAdd.setOnClickListener(null);
        this.viewIvScheduleAdd = null;
    }
}
