/*
 * Connects each @BindView field of FirmwareOTAActivity to its view in the layout, looked up by id
 * with a type check. Unbind sets those fields back to null.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;

public class FirmwareOTAActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks a binding that has already been cleared.
   */
  private FirmwareOTAActivity target;

  /**
   * Looks views up in the window's decor view, so the activity's content view must already be set.
   */
  public FirmwareOTAActivity_ViewBinding(FirmwareOTAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing view or wrong type fails the bind, and the quoted field
   * name goes into the error.
   */
  public FirmwareOTAActivity_ViewBinding(FirmwareOTAActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.otaProgressBar = Utils.findRequiredViewAsType(source, R.id.ota_progress_bar, "field 'otaProgressBar'", ProgressBar.class);
    target.tvTitleState = Utils.findRequiredViewAsType(source, R.id.tv_title_state, "field 'tvTitleState'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvVersionContent = Utils.findRequiredViewAsType(source, R.id.tv_version_content, "field 'tvVersionContent'", TextView.class);
    target.tvTitleVersionContent = Utils.findRequiredViewAsType(source, R.id.tv_title_version_content, "field 'tvTitleVersionContent'", TextView.class);
    target.tvVersionContentTip = Utils.findRequiredViewAsType(source, R.id.tv_version_content_tip, "field 'tvVersionContentTip'", TextView.class);
    target.fillUpdateFirmWare = Utils.findRequiredViewAsType(source, R.id.fill_update_firm_ware, "field 'fillUpdateFirmWare'", FilletButton.class);
    target.tvTestOta = Utils.findRequiredViewAsType(source, R.id.tv_test_ota, "field 'tvTestOta'", TextView.class);
  }

  @Override
  public void unbind() {
    FirmwareOTAActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.tvProgress = null;
    target.otaProgressBar = null;
    target.tvTitleState = null;
    target.tvVersion = null;
    target.tvVersionContent = null;
    target.tvTitleVersionContent = null;
    target.tvVersionContentTip = null;
    target.fillUpdateFirmWare = null;
    target.tvTestOta = null;
  }
}
