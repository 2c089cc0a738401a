/*
 * Connects the views of EBookBakActivity to its annotated fields by id and sends clicks on the
 * e-book button to the activity's onClick method; unbind reverses all of this. Each lookup fails
 * during construction if the id is absent or the view has another type, so the layout must contain
 * all eight views. A second unbind throws, because the first one clears the target.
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

public class EBookBakActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already released.
     */
    private EBookBakActivity target;

    /**
     * The button view, held so its click listener can be detached in unbind.
     */
    private View view7f0901da;

    public EBookBakActivity_ViewBinding(EBookBakActivity target) {
        // Searches the window's decor view, so this works only after the activity has set its
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    public EBookBakActivity_ViewBinding(final EBookBakActivity target, View source) {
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
        // Clicks are passed to onClick with the button as argument, and repeats are dropped until
        // the current click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EBookBakActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first is what makes a repeated unbind call fail the check above.
        this.target = null;

        target.flBack = null;
        target.rlRight = null;
        target.tvRightText = null;
        target.rlRightLast = null;
        target.ivRightImg2 = null;
        target.tvDown = null;
        target.rcWatchEbook = null;
        target.fbEbook = null;

        // Detaching the listener keeps the button from calling into the activity after the
        // bindings are released.
        view7f0901da.setOnClickListener(null);
        view7f0901da = null;
    }
}
