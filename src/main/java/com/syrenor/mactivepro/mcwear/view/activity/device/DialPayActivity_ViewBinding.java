/*
 * Binds DialPayActivity's annotated fields to views in its layout. It routes clicks on the policy
 * text and the confirm button to onClick through ButterKnife's debouncing listener. The
 * one-argument constructor uses the window's decor view as the search root. unbind() clears the
 * fields and listeners once; a second call throws IllegalStateException.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class DialPayActivity_ViewBinding implements Unbinder {
    private DialPayActivity target;

    private View tvPolicyView;
    private View confirmPayView;

    public DialPayActivity_ViewBinding(DialPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DialPayActivity_ViewBinding(DialPayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted description when the id is missing or the
        // view has another type.
        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tool_bar'", CommonTopView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_pay, "field 'recyclerView'", RecyclerView.class);
        // tv_policy is looked up once and used both as a field and as a click source, so the view
        // is kept for unbind.
        View view  = Utils.findRequiredView(source, R.id.tv_policy, "field 'tv_policy' and method 'onClick'");
        target.tv_policy = Utils.castView(view, R.id.tv_policy, "field 'tv_policy'", TextView.class);
        tvPolicyView = view;
        // The debouncing listener ignores extra clicks in quick succession, so a double tap on
        // confirm reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.checkbox_policy = Utils.findRequiredViewAsType(source, R.id.checkbox_policy, "field 'checkbox_policy'", CheckBox.class);
        target.img_preview = Utils.findRequiredViewAsType(source, R.id.img_preview_pay, "field 'img_preview'", ImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.rlPayMember = Utils.findRequiredViewAsType(source, R.id.rl_pay_member, "field 'rlPayMember'", RelativeLayout.class);
        target.tvPayMemberName = Utils.findRequiredViewAsType(source, R.id.tv_pay_member_name, "field 'tvPayMemberName'", TextView.class);
        target.tvPayMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_member_price, "field 'tvPayMemberPrice'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "method 'onClick'");
        confirmPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DialPayActivity target = this.target;
        // Nulling the target first makes a repeated unbind throw instead of touching cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tool_bar = null;
        target.recyclerView = null;
        target.tv_policy = null;
        target.checkbox_policy = null;
        target.img_preview = null;
        target.tv_price = null;
        target.rlPayMember = null;
        target.tvPayMemberName = null;
        target.tvPayMemberPrice = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        tvPolicyView.setOnClickListener(null);
        tvPolicyView = null;

        confirmPayView.setOnClickListener(null);
        confirmPayView = null;
    }
}
