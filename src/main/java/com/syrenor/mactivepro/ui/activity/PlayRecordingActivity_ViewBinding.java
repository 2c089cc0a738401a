/*
 * Looks up each of the activity's bound views by id and stores it into the matching
 * package-visible field, then clears those fields again on unbind. The one-argument constructor
 * searches from the window's decor view, so it has to run after the content view is set. Each
 * lookup is a required one that throws when the id is absent, and the description string names the
 * field in that error.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class PlayRecordingActivity_ViewBinding implements Unbinder {
  private PlayRecordingActivity target;

  public PlayRecordingActivity_ViewBinding(PlayRecordingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayRecordingActivity_ViewBinding(PlayRecordingActivity target, View source) {
    this.target = target;

    // ll_root is bound as a plain View, so no type check is made.
    target.llRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.tvRecordingName = Utils.findRequiredViewAsType(source, R.id.tv_recording_name, "field 'tvRecordingName'", TextView.class);
    target.seekBarRecording = Utils.findRequiredViewAsType(source, R.id.seek_bar_recording, "field 'seekBarRecording'", SeekBar.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.ivRecordingState = Utils.findRequiredViewAsType(source, R.id.iv_recording_state, "field 'ivRecordingState'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayRecordingActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding no longer holds the activity.
    this.target = null;

    target.llRoot = null;
    target.topView = null;
    target.tvRecordingName = null;
    target.seekBarRecording = null;
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.ivRecordingState = null;
  }
}
