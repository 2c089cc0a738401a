/*
 * Connects PaActivity's fields and click handlers to its layout. The constructor looks up each
 * required view in the given source (the decor view by default), stores it in the activity's
 * field, and routes clicks on the three range buttons and the two arrow frames to onViewClicked
 * through a debouncing listener. It keeps its own references to those five clickable views, so
 * unbind can detach their listeners and null every bound field; unbind works once and throws if
 * called again.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.bp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

/**
 *      PA界面
 */
public class PaActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
     * is detected.
     */
    private PaActivity target;

    /**
     * As assigned in the constructor, the first three hold the day, week and month buttons, and
     * the last two hold the back and next frames.
     */
    private View view7f0900b8;
    private View view7f0900c1;
    private View view7f0900be;
    private View view7f09020b;
    private View view7f09020d;

    /**
     * Binds against the activity's decor view, so every id must exist somewhere in the activity's
     * window.
     */
    public PaActivity_ViewBinding(PaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaActivity_ViewBinding(final PaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart_pa, "field 'mLineChart'", LineChart.class);
        view = Utils.findRequiredView(source, R.id.btnDay, "field 'btnDay' and method 'onViewClicked'");
        target.btnDay = Utils.castView(view, R.id.btnDay, "field 'btnDay'", Button.class);
        view7f0900b8 = view;
        // DebouncingOnClickListener ignores clicks that arrive while a previous click is still
        // being debounced, so a fast double tap does not run two range steps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnWeek, "field 'btnWeek' and method 'onViewClicked'");
        target.btnWeek = Utils.castView(view, R.id.btnWeek, "field 'btnWeek'", Button.class);
        view7f0900c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMonth, "field 'btnMonth' and method 'onViewClicked'");
        target.btnMonth = Utils.castView(view, R.id.btnMonth, "field 'btnMonth'", Button.class);
        view7f0900be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.img_dateback = Utils.findRequiredViewAsType(source, R.id.img_dateback, "field 'img_dateback'", ImageView.class);
        target.img_datenext = Utils.findRequiredViewAsType(source, R.id.img_datenext, "field 'img_datenext'", ImageView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        // The arrow frames are wired for clicks only; no field of the activity receives them.
        view = Utils.findRequiredView(source, R.id.fl_img_back, "method 'onViewClicked'");
        view7f09020b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_img_next, "method 'onViewClicked'");
        view7f09020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PaActivity target = this.target;
        // Setting target to null first makes a repeated call throw, instead of working on fields
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tools_Bar = null;
        target.mLineChart = null;
        target.btnDay = null;
        target.btnWeek = null;
        target.btnMonth = null;
        target.img_dateback = null;
        target.img_datenext = null;
        target.tv_date = null;
        target.recyclerView = null;

        // Removing each listener drops its reference to the activity.
        view7f0900b8.setOnClickListener(null);
        view7f0900b8 = null;
        view7f0900c1.setOnClickListener(null);
        view7f0900c1 = null;
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
        view7f09020b.setOnClickListener(null);
        view7f09020b = null;
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
    }
}
