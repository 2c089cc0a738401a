/*
 * Five views of ContactSettingActivity are found by id under the given root, each required and
 * cast to its field's type, and nulled again in unbind. The view with id recycleView goes to the
 * field recyclerView.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

/**
 * Binds the title bar, the contact cards and the empty state.
 */
public class ContactSettingActivity_ViewBinding implements Unbinder {
  private ContactSettingActivity target;

  public ContactSettingActivity_ViewBinding(ContactSettingActivity target) {
    // Needs the content view already set, so the ids exist under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ContactSettingActivity_ViewBinding(final ContactSettingActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.cvContact = Utils.findRequiredViewAsType(source, R.id.cv_contact, "field 'cvContact'", CardView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at the null check above.
    this.target = null;

    target.topView = null;
    target.recyclerView = null;
    target.cvContact = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
  }
}
