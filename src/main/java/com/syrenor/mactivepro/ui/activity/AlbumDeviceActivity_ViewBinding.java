/*
 * Binding for AlbumDeviceActivity. It assigns the iv_photo view to ivPhoto and attaches a
 * debouncing click listener on fl_add_album that forwards to the activity's onClick. The clicked
 * view is kept in a field so unbind can later detach the listener. unbind clears both references
 * and throws if called twice.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class AlbumDeviceActivity_ViewBinding implements Unbinder {
  private AlbumDeviceActivity target;

  private View flAddAlbumView;

  public AlbumDeviceActivity_ViewBinding(AlbumDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumDeviceActivity_ViewBinding(final AlbumDeviceActivity target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    View view;
    // findRequiredView throws if fl_add_album is absent; the description names the onClick method
    // in the error message.
    view = Utils.findRequiredView(source, R.id.fl_add_album, "method 'onClick'");
    flAddAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;

    // Removing the listener drops the anonymous listener's hold on the activity through target.
    flAddAlbumView.setOnClickListener(null);
    flAddAlbumView = null;
  }
}
