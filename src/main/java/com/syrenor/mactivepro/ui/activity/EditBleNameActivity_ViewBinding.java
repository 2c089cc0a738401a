/*
 * Binds EditBleNameActivity's top bar and name field from its layout and clears them again in
 * unbind. The one-argument constructor searches the activity's decor view, and each lookup fails
 * if the view is missing or has another type.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class EditBleNameActivity_ViewBinding implements Unbinder {
  private EditBleNameActivity target;

  public EditBleNameActivity_ViewBinding(EditBleNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditBleNameActivity_ViewBinding(EditBleNameActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    EditBleNameActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.etName = null;
  }
}
