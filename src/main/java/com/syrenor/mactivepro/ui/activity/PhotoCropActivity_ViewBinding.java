/*
 * Binds the thumbnail RecyclerView of PhotoCropActivity by id and clears it on unbind.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class PhotoCropActivity_ViewBinding implements Unbinder {
  private PhotoCropActivity target;

  public PhotoCropActivity_ViewBinding(PhotoCropActivity target) {
    // With no source view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoCropActivity_ViewBinding(PhotoCropActivity target, View source) {
    this.target = target;

    target.rvDialCustomPhoto = Utils.findRequiredViewAsType(source, R.id.rv_dial_custom_photo, "field 'rvDialCustomPhoto'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotoCropActivity target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDialCustomPhoto = null;
  }
}
