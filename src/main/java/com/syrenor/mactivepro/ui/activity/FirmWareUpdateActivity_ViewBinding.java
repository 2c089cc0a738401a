/*
 * Besides the three fields, the raw view of each of the two clickable views is kept in a private
 * field, so unbind can detach the listener installed here. Taps pass through ButterKnife's
 * DebouncingOnClickListener, which suppresses repeated taps in quick succession, before reaching
 * the activity's one onClick.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

/**
 * Binds the tip, the update button and the version, and routes the tip and button taps to onClick.
 */
public class FirmWareUpdateActivity_ViewBinding implements Unbinder {
  private FirmWareUpdateActivity target;

  /**
   * Kept apart from target.tv_fota_tip because unbind nulls that field before removing the
   * listener.
   */
  private View tv_fota_tipView;

  private View btn_update_firm_wareView;

  public FirmWareUpdateActivity_ViewBinding(FirmWareUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirmWareUpdateActivity_ViewBinding(final FirmWareUpdateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_fota_tip, "field 'tv_fota_tip' and method 'onClick'");
    target.tv_fota_tip = Utils.castView(view, R.id.tv_fota_tip, "field 'tv_fota_tip'", TextView.class);
    tv_fota_tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, so clicks would still reach the
        // activity after this.target is nulled. Removing the listener in unbind stops that.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_firm_ware, "field 'btn_update_firm_ware' and method 'onClick'");
    target.btn_update_firm_ware = Utils.castView(view, R.id.btn_update_firm_ware, "field 'btn_update_firm_ware'", Button.class);
    btn_update_firm_wareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    FirmWareUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fota_tip = null;
    target.btn_update_firm_ware = null;
    target.tvVersion = null;

    // Detaching the listeners drops the views' references to the activity held through the
    // anonymous classes.
    tv_fota_tipView.setOnClickListener(null);
    tv_fota_tipView = null;
    btn_update_firm_wareView.setOnClickListener(null);
    btn_update_firm_wareView = null;
  }
}
