/*
 * Fills the bind-device activity's view fields from the layout and sends taps on the search text
 * to the activity's onClick, then undoes both on unbind. The one-argument constructor uses the
 * window's decor view as the lookup root. The two-argument form looks up each id under the given
 * source view and fails at once if a view is missing or has the wrong type. Only the search view
 * gets a listener, so it alone is kept for unbind to detach. unbind works once, and a second call
 * throws.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.ScanRadar;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  private BindDeviceActivity target;

  /**
   * Holds the same view as target.tvSearch so unbind can still reach it and remove its listener
   * after the activity's fields are nulled.
   */
  private View tvSearchView;

  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.rvDisplayDevice = Utils.findRequiredViewAsType(source, R.id.rv_display_device, "field 'rvDisplayDevice'", RecyclerView.class);
    target.spinKitView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKitView'", SpinKitView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mSearch'", TextView.class);
    target.scanRadar = Utils.findRequiredViewAsType(source, R.id.scan_radar, "field 'scanRadar'", ScanRadar.class);
    target.tvBindSearchStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_device_search_status, "field 'tvBindSearchStatus'", TextView.class);
    target.tvBindDeviceSearchTip = Utils.findRequiredViewAsType(source, R.id.tv_bind_device_search_tip, "field 'tvBindDeviceSearchTip'", TextView.class);
    // Fetched as a plain View first so this one instance can be cast into the field and also given
    // the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ad_container = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'ad_container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BindDeviceActivity target = this.target;
    // A null target means unbind already ran. Clearing it before the fields makes a second call
    // throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.rvDisplayDevice = null;
    target.spinKitView = null;
    target.mSearch = null;
    target.scanRadar = null;
    target.tvBindSearchStatus = null;
    target.tvBindDeviceSearchTip = null;
    target.tvSearch = null;
    target.ad_container = null;

    // Detaching the listener stops a later tap from calling onClick on an activity that has been
    // unbound.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
