/*
 * Looks up each view of DialCustomActivity's layout, stores the views in the activity's fields and
 * routes clicks on fifteen views to onViewClicked; unbind undoes all of it. The constructor does
 * every lookup at once, so a layout missing any id fails when the binding is created, not at first
 * use. The fifteen view fields of this class exist only so unbind can remove the listeners again.
 * unbind must run once, and after that the binding is spent.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

/**
 * Binds the annotated fields of DialCustomActivity and wires its clickable views to
 * onViewClicked(View). The numeric id in its @OnClick list names no view of the layout and has no
 * branch in the handler, so it is not looked up.
 */
public class DialCustomActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private DialCustomActivity target;
    /**
     * Each of these fifteen fields keeps a view that got a click listener, so unbind can remove
     * it. Views bound only as activity fields are not kept here.
     */
    private View viewBtnImgSel;
    private View viewBtnDefault;
    private View viewRadioTop;
    private View viewRadioNotime;
    private View viewRadioBottom;
    private View viewRbnClose;
    private View viewRbnStep;
    private View viewRbnSleep;
    private View viewRbnHeart;
    private View viewRbnDate;
    private View viewRbnClose2;
    private View viewRbnStep2;
    private View viewRbnSleep2;
    private View viewRbnHeart2;
    private View viewRbnDate2;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity has set
     * its content view. Otherwise the required lookups do not find the layout's views and throw.
     */
    public DialCustomActivity_ViewBinding(DialCustomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view that holds the layout. Each required lookup throws
     * IllegalStateException naming the field or method when an id is absent, and castView throws
     * when the view has another type.
     */
    public DialCustomActivity_ViewBinding(final DialCustomActivity target, View source) {
        this.target = target;

        // Reused for each view that gets a listener, so the same View object is cast, stored and
        // wired.
        View view;
        // The field ri_dial_image is filled from the id ci_dial_image. The field name and the id
        // differ, so a layout change must keep that id.
        target.ri_dial_image = Utils.findRequiredViewAsType(source, R.id.ci_dial_image, "field 'ri_dial_image'", RoundedImageView.class);
        target.iv_dial_image = Utils.findRequiredViewAsType(source, R.id.iv_dial_image, "field 'iv_dial_image'", ImageView.class);
        target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
        // The view is found untyped first and then cast, so the one View can be both the
        // RadioButton field and the click source. The description string names both uses for the
        // error message.
        view = Utils.findRequiredView(source, R.id.RadioTop, "field 'mRadioTop' and method 'onViewClicked'");
        target.mRadioTop = Utils.castView(view, R.id.RadioTop, "field 'mRadioTop'", RadioButton.class);
        viewRadioTop = view;
        // ButterKnife's DebouncingOnClickListener lets one click through and drops further clicks
        // until the main thread has run its posted re-enable. A fast double tap therefore reaches
        // onViewClicked once, and the same pattern repeats for each clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the final target, so the view keeps the activity
                // reachable until unbind clears the listener.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.RadioNotime, "field 'RadioNotime' and method 'onViewClicked'");
        target.RadioNotime = Utils.castView(view, R.id.RadioNotime, "field 'RadioNotime'", RadioButton.class);
        viewRadioNotime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rbn_heart is the one button of the first row that also becomes a field. rbn_close,
        // rbn_step, rbn_sleep and rbn_date below are wired for clicks only.
        view = Utils.findRequiredView(source, R.id.rbn_heart, "field 'rbn_heart' and method 'onViewClicked'");
        target.rbn_heart = Utils.castView(view, R.id.rbn_heart, "field 'rbn_heart'", RadioButton.class);
        viewRbnHeart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views needed only as fields get the one-step typed lookup and no listener.
        target.rgpPos = Utils.findRequiredViewAsType(source, R.id.rgp_Pos, "field 'rgpPos'", RadioGroup.class);
        target.rgp_bottom = Utils.findRequiredViewAsType(source, R.id.rgp_bottom, "field 'rgp_bottom'", RadioGroup.class);
        target.rgp_top = Utils.findRequiredViewAsType(source, R.id.rgp_top, "field 'rgp_top'", RadioGroup.class);
        target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
        // vw_top, vw_bottom and lineTime are stored as plain View, so any widget type under those
        // ids is accepted.
        target.vw_top = Utils.findRequiredView(source, R.id.vw_top, "field 'vw_top'");
        target.vw_bottom = Utils.findRequiredView(source, R.id.vw_bottom, "field 'vw_bottom'");
        target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
        target.ll_set = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
        target.mRgp_dial_color = Utils.findRequiredViewAsType(source, R.id.rgp_dial_color, "field 'mRgp_dial_color'", RadioGroup.class);
        // Likewise rbn_heart2 is the only button of the second row with a field. rbn_close2,
        // rbn_step2, rbn_sleep2 and rbn_date2 get listeners only.
        view = Utils.findRequiredView(source, R.id.rbn_heart2, "field 'rbn_heart2' and method 'onViewClicked'");
        target.rbn_heart2 = Utils.castView(view, R.id.rbn_heart2, "field 'rbn_heart2'", RadioButton.class);
        viewRbnHeart2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ctlTime = Utils.findRequiredViewAsType(source, R.id.ctl_time, "field 'ctlTime'", ConstraintLayout.class);
        target.tvTimeLocation = Utils.findRequiredViewAsType(source, R.id.tv_time_location, "field 'tvTimeLocation'", TextView.class);
        target.llSquare = Utils.findRequiredViewAsType(source, R.id.ll_square, "field 'llSquare'", LinearLayout.class);
        target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
        target.lineTime = Utils.findRequiredView(source, R.id.line_time, "field 'lineTime'");
        target.ivDialImageNoTime = Utils.findRequiredViewAsType(source, R.id.iv_dial_image_no_time, "field 'ivDialImageNoTime'", ImageView.class);
        target.ivDialImageDown = Utils.findRequiredViewAsType(source, R.id.iv_dial_image_down, "field 'ivDialImageDown'", ImageView.class);
        target.ivDialImageUp = Utils.findRequiredViewAsType(source, R.id.iv_dial_image_up, "field 'ivDialImageUp'", ImageView.class);
        // From here on, views are looked up for the listener only. The activity gets no field for
        // them, so the local fields of this class are their only reference here.
        view = Utils.findRequiredView(source, R.id.btnImgSel, "method 'onViewClicked'");
        viewBtnImgSel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDefault, "method 'onViewClicked'");
        viewBtnDefault = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // RadioBottom has no field on the activity, unlike RadioTop and RadioNotime, though all
        // three route to onViewClicked.
        view = Utils.findRequiredView(source, R.id.RadioBottom, "method 'onViewClicked'");
        viewRadioBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbn_close, "method 'onViewClicked'");
        viewRbnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbn_step, "method 'onViewClicked'");
        viewRbnStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbn_sleep, "method 'onViewClicked'");
        viewRbnSleep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbn_date, "method 'onViewClicked'");
        viewRbnDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbn_close2, "method 'onViewClicked'");
        viewRbnClose2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbn_step2, "method 'onViewClicked'");
        viewRbnStep2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbn_sleep2, "method 'onViewClicked'");
        viewRbnSleep2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbn_date2, "method 'onViewClicked'");
        viewRbnDate2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the activity's view references and the listeners that point back at it. Calling it
     * a second time throws.
     */
    @Override
    public void unbind() {
        DialCustomActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below, so the binding counts as spent even if a later step
        // throws.
        this.target = null;

        // Every field the constructor set is nulled, so the activity holds no view after unbind.
        // Activity code that reads these fields afterwards gets null.
        target.ri_dial_image = null;
        target.iv_dial_image = null;
        target.tools_Bar = null;
        target.mRadioTop = null;
        target.RadioNotime = null;
        target.rbn_heart = null;
        target.rgpPos = null;
        target.rgp_bottom = null;
        target.rgp_top = null;
        target.tv_top = null;
        target.vw_top = null;
        target.vw_bottom = null;
        target.tv_bottom = null;
        target.ll_set = null;
        target.mRgp_dial_color = null;
        target.rbn_heart2 = null;
        target.ctlTime = null;
        target.tvTimeLocation = null;
        target.llSquare = null;
        target.llCircle = null;
        target.lineTime = null;
        target.ivDialImageNoTime = null;
        target.ivDialImageDown = null;
        target.ivDialImageUp = null;

        // Each listener is removed before its reference is dropped, so a view that outlives the
        // activity no longer holds the captured target. Nulling the field first would lose the
        // view whose listener must be cleared.
        viewBtnImgSel.setOnClickListener(null);
        viewBtnImgSel = null;
        viewBtnDefault.setOnClickListener(null);
        viewBtnDefault = null;
        viewRadioTop.setOnClickListener(null);
        viewRadioTop = null;
        viewRadioNotime.setOnClickListener(null);
        viewRadioNotime = null;
        viewRadioBottom.setOnClickListener(null);
        viewRadioBottom = null;
        viewRbnClose.setOnClickListener(null);
        viewRbnClose = null;
        viewRbnStep.setOnClickListener(null);
        viewRbnStep = null;
        viewRbnSleep.setOnClickListener(null);
        viewRbnSleep = null;
        viewRbnHeart.setOnClickListener(null);
        viewRbnHeart = null;
        viewRbnDate.setOnClickListener(null);
        viewRbnDate = null;
        viewRbnClose2.setOnClickListener(null);
        viewRbnClose2 = null;
        viewRbnStep2.setOnClickListener(null);
        viewRbnStep2 = null;
        viewRbnSleep2.setOnClickListener(null);
        viewRbnSleep2 = null;
        viewRbnHeart2.setOnClickListener(null);
        viewRbnHeart2 = null;
        viewRbnDate2.setOnClickListener(null);
        viewRbnDate2 = null;
    }
}
