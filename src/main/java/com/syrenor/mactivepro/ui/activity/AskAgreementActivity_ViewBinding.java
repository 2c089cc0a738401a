/*
 * Connects AskAgreementActivity's bound fields and click handler to views found under a root view,
 * and undoes that on request. The constructor looks up each required view by id, assigns the four
 * fields and routes the three buttons to target.onClick. unbind clears the fields and listeners
 * and may be called only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class AskAgreementActivity_ViewBinding implements Unbinder {
  private AskAgreementActivity target;

  private View btnAgreeView;

  private View btnRefuseView;

  private View btnKnowView;

  public AskAgreementActivity_ViewBinding(AskAgreementActivity target) {
    // The one-argument form binds against the activity's window decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AskAgreementActivity_ViewBinding(final AskAgreementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvWelcomeTo = Utils.findRequiredViewAsType(source, R.id.tv_welcome_to, "field 'tvWelcomeTo'", TextView.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    target.vsBtn = Utils.findRequiredViewAsType(source, R.id.vs_btn, "field 'vsBtn'", ViewSwitcher.class);
    target.tvViewDetails = Utils.findRequiredViewAsType(source, R.id.tv_view_details, "field 'tvViewDetails'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onClick'");
    btnAgreeView = view;
    // DebouncingOnClickListener ignores a repeat tap until its posted re-enable runs, then hands
    // the view to the shared onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onClick'");
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_know, "method 'onClick'");
    btnKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AskAgreementActivity target = this.target;
    // Nulling target first makes a second unbind fail with IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelcomeTo = null;
    target.nsvContent = null;
    target.vsBtn = null;
    target.tvViewDetails = null;

    // Listeners are removed from the retained button views so those views no longer reference the
    // activity.
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    btnKnowView.setOnClickListener(null);
    btnKnowView = null;
  }
}
