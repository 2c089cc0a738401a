/*
 * Connects the fields of HealthReportDetailActivity to the views in its layout and later releases
 * them. The constructor looks up each view by its id and stores it in the matching activity field,
 * so all of them can be used once it returns. unbind() reverses this by setting the same fields to
 * null. unbind() may run only once per binding.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mcwear.view.chart.ui.MyBarchart;

/**
 * Holds the activity between binding and unbinding, so unbind() knows which object's fields to
 * clear.
 */
public class HealthReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by the first unbind(). A null value marks the binding
   * as already cleared.
   */
  private HealthReportDetailActivity target;

  /**
   * Searches the activity's window decor view, so every id in the window's whole view tree can be
   * found. The window must already have its content set, or the required lookups below fail.
   */
  public HealthReportDetailActivity_ViewBinding(HealthReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches under the given view for each id, casts the result to the field's type and assigns
   * it. A missing view, or one of the wrong type, makes the lookup throw an exception whose
   * message includes the quoted field description.
   */
  public HealthReportDetailActivity_ViewBinding(HealthReportDetailActivity target, View source) {
    this.target = target;

    // The quoted text is used only in the error message. It names the activity field that could
    // not be filled.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.ivHealthUser = Utils.findRequiredViewAsType(source, R.id.iv_health_user, "field 'ivHealthUser'", ImageView.class);
    target.tvHealthName = Utils.findRequiredViewAsType(source, R.id.tv_health_name, "field 'tvHealthName'", TextView.class);
    target.tvHealthTime = Utils.findRequiredViewAsType(source, R.id.tv_health_time, "field 'tvHealthTime'", TextView.class);
    target.tvHealthStepDetail = Utils.findRequiredViewAsType(source, R.id.tv_health_step_detail, "field 'tvHealthStepDetail'", TextView.class);
    target.tvHealthDepleteDetail = Utils.findRequiredViewAsType(source, R.id.tv_health_deplete_detail, "field 'tvHealthDepleteDetail'", TextView.class);
    // The field is tvHealthSpostDetail but the id is tv_health_sport_detail. Renaming either one
    // means updating this line to match.
    target.tvHealthSpostDetail = Utils.findRequiredViewAsType(source, R.id.tv_health_sport_detail, "field 'tvHealthSpostDetail'", TextView.class);
    target.tvTopMorethan = Utils.findRequiredViewAsType(source, R.id.tv_top_morethan, "field 'tvTopMorethan'", TextView.class);
    target.tvCenterMorethan = Utils.findRequiredViewAsType(source, R.id.tv_center_morethan, "field 'tvCenterMorethan'", TextView.class);
    target.tvBottomMorethan = Utils.findRequiredViewAsType(source, R.id.tv_bottom_morethan, "field 'tvBottomMorethan'", TextView.class);
    target.tvTopStepValue = Utils.findRequiredViewAsType(source, R.id.tv_top_step_value, "field 'tvTopStepValue'", TextView.class);
    target.tvTopAchDayValue = Utils.findRequiredViewAsType(source, R.id.tv_top_ach_day_value, "field 'tvTopAchDayValue'", TextView.class);
    target.tvTopMorethanValue = Utils.findRequiredViewAsType(source, R.id.tv_top_morethan_value, "field 'tvTopMorethanValue'", TextView.class);
    target.tvCenterCalValue = Utils.findRequiredViewAsType(source, R.id.tv_center_cal_value, "field 'tvCenterCalValue'", TextView.class);
    target.tvCenterAchDayValue = Utils.findRequiredViewAsType(source, R.id.tv_center_ach_day_value, "field 'tvCenterAchDayValue'", TextView.class);
    target.tvCenterMorethanValue = Utils.findRequiredViewAsType(source, R.id.tv_center_morethan_value, "field 'tvCenterMorethanValue'", TextView.class);
    target.tvBotStepValue = Utils.findRequiredViewAsType(source, R.id.tv_bot_step_value, "field 'tvBotStepValue'", TextView.class);
    target.tvBotAchDayValue = Utils.findRequiredViewAsType(source, R.id.tv_bot_ach_day_value, "field 'tvBotAchDayValue'", TextView.class);
    target.tvBotMorethanValue = Utils.findRequiredViewAsType(source, R.id.tv_bot_morethan_value, "field 'tvBotMorethanValue'", TextView.class);
    target.tvHealthTopTips = Utils.findRequiredViewAsType(source, R.id.tv_health_top_tips, "field 'tvHealthTopTips'", TextView.class);
    target.tvHealthCenterTips = Utils.findRequiredViewAsType(source, R.id.tv_health_center_tips, "field 'tvHealthCenterTips'", TextView.class);
    target.tvHealthBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_health_bottom_tips, "field 'tvHealthBottomTips'", TextView.class);
    // The top, center and bottom bar charts pair with the matching top, center and bottom value,
    // "morethan" and tips text views bound above.
    target.bcTopView = Utils.findRequiredViewAsType(source, R.id.bc_health_show_top, "field 'bcTopView'", MyBarchart.class);
    target.bcCenterView = Utils.findRequiredViewAsType(source, R.id.bc_health_show_center, "field 'bcCenterView'", MyBarchart.class);
    target.bcBottomView = Utils.findRequiredViewAsType(source, R.id.bc_health_show_bottom, "field 'bcBottomView'", MyBarchart.class);
    // tvTableUnit is filled from the view with id tv_table_lable1, so that id must stay in the
    // layout.
    target.tvTableUnit = Utils.findRequiredViewAsType(source, R.id.tv_table_lable1, "field 'tvTableUnit'", TextView.class);
  }

  /**
   * Reads and clears the target before touching any field, so a second call hits the null check
   * and throws instead of clearing an old activity.
   */
  @Override
  public void unbind() {
    HealthReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets to null every field the constructor assigned, one for one. A field added to the
    // constructor should also be cleared here.
    target.topView = null;
    target.ivHealthUser = null;
    target.tvHealthName = null;
    target.tvHealthTime = null;
    target.tvHealthStepDetail = null;
    target.tvHealthDepleteDetail = null;
    target.tvHealthSpostDetail = null;
    target.tvTopMorethan = null;
    target.tvCenterMorethan = null;
    target.tvBottomMorethan = null;
    target.tvTopStepValue = null;
    target.tvTopAchDayValue = null;
    target.tvTopMorethanValue = null;
    target.tvCenterCalValue = null;
    target.tvCenterAchDayValue = null;
    target.tvCenterMorethanValue = null;
    target.tvBotStepValue = null;
    target.tvBotAchDayValue = null;
    target.tvBotMorethanValue = null;
    target.tvHealthTopTips = null;
    target.tvHealthCenterTips = null;
    target.tvHealthBottomTips = null;
    target.bcTopView = null;
    target.bcCenterView = null;
    target.bcBottomView = null;
    target.tvTableUnit = null;
  }
}
