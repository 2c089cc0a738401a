/*
 * Connects the connection screen's layout to ConnectActivity by finding each view by id under the
 * given root and storing it in the activity's matching field. The failure tip, complete, cancel
 * and retry views also get a debouncing listener that calls the activity's onClick, and they are
 * kept privately so unbind can remove those listeners. unbind nulls all ten activity fields,
 * detaches the four listeners and can run only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.connect.AVLoadingIndicatorView;

public class ConnectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private ConnectActivity target;

  private View failTipView;

  private View completeView;

  private View cancelView;

  private View retryView;

  public ConnectActivity_ViewBinding(ConnectActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectActivity_ViewBinding(final ConnectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or the view has the wrong type, and the
    // message names the field.
    target.aviConnect = Utils.findRequiredViewAsType(source, R.id.avi_connect, "field 'aviConnect'", AVLoadingIndicatorView.class);
    target.ivConnectStatus = Utils.findRequiredViewAsType(source, R.id.iv_connect_status, "field 'ivConnectStatus'", ImageView.class);
    target.tvConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_connect_status, "field 'tvConnectStatus'", TextView.class);
    target.tvConnectTip = Utils.findRequiredViewAsType(source, R.id.tv_connect_tip, "field 'tvConnectTip'", TextView.class);
    // The failure tip is both a field and a click target, so the raw view is looked up first, then
    // cast, then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_connect_fail_tip, "field 'tvConnectFailTip' and method 'onClick'");
    target.tvConnectFailTip = Utils.castView(view, R.id.tv_connect_fail_tip, "field 'tvConnectFailTip'", TextView.class);
    failTipView = view;
    // All four listeners call the same onClick, which switches on the view id to choose finishing,
    // retrying or the tips dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvConnectName = Utils.findRequiredViewAsType(source, R.id.tv_connect_name, "field 'tvConnectName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_complete, "field 'tvConnectComplete' and method 'onClick'");
    target.tvConnectComplete = Utils.castView(view, R.id.tv_connect_complete, "field 'tvConnectComplete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llConnectFail = Utils.findRequiredViewAsType(source, R.id.ll_connect_fail, "field 'llConnectFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_cancel, "field 'tvConnectCancel' and method 'onClick'");
    target.tvConnectCancel = Utils.castView(view, R.id.tv_connect_cancel, "field 'tvConnectCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_retry, "field 'tvConnectRetry' and method 'onClick'");
    target.tvConnectRetry = Utils.castView(view, R.id.tv_connect_retry, "field 'tvConnectRetry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aviConnect = null;
    target.ivConnectStatus = null;
    target.tvConnectStatus = null;
    target.tvConnectTip = null;
    target.tvConnectFailTip = null;
    target.tvConnectName = null;
    target.tvConnectComplete = null;
    target.llConnectFail = null;
    target.tvConnectCancel = null;
    target.tvConnectRetry = null;

    // Removing the listeners drops the views' references to the activity captured in each
    // listener.
    failTipView.setOnClickListener(null);
    failTipView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
