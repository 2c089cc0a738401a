/*
 * Connects the two views with ids tv_select_male and tv_select_female in a
 * SelectQRCodeTypeDialog's layout to its onClick. Each goes through a debouncing listener that
 * drops a tap arriving before the previous one is handled. unbind removes both listeners, nulls
 * the fields and the target, and throws if called again.
 */
package com.syrenor.mactivepro.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class SelectQRCodeTypeDialog_ViewBinding implements Unbinder {
  private SelectQRCodeTypeDialog target;

  private View tvSelectMale;

  private View tvSelectFemale;

  public SelectQRCodeTypeDialog_ViewBinding(SelectQRCodeTypeDialog target) {
    // Looks both views up under the window's decor view, so the layout must already be set or
    // construction throws.
    this(target, target.getWindow().getDecorView());
  }

  public SelectQRCodeTypeDialog_ViewBinding(final SelectQRCodeTypeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_male, "method 'onClick'");
    tvSelectMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_female, "method 'onClick'");
    tvSelectFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvSelectMale.setOnClickListener(null);
    tvSelectMale = null;
    tvSelectFemale.setOnClickListener(null);
    tvSelectFemale = null;
  }
}
