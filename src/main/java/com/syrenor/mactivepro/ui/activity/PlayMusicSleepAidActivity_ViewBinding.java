/*
 * Binds the sleep-aid music screen's views to the activity's fields through ButterKnife. Clicks on
 * the free button and on the timer row go to the activity's onClick. The constructor looks up
 * every view under a root, which is the window's decor view by default, so it must run after the
 * activity's layout is set. It keeps the two clickable views so that unbind can detach their
 * listeners, and unbind then clears each bound field once.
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

public class PlayMusicSleepAidActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here means the bindings were already
   * cleared.
   */
  private PlayMusicSleepAidActivity target;

  private View view7f0a0291;

  private View view7f0a07d6;

  public PlayMusicSleepAidActivity_ViewBinding(PlayMusicSleepAidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayMusicSleepAidActivity_ViewBinding(final PlayMusicSleepAidActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, so the layout and the field types must stay in step.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llMusicCD = Utils.findRequiredView(source, R.id.ll_music_cd, "field 'llMusicCD'");
    target.ivMusicPic = Utils.findRequiredViewAsType(source, R.id.iv_music_pic, "field 'ivMusicPic'", ImageView.class);
    target.ivMusicPlay = Utils.findRequiredViewAsType(source, R.id.iv_music_play, "field 'ivMusicPlay'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tflTagFlow = Utils.findRequiredViewAsType(source, R.id.tfl_tag_flow, "field 'tflTagFlow'", TagFlowLayout.class);
    target.tvTrial = Utils.findRequiredViewAsType(source, R.id.tv_trial, "field 'tvTrial'", TextView.class);
    // The same view is both cast into fbFree and kept in view7f0a0291, because unbind needs the
    // view itself to remove its listener.
    view = Utils.findRequiredView(source, R.id.fb_free, "field 'fbFree' and method 'onClick'");
    target.fbFree = Utils.castView(view, R.id.fb_free, "field 'fbFree'", FilletButton.class);
    view7f0a0291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_timer, "field 'llTimer' and method 'onClick'");
    target.llTimer = view;
    view7f0a07d6 = view;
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
    PlayMusicSleepAidActivity target = this.target;
    // A second call to unbind fails here instead of touching the views again.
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

    view7f0a0291.setOnClickListener(null);
    view7f0a0291 = null;
    view7f0a07d6.setOnClickListener(null);
    view7f0a07d6 = null;
  }
}
