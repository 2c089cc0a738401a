/*
 * Fills ScanQRCodeActivity's three view fields and sends clicks on the album and close views to
 * its onClick; unbind clears the fields and detaches both listeners. Each clickable view is also
 * kept here so unbind can reach it. unbind can run once; a second call throws.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class ScanQRCodeActivity_ViewBinding implements Unbinder {
    private ScanQRCodeActivity target;
    private View viewRlSelectPic;
    private View viewRlFinish;

    public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target, View source) {
        this.target = target;
        target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'rlTitle'", RelativeLayout.class);
        // One lookup serves as both the rlSelectRightPic field and the click source; castView
        // checks that it is a RelativeLayout.
        View view2 = Utils.findRequiredView(source, R.id.rl_select_pic, "field 'rlSelectRightPic' and method 'onClick'");
        target.rlSelectRightPic = Utils.castView(view2, R.id.rl_select_pic, "field 'rlSelectRightPic'", RelativeLayout.class);
        this.viewRlSelectPic = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The close view is bound only for its click and has no field on the activity.
        View view3 = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        this.viewRlFinish = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ScanQRCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first, so a repeated unbind fails at the check above.
        this.target = null;
        target.topView = null;
        target.rlTitle = null;
        target.rlSelectRightPic = null;
        // Removing listeners drops the anonymous listeners that hold the activity.
        this.viewRlSelectPic.setOnClickListener(null);
        this.viewRlSelectPic = null;
        this.viewRlFinish.setOnClickListener(null);
        this.viewRlFinish = null;
    }
}
