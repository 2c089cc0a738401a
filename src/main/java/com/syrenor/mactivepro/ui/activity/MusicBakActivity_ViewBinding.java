/*
 * Binds the views of the MusicBakActivity layout into the activity's fields and attaches two click
 * listeners, then undoes both on unbind. The constructor looks up each id under the given root
 * through Butter Knife's required-view lookups, which throw if an id is missing or the view has
 * the wrong type. Both clickable views forward to the activity's single onClick, so that method
 * has to tell them apart by view id. The two listener views are kept in fields only so unbind can
 * detach their listeners, and unbind may run once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;

public class MusicBakActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private MusicBakActivity target;

  /**
   * Held only so unbind can remove the click listener from the fb_music view.
   */
  private View view7f0901e0;

  private View view7f090c97;

  public MusicBakActivity_ViewBinding(MusicBakActivity target) {
    // Using the window's decor view as the root lets the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MusicBakActivity_ViewBinding(final MusicBakActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.llTransfer = Utils.findRequiredView(source, R.id.ll_transfer, "field 'llTransfer'");
    target.tvMusicIndex = Utils.findRequiredViewAsType(source, R.id.tv_music_index, "field 'tvMusicIndex'", TextView.class);
    target.tvTransferName = Utils.findRequiredViewAsType(source, R.id.tv_transfer_name, "field 'tvTransferName'", TextView.class);
    target.tvTransferProgress = Utils.findRequiredViewAsType(source, R.id.tv_transfer_progress, "field 'tvTransferProgress'", TextView.class);
    target.llMusicSuccess = Utils.findRequiredView(source, R.id.ll_music_success, "field 'llMusicSuccess'");
    target.rlMusicTip = Utils.findRequiredView(source, R.id.rl_music_tip, "field 'rlMusicTip'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvAllMusicSize = Utils.findRequiredViewAsType(source, R.id.tv_all_music_size, "field 'tvAllMusicSize'", TextView.class);
    target.rcWatchMusic = Utils.findRequiredViewAsType(source, R.id.rc_watch_music, "field 'rcWatchMusic'", RecyclerView.class);
    // One lookup serves both the fbMusic field and its click listener, and the description string
    // names both uses so a missing-view error points at each.
    view = Utils.findRequiredView(source, R.id.fb_music, "field 'fbMusic' and method 'onClick'");
    target.fbMusic = Utils.castView(view, R.id.fb_music, "field 'fbMusic'", FilletButton.class);
    view7f0901e0 = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel view is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_transfer_cancel, "method 'onClick'");
    view7f090c97 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicBakActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.tvDown = null;
    target.llTransfer = null;
    target.tvMusicIndex = null;
    target.tvTransferName = null;
    target.tvTransferProgress = null;
    target.llMusicSuccess = null;
    target.rlMusicTip = null;
    target.progressBar = null;
    target.tvAllMusicSize = null;
    target.rcWatchMusic = null;
    target.fbMusic = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f090c97.setOnClickListener(null);
    view7f090c97 = null;
  }
}
