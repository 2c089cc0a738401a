/*
 * Binds the five views of the ECG report screen into the fields of EcgReportActivity that are
 * marked with @BindView, following the ButterKnife Unbinder contract. The single-argument
 * constructor searches the window's decor view, and each lookup throws if its id is absent or of
 * the wrong type. No click listeners are attached here, so unbind only has to null the five
 * fields, and a second call throws because target is already cleared.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.basic.widget.CommonTopView;
import com.syrenor.mactivepro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EcgReportActivity_ViewBinding implements Unbinder {
  private EcgReportActivity target;

  @UiThread
  public EcgReportActivity_ViewBinding(EcgReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcgReportActivity_ViewBinding(EcgReportActivity target, View source) {
    this.target = target;

    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
    target.tv_checktime = Utils.findRequiredViewAsType(source, R.id.tv_checktime, "field 'tv_checktime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewPerson = Utils.findRequiredViewAsType(source, R.id.recycleViewPerson, "field 'recyclerViewPerson'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcgReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tools_Bar = null;
    target.cvHead = null;
    target.tv_checktime = null;
    target.recyclerView = null;
    target.recyclerViewPerson = null;
  }
}
