/*
 * Binds FindWatchActivity's label, sound button and icon to their views and routes taps on the
 * sound button and the back button to onClick. The back button gets a listener but no field, so
 * only its view is kept for unbind. unbind clears the fields and listeners and throws if called
 * twice.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class FindWatchActivity_ViewBinding implements Unbinder {
  private FindWatchActivity target;

  private View playSoundView;

  private View backFindWatchView;

  public FindWatchActivity_ViewBinding(FindWatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindWatchActivity_ViewBinding(final FindWatchActivity target, View source) {
    this.target = target;

    target.tv_last_location_info = Utils.findRequiredViewAsType(source, R.id.tv_last_location_info, "field 'tv_last_location_info'", TextView.class);
    // The sound button is bound as a plain View, so no cast is needed.
    View view = Utils.findRequiredView(source, R.id.ll_play_sound, "field 'll_play_sound' and method 'onClick'");
    target.ll_play_sound = view;
    playSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_find_play = Utils.findRequiredViewAsType(source, R.id.iv_find_play, "field 'iv_find_play'", ImageView.class);
    // Bound only for its click, so it is looked up but never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.iv_back_find_watch, "method 'onClick'");
    backFindWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindWatchActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_last_location_info = null;
    target.ll_play_sound = null;
    target.iv_find_play = null;

    playSoundView.setOnClickListener(null);
    playSoundView = null;
    backFindWatchView.setOnClickListener(null);
    backFindWatchView = null;
  }
}
