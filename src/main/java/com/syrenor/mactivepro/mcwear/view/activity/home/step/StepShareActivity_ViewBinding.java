/*
 * Connects StepShareActivity's view fields and click handler to its layout. Each field is looked
 * up by id in a source view, and the back and share buttons forward their clicks to onClick
 * through debouncing listeners. unbind undoes this wiring so that the activity no longer holds the
 * views.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.step;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;

public class StepShareActivity_ViewBinding implements Unbinder {
  private StepShareActivity target;

  /**
   * The two button views are kept so that unbind can remove their listeners.
   */
  private View rightSubImgView;
  private View backView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view has to be set
   * before this runs.
   */
  public StepShareActivity_ViewBinding(StepShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StepShareActivity_ViewBinding(final StepShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if an id is missing or the view
    // has a different type.
    target.llStepShareBg = Utils.findRequiredViewAsType(source, R.id.ll_step_share_bg, "field 'llStepShareBg'", LinearLayout.class);
    target.rvShareBg = Utils.findRequiredViewAsType(source, R.id.rv_share_bg, "field 'rvShareBg'", RecyclerView.class);
    target.ivStepShareUser = Utils.findRequiredViewAsType(source, R.id.iv_step_share_user, "field 'ivStepShareUser'", RoundedImageView.class);
    target.tvStepShareName = Utils.findRequiredViewAsType(source, R.id.tv_sleep_share_name, "field 'tvStepShareName'", TextView.class);
    target.tvStepShareTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_share_time, "field 'tvStepShareTime'", TextView.class);
    target.tvStepShareStep = Utils.findRequiredViewAsType(source, R.id.tv_step_share_step, "field 'tvStepShareStep'", TextView.class);
    target.tvStepShareCal = Utils.findRequiredViewAsType(source, R.id.tv_step_share_cal, "field 'tvStepShareCal'", TextView.class);
    target.tvStepShareDistance = Utils.findRequiredViewAsType(source, R.id.tv_step_share_distance, "field 'tvStepShareDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_sub_img, "method 'onClick'");
    rightSubImgView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because the first call clears target. The fields and listeners are set
   * to null so the views can be released.
   */
  @Override
  public void unbind() {
    StepShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStepShareBg = null;
    target.rvShareBg = null;
    target.ivStepShareUser = null;
    target.tvStepShareName = null;
    target.tvStepShareTime = null;
    target.tvStepShareStep = null;
    target.tvStepShareCal = null;
    target.tvStepShareDistance = null;

    rightSubImgView.setOnClickListener(null);
    rightSubImgView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
