/*
 * Binds the views of the family member file screen onto a MemberFileActivity, and later undoes
 * that binding. The constructor looks up each required view by id under the given root and stores
 * it in the activity's matching field. It also routes taps on the edit icon to the activity's
 * onClick. unbind nulls those same fields and detaches the click listener, and it may run only
 * once per binding.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateGrayView;

/**
 * 家庭成员档案
 */
public class MemberFileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MemberFileActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View ivMemberFileEtView;

  public MemberFileActivity_ViewBinding(MemberFileActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // view must be set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MemberFileActivity_ViewBinding(final MemberFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout lacks this id, and the
    // description names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_member_file_et, "field 'ivMemberFileEt' and method 'onClick'");
    target.ivMemberFileEt = Utils.castView(view, R.id.iv_member_file_et, "field 'ivMemberFileEt'", ImageView.class);
    ivMemberFileEtView = view;
    // The debouncing listener filters rapid repeated taps before forwarding a single click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvMemberInfo = Utils.findRequiredViewAsType(source, R.id.rv_member_info, "field 'rvMemberInfo'", RecyclerView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.tvFalimyMemStep = Utils.findRequiredViewAsType(source, R.id.tv_falimy_mem_step, "field 'tvFalimyMemStep'", TextView.class);
    target.tvFalimyMemDis = Utils.findRequiredViewAsType(source, R.id.tv_falimy_mem_dis, "field 'tvFalimyMemDis'", TextView.class);
    target.tvFalimyMemCal = Utils.findRequiredViewAsType(source, R.id.tv_falimy_mem_cal, "field 'tvFalimyMemCal'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistanceShow = Utils.findRequiredViewAsType(source, R.id.tv_distance_show, "field 'tvDistanceShow'", TextView.class);
    target.tvShowLable = Utils.findRequiredViewAsType(source, R.id.tv_show_lable, "field 'tvShowLable'", TextView.class);
    target.clLocation = Utils.findRequiredViewAsType(source, R.id.cl_location, "field 'clLocation'", CardView.class);
    target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cdv_member, "field 'commonDateView'", CommonDateGrayView.class);
  }

  @Override
  public void unbind() {
    MemberFileActivity target = this.target;
    // Rejects a second unbind, so the fields and the listener are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMemberFileEt = null;
    target.rvMemberInfo = null;
    target.topView = null;
    target.imageView2 = null;
    target.textView4 = null;
    target.tvFalimyMemStep = null;
    target.tvFalimyMemDis = null;
    target.tvFalimyMemCal = null;
    target.tvAddress = null;
    target.tvDistanceShow = null;
    target.tvShowLable = null;
    target.clLocation = null;
    target.commonDateView = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    ivMemberFileEtView.setOnClickListener(null);
    ivMemberFileEtView = null;
  }
}
