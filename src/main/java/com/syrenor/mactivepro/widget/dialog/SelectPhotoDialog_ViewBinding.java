/*
 * Wires three views of a SelectPhotoDialog's layout, with the ids flt_amble_upload,
 * flt_take_photo_upload and btn_cancel, to the dialog's onClick. The constructor finds each view
 * under a root view and throws if one is absent. It stores each view and sets a debouncing
 * listener that forwards the tapped view to target.onClick. unbind undoes all of this, once.
 */
package com.syrenor.mactivepro.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class SelectPhotoDialog_ViewBinding implements Unbinder {
  private SelectPhotoDialog target;

  private View fltAmbleUpload;

  private View fltTakePhotoUpload;

  private View btnCancel;

  public SelectPhotoDialog_ViewBinding(SelectPhotoDialog target) {
    // Uses the dialog window's decor view as the root, which holds the dialog's content only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPhotoDialog_ViewBinding(final SelectPhotoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.flt_amble_upload, "method 'onClick'");
    fltAmbleUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flt_take_photo_upload, "method 'onClick'");
    fltTakePhotoUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    fltAmbleUpload.setOnClickListener(null);
    fltAmbleUpload = null;
    fltTakePhotoUpload.setOnClickListener(null);
    fltTakePhotoUpload = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
