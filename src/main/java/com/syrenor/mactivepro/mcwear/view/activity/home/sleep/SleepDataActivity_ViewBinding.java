/*
 * Connects a SleepDataActivity to its layout by looking up the top bar and seven text views by id
 * and storing them in the activity's fields. unbind nulls those fields again, and no click
 * listeners are attached. Each lookup throws, naming the field, if its id is absent or the view
 * has the wrong type. unbind throws if it is called a second time.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.sleep;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class SleepDataActivity_ViewBinding implements Unbinder {
  private SleepDataActivity target;

  /**
   * Uses the window's decor view as the search root, so it must be called after the content view
   * has been set.
   */
  public SleepDataActivity_ViewBinding(SleepDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SleepDataActivity_ViewBinding(SleepDataActivity target, View source) {
    this.target = target;

    target.commonTopView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'commonTopView'", CommonTopView.class);
    target.tvSleepDataTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_data_time, "field 'tvSleepDataTime'", TextView.class);
    target.tvSleepDataReference = Utils.findRequiredViewAsType(source, R.id.tv_sleep_data_reference, "field 'tvSleepDataReference'", TextView.class);
    target.tvSleepDataStatus = Utils.findRequiredViewAsType(source, R.id.tv_sleep_data_status, "field 'tvSleepDataStatus'", TextView.class);
    target.tvSleepDataTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_sleep_data_title1, "field 'tvSleepDataTitle1'", TextView.class);
    target.tvSleepDataTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_sleep_data_title2, "field 'tvSleepDataTitle2'", TextView.class);
    target.tvSleepDataContent1 = Utils.findRequiredViewAsType(source, R.id.tv_sleep_data_content1, "field 'tvSleepDataContent1'", TextView.class);
    target.tvSleepDataContent2 = Utils.findRequiredViewAsType(source, R.id.tv_sleep_data_content2, "field 'tvSleepDataContent2'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepDataActivity target = this.target;
    // A null target means unbind has already run, and a repeat call is reported as an error rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopView = null;
    target.tvSleepDataTime = null;
    target.tvSleepDataReference = null;
    target.tvSleepDataStatus = null;
    target.tvSleepDataTitle1 = null;
    target.tvSleepDataTitle2 = null;
    target.tvSleepDataContent1 = null;
    target.tvSleepDataContent2 = null;
  }
}
