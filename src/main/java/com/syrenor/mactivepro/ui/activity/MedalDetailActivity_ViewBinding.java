/*
 * Looks up MedalDetailActivity's five view fields by id in the given root view and clears them
 * again in unbind; no click listeners are set. The one-argument constructor searches the activity
 * window's decor view. A missing id or a view of the wrong class throws at construction with a
 * message naming the field.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class MedalDetailActivity_ViewBinding implements Unbinder {
  private MedalDetailActivity target;

  public MedalDetailActivity_ViewBinding(MedalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedalDetailActivity_ViewBinding(MedalDetailActivity target, View source) {
    this.target = target;

    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.tvMedalDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_medal_detail_time, "field 'tvMedalDetailTime'", TextView.class);
    target.tvMedalDetailInterpret = Utils.findRequiredViewAsType(source, R.id.tv_medal_detail_interpret, "field 'tvMedalDetailInterpret'", TextView.class);
    target.tvMedalDetailName = Utils.findRequiredViewAsType(source, R.id.tv_medal_detail_name, "field 'tvMedalDetailName'", TextView.class);
    target.ivMedalDetail = Utils.findRequiredViewAsType(source, R.id.iv_medal_detail, "field 'ivMedalDetail'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets target be nulled first, so a repeated unbind throws
    // IllegalStateException instead of clearing the fields twice.
    MedalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tools_Bar = null;
    target.tvMedalDetailTime = null;
    target.tvMedalDetailInterpret = null;
    target.tvMedalDetailName = null;
    target.ivMedalDetail = null;
  }
}
