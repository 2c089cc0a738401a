/*
 * Wires an EcgActivity's six views into its fields by id and casts each one to the field's type;
 * no click listeners are attached. unbind nulls those fields and throws if called a second time.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.basic.widget.CommonTopView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.circleprogress.CircleProgress;

import pl.droidsonroids.gif.GifImageView;

public class EcgActivity_ViewBinding implements Unbinder {
  private EcgActivity target;

  /**
   * Searches the whole window, so the content view must already be set.
   */
  public EcgActivity_ViewBinding(EcgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EcgActivity_ViewBinding(EcgActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, and the description names the field involved.
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress_ecg, "field 'mCircleProgress'", CircleProgress.class);
    target.mLineTime = Utils.findRequiredViewAsType(source, R.id.line_time, "field 'mLineTime'", LinearLayout.class);
    target.tv_zy_zs = Utils.findRequiredViewAsType(source, R.id.tv_zy_zs, "field 'tv_zy_zs'", TextView.class);
    target.mTvSec = Utils.findRequiredViewAsType(source, R.id.tv_time_sec, "field 'mTvSec'", TextView.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gifImv_ecg, "field 'gifImageView'", GifImageView.class);
  }

  @Override
  public void unbind() {
    EcgActivity target = this.target;
    // target doubles as the cleared flag, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tools_Bar = null;
    target.mCircleProgress = null;
    target.mLineTime = null;
    target.tv_zy_zs = null;
    target.mTvSec = null;
    target.gifImageView = null;
  }
}
