/*
 * Connects the activity's view fields to views found in a given root and routes clicks on fb_free
 * and ll_timer to its onClick. The constructor does all lookups at once and keeps the two
 * clickable views, so unbind can clear the fields and remove their listeners.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PlayMusicSleepAidActivityBak_ViewBinding implements Unbinder {
  private PlayMusicSleepAidActivityBak target;

  private View fbFreeClickView;

  private View llTimerClickView;

  public PlayMusicSleepAidActivityBak_ViewBinding(PlayMusicSleepAidActivityBak target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public PlayMusicSleepAidActivityBak_ViewBinding(final PlayMusicSleepAidActivityBak target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llMusicCD = Utils.findRequiredView(source, R.id.ll_music_cd, "field 'llMusicCD'");
    target.ivMusicPic = Utils.findRequiredViewAsType(source, R.id.iv_music_pic, "field 'ivMusicPic'", ImageView.class);
    target.ivMusicPlay = Utils.findRequiredViewAsType(source, R.id.iv_music_play, "field 'ivMusicPlay'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tflTagFlow = Utils.findRequiredViewAsType(source, R.id.tfl_tag_flow, "field 'tflTagFlow'", TagFlowLayout.class);
    target.tvTrial = Utils.findRequiredViewAsType(source, R.id.tv_trial, "field 'tvTrial'", TextView.class);
    // This view is both stored in the field and kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.fb_free, "field 'fbFree' and method 'onClick'");
    target.fbFree = Utils.castView(view, R.id.fb_free, "field 'fbFree'", FilletButton.class);
    fbFreeClickView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_timer, "field 'llTimer' and method 'onClick'");
    target.llTimer = view;
    llTimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayMusicSleepAidActivityBak target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.tvName = null;
    target.llMusicCD = null;
    target.ivMusicPic = null;
    target.ivMusicPlay = null;
    target.tvLabel = null;
    target.tflTagFlow = null;
    target.tvTrial = null;
    target.fbFree = null;
    target.llTimer = null;
    target.tvTimer = null;

    // Removing the listeners stops these views from holding a reference to the activity.
    fbFreeClickView.setOnClickListener(null);
    fbFreeClickView = null;
    llTimerClickView.setOnClickListener(null);
    llTimerClickView = null;
  }
}
