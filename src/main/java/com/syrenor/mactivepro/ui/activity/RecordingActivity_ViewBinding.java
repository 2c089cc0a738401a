/*
 * Looks up RecordingActivity's two view fields by id and assigns them, failing if either view is
 * absent, and clears them again on unbind.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class RecordingActivity_ViewBinding implements Unbinder {
  private RecordingActivity target;

  public RecordingActivity_ViewBinding(RecordingActivity target) {
    // Without an explicit source view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RecordingActivity_ViewBinding(RecordingActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.rcWatchRecording = Utils.findRequiredViewAsType(source, R.id.rc_watch_recording, "field 'rcWatchRecording'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordingActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.rcWatchRecording = null;
  }
}
