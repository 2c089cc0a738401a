/*
 * Fills the three view fields of PushAlbumActivity by resource id and sets them back to null on
 * unbind.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class PushAlbumActivity_ViewBinding implements Unbinder {
  private PushAlbumActivity target;

  public PushAlbumActivity_ViewBinding(PushAlbumActivity target) {
    // With only the activity given, views are searched in its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PushAlbumActivity_ViewBinding(PushAlbumActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.topView = Utils.findRequiredViewAsType(source, R.id.commonTopView, "field 'topView'", CommonTopView.class);
    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rvAlbum'", RecyclerView.class);
    target.tvAlbumStatus = Utils.findRequiredViewAsType(source, R.id.tv_album_status, "field 'tvAlbumStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PushAlbumActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.rvAlbum = null;
    target.tvAlbumStatus = null;
  }
}
