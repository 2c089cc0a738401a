/*
 * Binds MemberNickNameActivity's input field, clear icon, preset grid and toolbar by id. It routes
 * clear-icon clicks to the activity's onClick, and reverses all of this in a single allowed unbind
 * call.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

/**
 * 设置家庭成员备注
 */
public class MemberNickNameActivity_ViewBinding implements Unbinder {
  private MemberNickNameActivity target;

  /**
   * Held here so unbind can detach the click listener after the activity's ivClean field has been
   * cleared.
   */
  private View ivCleanView;

  public MemberNickNameActivity_ViewBinding(MemberNickNameActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MemberNickNameActivity_ViewBinding(final MemberNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    // One lookup serves both the field and the click method. A missing id throws with this
    // description.
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onClick'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvNickName = Utils.findRequiredViewAsType(source, R.id.rv_nick_name, "field 'rvNickName'", RecyclerView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
  }

  @Override
  public void unbind() {
    MemberNickNameActivity target = this.target;
    // A binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputName = null;
    target.ivClean = null;
    target.rvNickName = null;
    target.topView = null;

    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
  }
}
