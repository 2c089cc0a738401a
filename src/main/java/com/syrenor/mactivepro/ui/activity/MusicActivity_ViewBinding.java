/*
 * Finds MusicActivity's header, transfer, progress and music-list views by id under a source view
 * and stores them in the activity's fields. It also sends clicks on the music button and the
 * transfer-cancel view to the activity's onClick. Both clicked views are also held here, so unbind
 * can detach their listeners after nulling every bound field. unbind works only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  /**
   * Kept so unbind can still remove the listener after target.fbMusic has been nulled.
   */
  private View fbMusicView;

  /**
   * Kept only for unbind, since the activity has no field for this view.
   */
  private View tvTransferCancelView;

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    // Stored as a plain View with no type check, unlike the typed lookups around it.
    target.llTransfer = Utils.findRequiredView(source, R.id.ll_transfer, "field 'llTransfer'");
    target.tvMusicIndex = Utils.findRequiredViewAsType(source, R.id.tv_music_index, "field 'tvMusicIndex'", TextView.class);
    target.tvTransferName = Utils.findRequiredViewAsType(source, R.id.tv_transfer_name, "field 'tvTransferName'", TextView.class);
    target.tvTransferProgress = Utils.findRequiredViewAsType(source, R.id.tv_transfer_progress, "field 'tvTransferProgress'", TextView.class);
    target.llMusicSuccess = Utils.findRequiredView(source, R.id.ll_music_success, "field 'llMusicSuccess'");
    target.rlMusicTip = Utils.findRequiredView(source, R.id.rl_music_tip, "field 'rlMusicTip'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvAllMusicSize = Utils.findRequiredViewAsType(source, R.id.tv_all_music_size, "field 'tvAllMusicSize'", TextView.class);
    target.rcWatchMusic = Utils.findRequiredViewAsType(source, R.id.rc_watch_music, "field 'rcWatchMusic'", RecyclerView.class);
    // Looked up as a View first, so the same instance serves both the typed field and the
    // listener. The description names both uses for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.fb_music, "field 'fbMusic' and method 'onClick'");
    target.fbMusic = Utils.castView(view, R.id.fb_music, "field 'fbMusic'", FilletButton.class);
    fbMusicView = view;
    // The debouncing listener ignores rapid repeated taps. Both listeners forward the clicked view
    // to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Required to exist but not stored on the activity; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_transfer_cancel, "method 'onClick'");
    tvTransferCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the check above and throws.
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

    // Removing the listeners stops the views from keeping references to the anonymous listeners
    // that capture target.
    fbMusicView.setOnClickListener(null);
    fbMusicView = null;
    tvTransferCancelView.setOnClickListener(null);
    tvTransferCancelView = null;
  }
}
