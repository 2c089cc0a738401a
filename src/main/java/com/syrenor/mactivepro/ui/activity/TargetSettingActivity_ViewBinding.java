/*
 * Binds TargetSettingActivity's top bar and target picker by view ID and clears both fields on
 * unbind. The activity can also be bound against a given root view, and the single-argument
 * constructor uses the window's decor view for that root.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.widget.pickerdialog.UserTargetPicker;

public class TargetSettingActivity_ViewBinding implements Unbinder {
    private TargetSettingActivity target;

    @UiThread
    public TargetSettingActivity_ViewBinding(TargetSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TargetSettingActivity_ViewBinding(TargetSettingActivity target, View source) {
        this.target = target;

        // Each lookup searches under source by ID; the quoted name labels which field the view is
        // bound to.
        target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
        target.userTargetPicker = Utils.findRequiredViewAsType(source, R.id.user_target_picker, "field 'userTargetPicker'", UserTargetPicker.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TargetSettingActivity target = this.target;
        // The target is nulled on the first unbind, so calling unbind a second time throws instead
        // of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.topView = null;
        target.userTargetPicker = null;
    }
}
