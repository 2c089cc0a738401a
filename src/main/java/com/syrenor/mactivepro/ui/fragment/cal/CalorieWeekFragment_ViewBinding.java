/*
 * Butter Knife binding for the week calorie fragment: the constructor fills its chart, date view,
 * two text views and grid list, and unbind sets them back to null.
 */
package com.syrenor.mactivepro.ui.fragment.cal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.chart.ui.CustomBarChat;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;

public class CalorieWeekFragment_ViewBinding implements Unbinder {
  private CalorieWeekFragment target;

  public CalorieWeekFragment_ViewBinding(CalorieWeekFragment target, View source) {
    this.target = target;

    // Each view is looked up by id and cast to the field's type; a missing view or a wrong type
    // fails here, with the field named in the message.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart_cal, "field 'barChart'", CustomBarChat.class);
    target.commonDateView = Utils.findRequiredViewAsType(source, R.id.cd_date, "field 'commonDateView'", CommonDateView.class);
    target.tvCalorieTime = Utils.findRequiredViewAsType(source, R.id.tv_calorie_time, "field 'tvCalorieTime'", TextView.class);
    target.tvCalorieNum = Utils.findRequiredViewAsType(source, R.id.tv_calorie_num, "field 'tvCalorieNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CalorieWeekFragment target = this.target;
    // The target is cleared before the fields are, so calling unbind a second time throws rather
    // than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.commonDateView = null;
    target.tvCalorieTime = null;
    target.tvCalorieNum = null;
    target.recyclerView = null;
  }
}
