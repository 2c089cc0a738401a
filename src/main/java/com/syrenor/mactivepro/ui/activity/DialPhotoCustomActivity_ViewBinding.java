/*
 * Connects the views of DialPhotoCustomActivity's layout to that activity's fields, including a
 * photo-count label and a RecyclerView. Taps on four views go to its onViewClicked, and unbind
 * undoes all of this. Each lookup is by resource id under the given root, with a cast to the
 * field's type. A missing or wrongly typed view fails immediately with a message naming the field.
 * The four click targets are also kept privately so their listeners can be removed. A second
 * unbind throws IllegalStateException because the target is already null.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.widget.FlikerProgressBar;

public class DialPhotoCustomActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private DialPhotoCustomActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View rivNoTimeView;

  private View rivTopView;

  private View rivBottomView;

  private View btnPushView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public DialPhotoCustomActivity_ViewBinding(DialPhotoCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialPhotoCustomActivity_ViewBinding(final DialPhotoCustomActivity target, View source) {
    this.target = target;

    target.commonTopView = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'commonTopView'", CommonTopView.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
    target.rvDialCustomPhoto = Utils.findRequiredViewAsType(source, R.id.rv_dial_custom_photo, "field 'rvDialCustomPhoto'", RecyclerView.class);
    target.mRgp_dial_color = Utils.findRequiredViewAsType(source, R.id.rgp_dial_color, "field 'mRgp_dial_color'", RadioGroup.class);
    // One variable serves every clickable view: found as a View, cast into the field, saved for
    // unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.riv_no_time, "field 'rivNoTime' and method 'onViewClicked'");
    target.rivNoTime = Utils.castView(view, R.id.riv_no_time, "field 'rivNoTime'", RoundedImageView.class);
    rivNoTimeView = view;
    // Taps arriving before the main thread has handled the previous debounced tap are ignored, so
    // a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // rivNoTime, rivTop, rivBottom and btnPush all route here, so onViewClicked must branch on
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_top, "field 'rivTop' and method 'onViewClicked'");
    target.rivTop = Utils.castView(view, R.id.riv_top, "field 'rivTop'", RoundedImageView.class);
    rivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_bottom, "field 'rivBottom' and method 'onViewClicked'");
    target.rivBottom = Utils.castView(view, R.id.riv_bottom, "field 'rivBottom'", RoundedImageView.class);
    rivBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flNoTime = Utils.findRequiredViewAsType(source, R.id.fl_no_time, "field 'flNoTime'", FrameLayout.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.flTopInside = Utils.findRequiredViewAsType(source, R.id.fl_top_inside, "field 'flTopInside'", FrameLayout.class);
    target.ciDialPhoto = Utils.findRequiredViewAsType(source, R.id.ci_dial_photo, "field 'ciDialPhoto'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_push, "field 'btnPush' and method 'onViewClicked'");
    target.btnPush = Utils.castView(view, R.id.btn_push, "field 'btnPush'", FlikerProgressBar.class);
    btnPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taken into a local first because the field is nulled on the next lines.
    DialPhotoCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopView = null;
    target.tvPhotoNum = null;
    target.rvDialCustomPhoto = null;
    target.mRgp_dial_color = null;
    target.rivNoTime = null;
    target.rivTop = null;
    target.rivBottom = null;
    target.flNoTime = null;
    target.flTop = null;
    target.flBottom = null;
    target.flTopInside = null;
    target.ciDialPhoto = null;
    target.btnPush = null;
    target.llBottom = null;
    target.tvTop = null;
    target.tvBottom = null;

    // The saved View references are used here because the activity's fields were already nulled
    // above.
    rivNoTimeView.setOnClickListener(null);
    rivNoTimeView = null;
    rivTopView.setOnClickListener(null);
    rivTopView = null;
    rivBottomView.setOnClickListener(null);
    rivBottomView = null;
    btnPushView.setOnClickListener(null);
    btnPushView = null;
  }
}
