/*
 * Connects a LoginActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields and attaches click listeners that all forward to the activity's single
 * onClick. unbind later clears those fields and listeners. The bound views are the two text
 * inputs, several layout containers, the agreement checkbox row and eight clickable controls.
 * Construction must finish before the activity touches the fields, and unbind may run only once
 * per binding.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private LoginActivity target;

  /**
   * Kept so unbind can remove the listener from this view; the other View fields below serve the
   * same purpose for their controls.
   */
  private View ivImgWxView;

  private View tvRegisterNowView;

  private View btnLoginView;

  private View tvForgetPassView;

  private View btnVisitorLoginView;

  private View ivImgQqView;

  private View ivImgGgView;

  private View ivCheckAgreementView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window's decor view, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable control, holding the looked-up view between finding it, casting it
    // into a field and storing it for unbind.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent, so a layout missing any required view fails here rather than later with a null
    // field.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    // The lookup is done once, and the same view is both cast into the activity field and given
    // the listener, instead of searching twice.
    view = Utils.findRequiredView(source, R.id.iv_img_wx, "field 'iv_img_wx' and method 'onClick'");
    target.iv_img_wx = Utils.castView(view, R.id.iv_img_wx, "field 'iv_img_wx'", ImageView.class);
    ivImgWxView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap reaches onClick once; the activity must tell the controls apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLoginWith = Utils.findRequiredView(source, R.id.ll_login_with, "field 'llLoginWith'");
    target.llLoginWithImg = Utils.findRequiredView(source, R.id.ll_login_with_img, "field 'llLoginWithImg'");
    target.flImgWX = Utils.findRequiredView(source, R.id.fl_img_wx, "field 'flImgWX'");
    target.flImgQQ = Utils.findRequiredView(source, R.id.fl_img_qq, "field 'flImgQQ'");
    target.flImgGg = Utils.findRequiredView(source, R.id.fl_img_gg, "field 'flImgGg'");
    target.tv_check_agreement = Utils.findRequiredViewAsType(source, R.id.tv_check_agreement, "field 'tv_check_agreement'", TextView.class);
    target.ll_check_agreement = Utils.findRequiredViewAsType(source, R.id.ll_check_agreement, "field 'll_check_agreement'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_check_agreement, "field 'iv_check_agreement' and method 'onClick'");
    target.iv_check_agreement = Utils.castView(view, R.id.iv_check_agreement, "field 'iv_check_agreement'", ImageView.class);
    ivCheckAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the controls are only wired for clicks; the activity has no field for them, so
    // only this binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.tv_register_now, "method 'onClick'");
    tvRegisterNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "method 'onClick'");
    tvForgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_visitor_login, "method 'onClick'");
    btnVisitorLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_qq, "method 'onClick'");
    ivImgQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_gg, "method 'onClick'");
    ivImgGgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call lands here, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above treats the binding as finished even if a later
    // line throws.
    this.target = null;

    target.etEmail = null;
    target.etPass = null;
    target.iv_img_wx = null;
    target.llLoginWith = null;
    target.llLoginWithImg = null;
    target.flImgWX = null;
    target.flImgQQ = null;
    target.flImgGg = null;
    target.tv_check_agreement = null;
    target.ll_check_agreement = null;
    target.iv_check_agreement = null;

    // Removing the listeners drops the anonymous classes, which captured target, so these views no
    // longer reach the activity after unbinding.
    ivImgWxView.setOnClickListener(null);
    ivImgWxView = null;
    ivCheckAgreementView.setOnClickListener(null);
    ivCheckAgreementView = null;
    tvRegisterNowView.setOnClickListener(null);
    tvRegisterNowView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetPassView.setOnClickListener(null);
    tvForgetPassView = null;
    btnVisitorLoginView.setOnClickListener(null);
    btnVisitorLoginView = null;
    ivImgQqView.setOnClickListener(null);
    ivImgQqView = null;
    ivImgGgView.setOnClickListener(null);
    ivImgGgView = null;
  }
}
