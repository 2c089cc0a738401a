/*
 * Fills the list and top bar fields of QRCardActivity by resource id and sets them back to null on
 * unbind.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class QRCardActivity_ViewBinding implements Unbinder {
  private QRCardActivity target;

  public QRCardActivity_ViewBinding(QRCardActivity target) {
    // With only the activity given, views are searched in its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QRCardActivity_ViewBinding(QRCardActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_show_item, "field 'recyclerView'", RecyclerView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
  }

  @Override
  public void unbind() {
    QRCardActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.topView = null;
  }
}
