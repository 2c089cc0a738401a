/*
 * Connects a DeviceFragment to its layout. The constructor looks up 18 views into fragment fields
 * and gives 13 clickable views a debouncing listener that forwards each click to the fragment's
 * onClick. The clickable views are also kept in this object's own fields so that unbind can detach
 * their listeners. unbind is meant to run once after construction; it clears the fragment's view
 * fields and the listeners, and it fails on a second call.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.ReboundScrollView;

public class DeviceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null and uses that null to detect a repeat call.
   */
  private DeviceFragment target;

  /**
   * Holds a clickable view so that unbind can remove its listener; each of the other view fields
   * below does the same for one view.
   */
  private View view7f0a0ca0;

  private View view7f0a0a27;

  private View view7f0a0118;

  private View view7f0a07a4;

  private View view7f0a03fd;

  private View view7f0a0778;

  private View view7f0a03ad;

  private View view7f0a075a;

  private View view7f0a0a25;

  private View view7f0a0422;

  private View view7f0a0122;

  private View view7f0a0433;

  private View view7f0a076e;

  /**
   * Each required lookup throws if the view is missing or has the wrong type, and the quoted text
   * names the field or method in the error message. Fields filled before a failing lookup stay
   * set.
   */
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_show_device_info, "field 'scrollView'", ReboundScrollView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Reused for each clickable view, which needs the plain View for its listener as well as the
    // typed fragment field.
    View view;
    // Clickable views are found first as plain Views and then cast, because the listener and the
    // stored reference only need View.
    view = Utils.findRequiredView(source, R.id.tv_device_connect, "field 'tvDeviceConnect' and method 'onClick'");
    target.tvDeviceConnect = Utils.castView(view, R.id.tv_device_connect, "field 'tvDeviceConnect'", TextView.class);
    view7f0a0ca0 = view;
    // Butterknife's DebouncingOnClickListener drops clicks that follow one another in quick
    // succession and passes the others to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_ble, "field 'rl_edit_ble' and method 'onClick'");
    // Stored as a plain View, so no cast is made for this field.
    target.rl_edit_ble = view;
    view7f0a0a27 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeviceBattery = Utils.findRequiredViewAsType(source, R.id.tv_device_power, "field 'tvDeviceBattery'", TextView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnGoUnBind, "field 'btnGoUnBind' and method 'onClick'");
    target.btnGoUnBind = Utils.castView(view, R.id.btnGoUnBind, "field 'btnGoUnBind'", TextView.class);
    view7f0a0118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvDeviceDial = Utils.findRequiredViewAsType(source, R.id.rv_device_dial, "field 'rvDeviceDial'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_more_games, "field 'llMoreGames' and method 'onClick'");
    target.llMoreGames = view;
    view7f0a07a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_games, "field 'ivMoreGames' and method 'onClick'");
    target.ivMoreGames = Utils.castView(view, R.id.iv_more_games, "field 'ivMoreGames'", ImageView.class);
    view7f0a03fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_h5_games, "field 'll_h5_games' and method 'onClick'");
    target.ll_h5_games = view;
    view7f0a0778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_h5_games, "field 'iv_h5_games' and method 'onClick'");
    target.iv_h5_games = Utils.castView(view, R.id.iv_h5_games, "field 'iv_h5_games'", ImageView.class);
    view7f0a03ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvDeviceFunction = Utils.findRequiredViewAsType(source, R.id.rv_device_function, "field 'rvDeviceFunction'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_device, "field 'llBindDevice' and method 'onClick'");
    target.llBindDevice = Utils.castView(view, R.id.ll_bind_device, "field 'llBindDevice'", LinearLayout.class);
    view7f0a075a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_unbind, "field 'rlDeviceUnbind' and method 'onClick'");
    target.rlDeviceUnbind = Utils.castView(view, R.id.rl_device_unbind, "field 'rlDeviceUnbind'", RelativeLayout.class);
    view7f0a0a25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_sub_img, "field 'ivRightSubImg' and method 'onClick'");
    target.ivRightSubImg = Utils.castView(view, R.id.iv_right_sub_img, "field 'ivRightSubImg'", ImageView.class);
    view7f0a0422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as any ViewGroup; no narrower type is checked.
    target.ad_container = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'ad_container'", ViewGroup.class);
    // Bound only for its click; no fragment field receives this view, and the same holds for the
    // two views after it.
    view = Utils.findRequiredView(source, R.id.btn_bind_now, "method 'onClick'");
    view7f0a0122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_seach, "method 'onClick'");
    view7f0a0433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dial, "method 'onClick'");
    view7f0a076e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, the fragment's view fields are null and the clickable views no longer call
   * back into it.
   */
  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are cleared, so any later call fails even though this call goes
    // on.
    this.target = null;

    // Nulling these stops the fragment from holding references to the layout's views once the
    // binding is cleared.
    target.scrollView = null;
    target.llSearch = null;
    target.tvDeviceConnect = null;
    target.tvDeviceName = null;
    target.rl_edit_ble = null;
    target.tvDeviceBattery = null;
    target.ivDevice = null;
    target.btnGoUnBind = null;
    target.rvDeviceDial = null;
    target.llMoreGames = null;
    target.ivMoreGames = null;
    target.ll_h5_games = null;
    target.iv_h5_games = null;
    target.rvDeviceFunction = null;
    target.llBindDevice = null;
    target.rlDeviceUnbind = null;
    target.ivRightSubImg = null;
    target.ad_container = null;

    // Each listener captures the fragment, so removing it stops the view from reaching the
    // fragment; the view field is then dropped as well.
    view7f0a0ca0.setOnClickListener(null);
    view7f0a0ca0 = null;
    view7f0a0a27.setOnClickListener(null);
    view7f0a0a27 = null;
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
    view7f0a07a4.setOnClickListener(null);
    view7f0a07a4 = null;
    view7f0a03fd.setOnClickListener(null);
    view7f0a03fd = null;
    view7f0a0778.setOnClickListener(null);
    view7f0a0778 = null;
    view7f0a03ad.setOnClickListener(null);
    view7f0a03ad = null;
    view7f0a075a.setOnClickListener(null);
    view7f0a075a = null;
    view7f0a0a25.setOnClickListener(null);
    view7f0a0a25 = null;
    view7f0a0422.setOnClickListener(null);
    view7f0a0422 = null;
    view7f0a0122.setOnClickListener(null);
    view7f0a0122 = null;
    view7f0a0433.setOnClickListener(null);
    view7f0a0433 = null;
    view7f0a076e.setOnClickListener(null);
    view7f0a076e = null;
  }
}
