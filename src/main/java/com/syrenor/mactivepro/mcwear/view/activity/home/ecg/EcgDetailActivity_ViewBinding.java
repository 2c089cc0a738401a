/*
 * Binds the top bar and the record list of an EcgDetailActivity by view id, and clears those
 * fields again on unbind. The one-argument constructor searches the activity's window decor view.
 * A missing view, or one of the wrong type, makes the lookup throw.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ecg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class EcgDetailActivity_ViewBinding implements Unbinder {
  private EcgDetailActivity target;

  public EcgDetailActivity_ViewBinding(EcgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EcgDetailActivity_ViewBinding(EcgDetailActivity target, View source) {
    this.target = target;

    target.commonTopView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'commonTopView'", CommonTopView.class);
    target.rvEcgData = Utils.findRequiredViewAsType(source, R.id.rv_ecg_data, "field 'rvEcgData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EcgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a second unbind hit the exception above.
    this.target = null;

    target.commonTopView = null;
    target.rvEcgData = null;
  }
}
