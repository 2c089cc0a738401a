/*
 * Connects a DialDetailActivity to its layout. Construction looks up nine required views into the
 * activity's fields. It sends clicks on the time zone text, the price button, the free-obtain
 * button and the install button to the single onViewClicked handler, which must tell them apart by
 * the view passed in. unbind nulls every field and detaches each listener, and it may run only
 * once per binding.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;

public class DialDetailActivity_ViewBinding implements Unbinder {
    private DialDetailActivity target;

    private View viewTvTimeZone;
    private View viewFlDialPrice;
    private View viewFlDialFreeObtain;
    private View viewFgbInstall;

    public DialDetailActivity_ViewBinding(DialDetailActivity target) {
        // Delegates with the window's decor view as the search root, so the views are found only
        // if the activity's content view is already set.
        this(target, target.getWindow().getDecorView());
    }

    public DialDetailActivity_ViewBinding(final DialDetailActivity target, View source) {
        this.target = target;

        View view;
        target.toolsBar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'toolsBar'", CommonTopView.class);
        target.ivDialImage = Utils.findRequiredViewAsType(source, R.id.iv_dial_image, "field 'ivDialImage'", ImageView.class);
        target.llTimeZone = Utils.findRequiredViewAsType(source, R.id.ll_time_zone, "field 'llTimeZone'", LinearLayout.class);
        // One lookup serves both the field and the listener, and the description names both uses
        // so a missing view's error message points at each of them.
        view = Utils.findRequiredView(source, R.id.tv_time_zone, "field 'tvTimeZone' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before assigning it, and otherwise
        // fails with the same id and description.
        target.tvTimeZone = Utils.castView(view, R.id.tv_time_zone, "field 'tvTimeZone'", TextView.class);
        viewTvTimeZone = view;
        // Each listener is a debouncing wrapper, so rapid repeated taps are dropped before
        // onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_free_title, "field 'tvFreeTitle'", TextView.class);
        target.tvInstallNum = Utils.findRequiredViewAsType(source, R.id.tv_install_num, "field 'tvInstallNum'", TextView.class);
        target.llDialDealWith = Utils.findRequiredViewAsType(source, R.id.ll_dial_deal_with, "field 'llDialDealWith'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_dial_price, "field 'flDialPrice' and method 'onViewClicked'");
        target.flDialPrice = Utils.castView(view, R.id.fl_dial_price, "field 'flDialPrice'", FilletButton.class);
        viewFlDialPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_dial_free_obtain, "field 'flDialFreeObtain' and method 'onViewClicked'");
        target.flDialFreeObtain = Utils.castView(view, R.id.fl_dial_free_obtain, "field 'flDialFreeObtain'", FilletButton.class);
        viewFlDialFreeObtain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The install button gets only a listener and no activity field, so viewFgbInstall is the
        // only reference unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.fgb_install, "method 'onViewClicked'");
        viewFgbInstall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DialDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise fail on the nulled view references
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolsBar = null;
        target.ivDialImage = null;
        target.llTimeZone = null;
        target.tvTimeZone = null;
        target.tvFreeTitle = null;
        target.tvInstallNum = null;
        target.llDialDealWith = null;
        target.flDialPrice = null;
        target.flDialFreeObtain = null;

        // Each anonymous listener captures the activity, so clearing it removes the view's
        // reference back to the activity.
        viewTvTimeZone.setOnClickListener(null);
        viewTvTimeZone = null;
        viewFlDialPrice.setOnClickListener(null);
        viewFlDialPrice = null;
        viewFlDialFreeObtain.setOnClickListener(null);
        viewFlDialFreeObtain = null;
        viewFgbInstall.setOnClickListener(null);
        viewFgbInstall = null;
    }
}
