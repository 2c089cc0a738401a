/*
 * Connects the male, female and cancel views of a SelectGenderDialog's layout to its onClick and
 * later disconnects them. Each view is looked up by id under a root view, stored, and given a
 * debouncing listener that forwards the tapped view to target.onClick. A tap that arrives before
 * the previous one has been handled is dropped. unbind clears the listeners and fields and may run
 * only once.
 */
package com.syrenor.mactivepro.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class SelectGenderDialog_ViewBinding implements Unbinder {
  private SelectGenderDialog target;

  private View tvSelectMale;

  private View tvSelectFemale;

  private View tvSelectCancel;

  public SelectGenderDialog_ViewBinding(SelectGenderDialog target) {
    // Looks views up under the window's decor view, so the dialog's content must be set first or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SelectGenderDialog_ViewBinding(final SelectGenderDialog target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_select_cancel, "method 'onClick'");
    tvSelectCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvSelectMale.setOnClickListener(null);
    tvSelectMale = null;
    tvSelectFemale.setOnClickListener(null);
    tvSelectFemale = null;
    tvSelectCancel.setOnClickListener(null);
    tvSelectCancel = null;
  }
}
