/*
 * Connects the seven row views ll_select_position1 through ll_select_position7 of a
 * SelectScheduleDialog's layout to its onClick, and later disconnects them. The constructor looks
 * each row up by id under a root view and stores it in its own field. It then installs a
 * debouncing listener that forwards the tapped view, so the dialog's switch on the view id decides
 * which index to report. unbind clears all seven listeners and fields and nulls the target.
 */
package com.syrenor.mactivepro.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class SelectScheduleDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private SelectScheduleDialog target;

  private View llSelectPosition1;

  private View llSelectPosition2;

  private View llSelectPosition3;

  private View llSelectPosition4;

  private View llSelectPosition5;

  private View llSelectPosition6;

  private View llSelectPosition7;

  public SelectScheduleDialog_ViewBinding(SelectScheduleDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SelectScheduleDialog_ViewBinding(final SelectScheduleDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is absent under source, and the
    // quoted text names the bound method in the message. A layout missing any of the seven rows
    // therefore fails here rather than at click time.
    view = Utils.findRequiredView(source, R.id.ll_select_position1, "method 'onClick'");
    llSelectPosition1 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so two quick taps on different rows still report only one index.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_position2, "method 'onClick'");
    llSelectPosition2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_position3, "method 'onClick'");
    llSelectPosition3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_position4, "method 'onClick'");
    llSelectPosition4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_position5, "method 'onClick'");
    llSelectPosition5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_position6, "method 'onClick'");
    llSelectPosition6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_position7, "method 'onClick'");
    llSelectPosition7 = view;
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

    llSelectPosition1.setOnClickListener(null);
    llSelectPosition1 = null;
    llSelectPosition2.setOnClickListener(null);
    llSelectPosition2 = null;
    llSelectPosition3.setOnClickListener(null);
    llSelectPosition3 = null;
    llSelectPosition4.setOnClickListener(null);
    llSelectPosition4 = null;
    llSelectPosition5.setOnClickListener(null);
    llSelectPosition5 = null;
    llSelectPosition6.setOnClickListener(null);
    llSelectPosition6 = null;
    llSelectPosition7.setOnClickListener(null);
    llSelectPosition7 = null;
  }
}
