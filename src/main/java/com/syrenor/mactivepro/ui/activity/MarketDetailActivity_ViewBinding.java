/*
 * Connects MarketDetailActivity's annotated fields to the views of its layout, routes clicks on
 * the install button to onViewClicked, and undoes all of it in unbind. The one-argument
 * constructor uses the window's decor view as the search root. Each lookup throws with a message
 * naming the field when the id is missing or the view has the wrong class.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;

public class MarketDetailActivity_ViewBinding implements Unbinder {
  private MarketDetailActivity target;

  /**
   * Kept so unbind can still remove the listener after the activity's field is cleared.
   */
  private View flGameInstallView;

  public MarketDetailActivity_ViewBinding(MarketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketDetailActivity_ViewBinding(final MarketDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    target.tvGameDetail = Utils.findRequiredViewAsType(source, R.id.tv_game_detail, "field 'tvGameDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_game_install, "field 'flGameInstall' and method 'onViewClicked'");
    target.flGameInstall = Utils.castView(view, R.id.fl_game_install, "field 'flGameInstall'", FilletButton.class);
    flGameInstallView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGameIcon = null;
    target.tvGameDetail = null;
    target.flGameInstall = null;

    flGameInstallView.setOnClickListener(null);
    flGameInstallView = null;
  }
}
