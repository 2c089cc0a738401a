/*
 * ButterKnife view binding for BaseWheelViewDialog. The constructor looks up tv_title into the
 * dialog's tvTitle field and routes clicks on tv_cancel and tv_confirm to the dialog's onClick.
 * unbind undoes all of it, once. The one-argument constructor searches the window's decor view, so
 * the dialog's content must already be set or the required lookups fail.
 */
package com.syrenor.mactivepro.widget.pickerdialog.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class BaseWheelViewDialog_ViewBinding implements Unbinder {
  private BaseWheelViewDialog target;

  private View view1;
  private View view2;

  public BaseWheelViewDialog_ViewBinding(BaseWheelViewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseWheelViewDialog_ViewBinding(final BaseWheelViewDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view1 = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseWheelViewDialog target = this.target;
    // A second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
