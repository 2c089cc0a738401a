/*
 * Binds the views of an EBookActivity to its fields by id and sends clicks on the e-book button to
 * the activity's onClick method; unbind undoes all of it. The constructor looks each view up under
 * a source view. Each lookup fails at once if the id is missing or the view has another type. The
 * button is kept in a field so that unbind can detach its listener later. unbind may run only once
 * per binding.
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
import com.syrenor.mactivepro.libcommon.widget.FilletButton;

public class EBookActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private EBookActivity target;

    /**
     * Kept only so unbind can remove the click listener from the e-book button.
     */
    private View view7f0901da;

    public EBookActivity_ViewBinding(EBookActivity target) {
        // With no source given, views are looked up in the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EBookActivity_ViewBinding(final EBookActivity target, View source) {
        this.target = target;

        target.flBack = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack'");
        target.rlRight = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        target.rlRightLast = Utils.findRequiredView(source, R.id.rl_rightlast, "field 'rlRightLast'");
        target.ivRightImg2 = Utils.findRequiredViewAsType(source, R.id.iv_right_img2, "field 'ivRightImg2'", ImageView.class);
        target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
        target.rcWatchEbook = Utils.findRequiredViewAsType(source, R.id.rc_watch_ebook, "field 'rcWatchEbook'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fb_ebook, "field 'fbEbook' and method 'onClick'");
        target.fbEbook = Utils.castView(view, R.id.fb_ebook, "field 'fbEbook'", FilletButton.class);
        view7f0901da = view;
        // The debouncing listener passes the click to the activity's onClick and drops repeated
        // clicks until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EBookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so any later call fails the null
        // check above.
        this.target = null;

        target.flBack = null;
        target.rlRight = null;
        target.tvRightText = null;
        target.rlRightLast = null;
        target.ivRightImg2 = null;
        target.tvDown = null;
        target.rcWatchEbook = null;
        target.fbEbook = null;

        // Removing the listener stops the button from calling back into an activity whose bindings
        // are gone.
        view7f0901da.setOnClickListener(null);
        view7f0901da = null;
    }
}
