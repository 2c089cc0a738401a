/*
 * Connects the views of an already-inflated layout to fields of CommonSetActivity and sends taps
 * on eleven of those views to the activity's single onClick(View) handler, using Butter Knife's
 * lookup helpers. The constructor fills every field and attaches the listeners. unbind() undoes
 * both, and it may run only once per binding. Between those two calls, this object holds the
 * activity and the clickable views so that the listeners can be detached later.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.widget.CommonItem;

/**
 * Binding object for one activity instance; its lifetime is the span from construction to the
 * single unbind() call.
 */
public class CommonSetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind(), so a null value means the bindings are
   * already cleared.
   */
  private CommonSetActivity target;

  /**
   * Each of these fields keeps one view that received a click listener, so unbind() can remove
   * that listener. The last one is kept even though the activity has no field for that view.
   */
  private View rlLongSitView;
  private View rlHeartSetView;
  private View startTimeView;
  private View endTimeView;
  private View imgSwitchView;
  private View rlNoonBreakView;
  private View rlNotifyRateView;
  private View tvMedicineOneView;
  private View tvMedicineTwoView;
  private View tvMedicineThreeView;
  private View llMedicineRepetitionView;

  /**
   * Looks the views up under the window's decor view, so the activity's content view must be set
   * before this runs, or the required lookups will fail.
   */
  public CommonSetActivity_ViewBinding(CommonSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws during
   * construction, and the activity is then left partly bound.
   */
  public CommonSetActivity_ViewBinding(CommonSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it in one step; the quoted text only
    // names the field in the error message.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'topImg'", ImageView.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.text, "field 'tvTxt'", TextView.class);
    target.firstLabel = Utils.findRequiredViewAsType(source, R.id.tv_first_label, "field 'firstLabel'", TextView.class);

    // For clickable fields, the view is fetched once and used three times: it is cast into the
    // activity field, kept locally for unbind(), and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_long_sit, "field 'rlLongSit' and method 'onClick'");
    target.rlLongSit = Utils.castView(view, R.id.rl_long_sit, "field 'rlLongSit'", RelativeLayout.class);
    rlLongSitView = view;
    // The anonymous listener captures the constructor's target parameter rather than this.target.
    // It therefore keeps the activity reachable until unbind() clears the listener. The debouncing
    // base class swallows a click that arrives before the previous click's reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View with no cast, so any view class with this id is accepted.
    target.viewLongSit = Utils.findRequiredView(source, R.id.view_long_sit, "field 'viewLongSit'");
    target.llCommon = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'llCommon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_heart_set, "field 'rlHeartSet' and method 'onClick'");
    target.rlHeartSet = Utils.castView(view, R.id.rl_heart_set, "field 'rlHeartSet'", RelativeLayout.class);
    rlHeartSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onClick'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", CommonItem.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onClick'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", CommonItem.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNotifyRate = Utils.findRequiredViewAsType(source, R.id.tv_notify_rate, "field 'tvNotifyRate'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.llCommonTime = Utils.findRequiredViewAsType(source, R.id.ll_common_time, "field 'llCommonTime'", LinearLayout.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvNoonTime = Utils.findRequiredViewAsType(source, R.id.tv_noon_time, "field 'tvNoonTime'", TextView.class);
    target.vw_noon_break = Utils.findRequiredView(source, R.id.vw_noon_break, "field 'vw_noon_break'");
    // This switch is only bound; it gets no click listener here, unlike the second switch below.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.sc_switch, "field 'mSwitch'", Switch.class);
    // mSecondSwitch uses the id img_switch, and its clicks go to the same onClick as the rows, so
    // onClick must tell sources apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'mSecondSwitch' and method 'onClick'");
    target.mSecondSwitch = Utils.castView(view, R.id.img_switch, "field 'mSecondSwitch'", Switch.class);
    imgSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_noon_break, "field 'rlNoonbreak' and method 'onClick'");
    target.rlNoonbreak = Utils.castView(view, R.id.rl_noon_break, "field 'rlNoonbreak'", RelativeLayout.class);
    rlNoonBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notify_rate, "field 'rl_notify_rate' and method 'onClick'");
    target.rl_notify_rate = Utils.castView(view, R.id.rl_notify_rate, "field 'rl_notify_rate'", RelativeLayout.class);
    rlNotifyRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vw_notify_rate = Utils.findRequiredView(source, R.id.vw_notify_rate, "field 'vw_notify_rate'");
    target.llHeartRateCommon = Utils.findRequiredViewAsType(source, R.id.ll_heart_rate_common, "field 'llHeartRateCommon'", LinearLayout.class);
    target.tv_reminder_time = Utils.findRequiredViewAsType(source, R.id.tv_reminder_time, "field 'tv_reminder_time'", TextView.class);
    // All three medicine text views share the one onClick handler, so the handler has to branch on
    // the view's id to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_medicine_one, "field 'tvMedicineOne' and method 'onClick'");
    target.tvMedicineOne = Utils.castView(view, R.id.tv_medicine_one, "field 'tvMedicineOne'", TextView.class);
    tvMedicineOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medicine_two, "field 'tvMedicineTwo' and method 'onClick'");
    target.tvMedicineTwo = Utils.castView(view, R.id.tv_medicine_two, "field 'tvMedicineTwo'", TextView.class);
    tvMedicineTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medicine_three, "field 'tvMedicineThree' and method 'onClick'");
    target.tvMedicineThree = Utils.castView(view, R.id.tv_medicine_three, "field 'tvMedicineThree'", TextView.class);
    tvMedicineThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMedicineRepetition = Utils.findRequiredViewAsType(source, R.id.tv_medicine_repetition, "field 'tvMedicineRepetition'", TextView.class);
    target.rvMedicine = Utils.findRequiredViewAsType(source, R.id.rv_medicine, "field 'rvMedicine'", RecyclerView.class);
    target.llMedicineBg = Utils.findRequiredViewAsType(source, R.id.ll_medicine_bg, "field 'llMedicineBg'", LinearLayout.class);
    // Only a listener is attached here, with no activity field, so the local reference below is
    // the only handle unbind() has for clearing it.
    view = Utils.findRequiredView(source, R.id.ll_medicine_repetition, "method 'onClick'");
    llMedicineRepetitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears, in order: the guard reference, then every activity field, then every listener. After
   * this the activity's view fields are null, and they must not be used until a new binding is
   * made.
   */
  @Override
  public void unbind() {
    CommonSetActivity target = this.target;
    // A second call finds target already null and throws here, so unbind() must run exactly once
    // for each binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so that a call arriving later fails at the guard above even if the steps
    // below were interrupted.
    this.target = null;


    // Setting each field to null lets the view tree be collected while the activity object is
    // still alive.
    target.topView = null;
    target.topImg = null;
    target.tvTxt = null;
    target.firstLabel = null;
    target.rlLongSit = null;
    target.viewLongSit = null;
    target.llCommon = null;
    target.rlHeartSet = null;
    target.startTime = null;
    target.endTime = null;
    target.tvNotifyRate = null;
    target.tvStep = null;
    target.llCommonTime = null;
    target.tvHeartRate = null;
    target.tvNoonTime = null;
    target.vw_noon_break = null;
    target.mSwitch = null;
    target.mSecondSwitch = null;
    target.rlNoonbreak = null;
    target.rl_notify_rate = null;
    target.vw_notify_rate = null;
    target.llHeartRateCommon = null;
    target.tv_reminder_time = null;
    target.tvMedicineOne = null;
    target.tvMedicineTwo = null;
    target.tvMedicineThree = null;
    target.tvMedicineRepetition = null;
    target.rvMedicine = null;
    target.llMedicineBg = null;

    // Removing each listener breaks the link from the view back to the activity that the listener
    // captured; the stored reference is then cleared as well.
    rlLongSitView.setOnClickListener(null);
    rlLongSitView = null;
    rlHeartSetView.setOnClickListener(null);
    rlHeartSetView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    imgSwitchView.setOnClickListener(null);
    imgSwitchView = null;
    rlNoonBreakView.setOnClickListener(null);
    rlNoonBreakView = null;
    rlNotifyRateView.setOnClickListener(null);
    rlNotifyRateView = null;
    tvMedicineOneView.setOnClickListener(null);
    tvMedicineOneView = null;
    tvMedicineTwoView.setOnClickListener(null);
    tvMedicineTwoView = null;
    tvMedicineThreeView.setOnClickListener(null);
    tvMedicineThreeView = null;
    // This view has no activity field, so it is released only through this stored reference.
    llMedicineRepetitionView.setOnClickListener(null);
    llMedicineRepetitionView = null;

  }
}
