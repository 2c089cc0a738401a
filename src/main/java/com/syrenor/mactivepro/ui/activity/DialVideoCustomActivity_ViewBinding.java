/*
 * Binds the views of a DialVideoCustomActivity layout into the activity's fields and wires its
 * click handlers, then releases them again in unbind. The constructor looks up each required view
 * by resource id under a root view and casts it to the field's type. For five clickable views it
 * also installs a debouncing listener that forwards to target.onViewClicked. Those five views are
 * kept in this object so unbind can detach their listeners. unbind may succeed only once, since a
 * second call throws IllegalStateException.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mcwear.view.custom.FlowRadioGroup;
import com.syrenor.mactivepro.widget.FlikerProgressBar;

import pl.droidsonroids.gif.GifImageView;

public class DialVideoCustomActivity_ViewBinding implements Unbinder {
    /**
     * Serves as the bound flag: it is non-null from construction until unbind clears it.
     */
    private DialVideoCustomActivity target;

    /**
     * Only views that got a click listener are remembered here, so unbind can remove each listener
     * without another lookup.
     */
    private View viewBtnImgSel;
    private View viewRivNoTime;
    private View viewRivTop;
    private View viewRivBottom;
    private View viewBtnPush;

    public DialVideoCustomActivity_ViewBinding(DialVideoCustomActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public DialVideoCustomActivity_ViewBinding(final DialVideoCustomActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception Butter Knife throws when the id is
        // absent. The view is fetched uncast first so the same instance both fills the field and
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.btnImgSel, "field 'btnImgSel' and method 'onViewClicked'");
        target.btnImgSel = Utils.castView(view, R.id.btnImgSel, "field 'btnImgSel'", TextView.class);
        viewBtnImgSel = view;
        // All five listeners call the single onViewClicked, which has to tell the sources apart by
        // the View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without handlers use findRequiredViewAsType, which does the lookup and the cast in
        // one call and fails when the view is missing or of another type.
        target.ci_dial_image = Utils.findRequiredViewAsType(source, R.id.ci_dial_image, "field 'ci_dial_image'", GifImageView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.mRgp_dial_color = Utils.findRequiredViewAsType(source, R.id.rgp_dial_color, "field 'mRgp_dial_color'", FlowRadioGroup.class);
        view = Utils.findRequiredView(source, R.id.riv_no_time, "field 'rivNoTime' and method 'onViewClicked'");
        target.rivNoTime = Utils.castView(view, R.id.riv_no_time, "field 'rivNoTime'", RoundedImageView.class);
        viewRivNoTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.riv_top, "field 'rivTop' and method 'onViewClicked'");
        target.rivTop = Utils.castView(view, R.id.riv_top, "field 'rivTop'", RoundedImageView.class);
        viewRivTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.riv_bottom, "field 'rivBottom' and method 'onViewClicked'");
        target.rivBottom = Utils.castView(view, R.id.riv_bottom, "field 'rivBottom'", RoundedImageView.class);
        viewRivBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flNoTime = Utils.findRequiredViewAsType(source, R.id.fl_no_time, "field 'flNoTime'", FrameLayout.class);
        target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
        target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
        target.flTopInside = Utils.findRequiredViewAsType(source, R.id.fl_top_inside, "field 'flTopInside'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_push, "field 'btnPush' and method 'onViewClicked'");
        // The push control is a FlikerProgressBar, yet it is bound and clickable just like the
        // buttons.
        target.btnPush = Utils.castView(view, R.id.btn_push, "field 'btnPush'", FlikerProgressBar.class);
        viewBtnPush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.flDial = Utils.findRequiredViewAsType(source, R.id.fl_dial, "field 'flDial'", FrameLayout.class);
        // Lookups run in order, so a missing id aborts construction after the earlier fields have
        // already been assigned.
        target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local so the field can be cleared before the views are released.
        DialVideoCustomActivity target = this.target;
        // Guards against a second unbind, after which target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the bound views.
        target.btnImgSel = null;
        target.ci_dial_image = null;
        target.ivImage = null;
        target.mRgp_dial_color = null;
        target.rivNoTime = null;
        target.rivTop = null;
        target.rivBottom = null;
        target.flNoTime = null;
        target.flTop = null;
        target.flBottom = null;
        target.flTopInside = null;
        target.btnPush = null;
        target.llBottom = null;
        target.tvTop = null;
        target.tvBottom = null;
        target.flDial = null;
        target.tools_Bar = null;

        // The anonymous listeners hold the activity, so removing them breaks that reference from
        // each view back to the target.
        viewBtnImgSel.setOnClickListener(null);
        viewBtnImgSel = null;
        viewRivNoTime.setOnClickListener(null);
        viewRivNoTime = null;
        viewRivTop.setOnClickListener(null);
        viewRivTop = null;
        viewRivBottom.setOnClickListener(null);
        viewRivBottom = null;
        viewBtnPush.setOnClickListener(null);
        viewBtnPush = null;
    }
}
