/*
 * Binds SomatosensoryActivity to its layout. The constructor looks up five display views by id and
 * stores them in the activity's fields. It then finds the buy, membership and start buttons,
 * stores them as FilletButton fields and gives each a debouncing listener that calls
 * SomatosensoryActivity.onClick. unbind nulls all eight fields, removes the three listeners, and
 * throws if it is called a second time.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.youth.banner.Banner;

public class SomatosensoryActivity_ViewBinding implements Unbinder {
  private SomatosensoryActivity target;

  private View view1;
  private View view2;
  private View view3;

  public SomatosensoryActivity_ViewBinding(SomatosensoryActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SomatosensoryActivity_ViewBinding(final SomatosensoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so the layout and the field types must match.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGameDetail = Utils.findRequiredViewAsType(source, R.id.tv_game_detail, "field 'tvGameDetail'", TextView.class);
    target.tv_play_nub = Utils.findRequiredViewAsType(source, R.id.tv_play_nub, "field 'tv_play_nub'", TextView.class);
    target.llFilletButton = Utils.findRequiredViewAsType(source, R.id.ll_fillet_button, "field 'llFilletButton'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.fl_game_install, "field 'flGameInstall' and method 'onClick'");
    target.flGameInstall = Utils.castView(view, R.id.fl_game_install, "field 'flGameInstall'", FilletButton.class);
    // view1 to view3 keep the clickable views so unbind can detach their listeners after the
    // fields are cleared.
    view1 = view;
    // The debouncing listener ignores clicks that follow another too closely, so a quick double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_membership, "field 'fbMembership' and method 'onClick'");
    target.fbMembership = Utils.castView(view, R.id.fb_membership, "field 'fbMembership'", FilletButton.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_start_game, "field 'flStartGame' and method 'onClick'");
    target.flStartGame = Utils.castView(view, R.id.fl_start_game, "field 'flStartGame'", FilletButton.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SomatosensoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind reaches the exception above.
    this.target = null;

    target.topView = null;
    target.banner = null;
    target.tvGameDetail = null;
    target.tv_play_nub = null;
    target.llFilletButton = null;
    target.flGameInstall = null;
    target.fbMembership = null;
    target.flStartGame = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
