/*
 * Connects the ll_every_day and ll_custom views of a SelectRepetitionDialog's layout to its
 * onClick through debouncing listeners, so a tap arriving before the previous one is handled is
 * dropped. unbind removes both listeners and nulls the fields and the target; a second call
 * throws.
 */
package com.syrenor.mactivepro.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class SelectRepetitionDialog_ViewBinding implements Unbinder {
  private SelectRepetitionDialog target;

  private View llEveryDay;

  private View llCustom;

  public SelectRepetitionDialog_ViewBinding(SelectRepetitionDialog target) {
    // Looks views up under the window's decor view, so the dialog's content must be set first or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SelectRepetitionDialog_ViewBinding(final SelectRepetitionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_every_day, "method 'onClick'");
    llEveryDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom, "method 'onClick'");
    llCustom = view;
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

    llEveryDay.setOnClickListener(null);
    llEveryDay = null;
    llCustom.setOnClickListener(null);
    llCustom = null;
  }
}
