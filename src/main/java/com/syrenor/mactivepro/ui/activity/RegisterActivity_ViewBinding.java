/*
 * Fills RegisterActivity's view fields from its layout and sends clicks on three views to the
 * activity's onClick, and unbind undoes both steps. The constructor looks up each view by id under
 * the given root and assigns it to the activity. For each clickable view it also keeps its own
 * reference, so unbind can detach that view's listener later. A missing id or a view of the wrong
 * type makes the lookup throw, and the quoted text names the field or method in that error. unbind
 * works once; a second call throws.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;
    private View viewIvCheckAgreement;
    private View viewTvVerifyCode;
    private View viewBtnSubmit;

    public RegisterActivity_ViewBinding(RegisterActivity activity) {
        // The window's decor view is used as the root, so the id lookups search the whole window
        // content.
        this(activity, activity.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
        target.etCheckPass = Utils.findRequiredViewAsType(source, R.id.et_check_pass, "field 'etCheckPass'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        target.ll_check_agreement = Utils.findRequiredViewAsType(source, R.id.ll_check_agreement, "field 'll_check_agreement'", ViewGroup.class);
        // The view is first fetched untyped because it is both a field and a click source;
        // castView then checks that it is an ImageView before the field is set.
        View view2 = Utils.findRequiredView(source, R.id.iv_check_agreement, "field 'iv_check_agreement' and method 'onClick'");
        target.iv_check_agreement = Utils.castView(view2, R.id.iv_check_agreement, "field 'iv_check_agreement'", ImageView.class);
        this.viewIvCheckAgreement = view2;
        // The debouncing listener ignores a click that arrives while an earlier click is still
        // pending, so a quick double tap reaches onClick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tv_check_agreement = Utils.findRequiredViewAsType(source, R.id.tv_check_agreement, "field 'tv_check_agreement'", TextView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode' and method 'onClick'");
        target.tvVerifyCode = Utils.castView(view3, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
        this.viewTvVerifyCode = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The submit button is bound only for its click and has no field on the activity, so
        // unbind clears just its listener and the reference kept here.
        View view4 = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        this.viewBtnSubmit = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so any later unbind call hits the exception
        // above.
        this.target = null;
        target.etEmail = null;
        target.etPass = null;
        target.etCheckPass = null;
        target.etVerifyCode = null;
        target.ll_check_agreement = null;
        target.iv_check_agreement = null;
        target.tv_check_agreement = null;
        target.tvCountDown = null;
        target.tvVerifyCode = null;
        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // reference the activity.
        this.viewIvCheckAgreement.setOnClickListener(null);
        this.viewIvCheckAgreement = null;
        this.viewTvVerifyCode.setOnClickListener(null);
        this.viewTvVerifyCode = null;
        this.viewBtnSubmit.setOnClickListener(null);
        this.viewBtnSubmit = null;
    }
}
