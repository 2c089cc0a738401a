/*
 * Butter Knife binding that looks up the nine views of the ECG report screen by resource id,
 * stores them in the activity's fields, and clears them again in unbind. The target reference is
 * its only state: the constructor sets it, and unbind sets it to null, so a second unbind throws.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ecg;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class EcgReportActivity_ViewBinding implements Unbinder {
  private EcgReportActivity target;

  /**
   * Binds against the window's decor view, so the activity's content must already be set, and each
   * lookup below fails if its id is missing from that tree.
   */
  public EcgReportActivity_ViewBinding(EcgReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EcgReportActivity_ViewBinding(EcgReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted field name only goes into that error message. Note that recyclerView is
    // looked up under R.id.recycleView.
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
    target.tv_checktime = Utils.findRequiredViewAsType(source, R.id.tv_checktime, "field 'tv_checktime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gifImv_ecg, "field 'mGifImageView'", GifImageView.class);
    target.tvEcgUserGender = Utils.findRequiredViewAsType(source, R.id.tv_ecg_user_gender, "field 'tvEcgUserGender'", TextView.class);
    target.tvEcgUserAge = Utils.findRequiredViewAsType(source, R.id.tv_ecg_user_age, "field 'tvEcgUserAge'", TextView.class);
    target.tvEcgUserHeight = Utils.findRequiredViewAsType(source, R.id.tv_ecg_user_height, "field 'tvEcgUserHeight'", TextView.class);
    target.tvEcgUserWeight = Utils.findRequiredViewAsType(source, R.id.tv_ecg_user_weight, "field 'tvEcgUserWeight'", TextView.class);
  }

  @Override
  public void unbind() {
    EcgReportActivity target = this.target;
    // The first call sets target to null, so a repeat call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every bound view reference so the activity no longer holds its view tree after
    // unbinding.
    target.tools_Bar = null;
    target.cvHead = null;
    target.tv_checktime = null;
    target.recyclerView = null;
    target.mGifImageView = null;
    target.tvEcgUserGender = null;
    target.tvEcgUserAge = null;
    target.tvEcgUserHeight = null;
    target.tvEcgUserWeight = null;
  }
}
