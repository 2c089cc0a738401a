/*
 * Looks up four required frame views and two clickable rows in the activity's view tree, stores
 * the frames on the activity and sends clicks on both rows to its onClick. Construction must come
 * after the activity's layout is set, and unbind undoes everything exactly once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class ThemeBackgroundActivity_ViewBinding implements Unbinder {
  private ThemeBackgroundActivity target;

  private View view7f0805ae;

  private View view7f0805af;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be inflated or the required lookups fail.
   */
  public ThemeBackgroundActivity_ViewBinding(ThemeBackgroundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThemeBackgroundActivity_ViewBinding(final ThemeBackgroundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the missing member in
    // that error.
    target.flMenuRoundedImage = Utils.findRequiredView(source, R.id.fl_menu_rounded_image, "field 'flMenuRoundedImage'");
    target.flMenuCircleImage = Utils.findRequiredView(source, R.id.fl_menu_circle_image, "field 'flMenuCircleImage'");
    target.flMusicRoundedImage = Utils.findRequiredView(source, R.id.fl_music_rounded_image, "field 'flMusicRoundedImage'");
    target.flMusicCircleImage = Utils.findRequiredView(source, R.id.fl_music_circle_image, "field 'flMusicCircleImage'");
    view = Utils.findRequiredView(source, R.id.ll_custom_menu_bg, "method 'onClick'");
    view7f0805ae = view;
    // Both rows share one target method, so onClick has to tell them apart by the view it
    // receives; the debouncing wrapper filters quick repeated taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_music_bg, "method 'onClick'");
    view7f0805af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThemeBackgroundActivity target = this.target;
    // A second unbind throws instead of running again, because the view fields below would already
    // be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMenuRoundedImage = null;
    target.flMenuCircleImage = null;
    target.flMusicRoundedImage = null;
    target.flMusicCircleImage = null;

    // Removing the listeners drops the anonymous classes' hold on the old target along with the
    // stored views.
    view7f0805ae.setOnClickListener(null);
    view7f0805ae = null;
    view7f0805af.setOnClickListener(null);
    view7f0805af = null;
  }
}
