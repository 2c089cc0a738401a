/*
 * Binds the QR code screen's view fields by id under a root view, and routes taps on the add-code
 * image and the course button to the activity's single onClick method. It uses ButterKnife's
 * debouncing click listener, which drops repeated clicks arriving in quick succession. The two
 * clickable views are also kept in fields of this object, so unbind can detach their listeners
 * after the activity's own fields are cleared. unbind clears the target first, so a repeated call
 * throws instead of running twice.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class SyncQRCodeActivity_ViewBinding implements Unbinder {
  private SyncQRCodeActivity target;

  private View ivAddQRCodeClickView;

  private View btnCourseClickView;

  public SyncQRCodeActivity_ViewBinding(SyncQRCodeActivity target) {
    // The decor view is the root, so any id in the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SyncQRCodeActivity_ViewBinding(SyncQRCodeActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    View view;
    // The description names both the field and the click method, so a missing view's error message
    // mentions both bindings.
    view = Utils.findRequiredView(source, R.id.iv_add_qr_code, "field 'ivAddQRCode' and method 'onClick'");
    // castView checks that the view found is an ImageView before assigning it, and fails with the
    // field name if it is not.
    target.ivAddQRCode = Utils.castView(view, R.id.iv_add_qr_code, "field 'ivAddQRCode'", ImageView.class);
    ivAddQRCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share this one target method, which switches on the view id to tell the two
        // taps apart.
        target.onClick(p0);
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvDes1 = Utils.findRequiredViewAsType(source, R.id.tv_des1, "field 'tvDes1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_course, "field 'btn_course' and method 'onClick'");
    target.btn_course = Utils.castView(view, R.id.btn_course, "field 'btn_course'", Button.class);
    btnCourseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SyncQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.ivAddQRCode = null;
    target.tvDes = null;
    target.tvDes1 = null;
    target.btn_course = null;

    // Listeners are removed through this object's own references, because the target's fields were
    // already cleared above.
    ivAddQRCodeClickView.setOnClickListener(null);
    ivAddQRCodeClickView = null;
    btnCourseClickView.setOnClickListener(null);
    btnCourseClickView = null;
  }
}
