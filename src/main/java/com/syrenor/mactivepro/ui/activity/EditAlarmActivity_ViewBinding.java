/*
 * Butter Knife binding for EditAlarmActivity. The constructor looks up each of the five annotated
 * views under the given root and assigns it to the activity's field, failing when a view is
 * missing or of the wrong type. unbind clears the same fields again, and it may run only once per
 * binding.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kaha.datepicker.time.HourAndMinutePicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class EditAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private EditAlarmActivity target;

  public EditAlarmActivity_ViewBinding(EditAlarmActivity target) {
    // With no explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditAlarmActivity_ViewBinding(EditAlarmActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rvWeek'", RecyclerView.class);
    target.hourAndMinutePicker = Utils.findRequiredViewAsType(source, R.id.hour_minute_picker, "field 'hourAndMinutePicker'", HourAndMinutePicker.class);
    target.etLabel = Utils.findRequiredViewAsType(source, R.id.et_label, "field 'etLabel'", EditText.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    EditAlarmActivity target = this.target;
    // The first unbind nulls target, so a second call reaches this check and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.rvWeek = null;
    target.hourAndMinutePicker = null;
    target.etLabel = null;
    target.tvLabel = null;
  }
}
