/*
 * Binds the views of the ECG history screen into an EcgHisActivity and sets up its click handling,
 * following the ButterKnife Unbinder contract. The constructor looks up each view by id under a
 * source root and stores the required ones into the activity's fields. It also attaches a
 * debouncing listener that forwards every click on the day, week, month, back and next controls to
 * the activity's single onViewClicked. It keeps its own references to those five clickable views
 * so that unbind can later detach their listeners and null out the activity fields.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.basic.widget.CommonTopView;
import com.syrenor.mactivepro.R;

public class EcgHisActivity_ViewBinding implements Unbinder {
  private EcgHisActivity target;

  /**
   * Held only so unbind can remove the click listener; the same holds for the other four fields
   * that end in View.
   */
  private View btnDayView;

  private View btnWeekView;

  private View btnMonthView;

  private View flImgBackView;

  private View flImgNextView;

  @UiThread
  public EcgHisActivity_ViewBinding(EcgHisActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcgHisActivity_ViewBinding(final EcgHisActivity target, View source) {
    this.target = target;

    View view;
    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws if the id is missing, so a layout without btnDay fails here instead
    // of later.
    view = Utils.findRequiredView(source, R.id.btnDay, "field 'btnDay' and method 'onViewClicked'");
    target.btnDay = Utils.castView(view, R.id.btnDay, "field 'btnDay'", Button.class);
    btnDayView = view;
    // All five listeners call the same onViewClicked, and the activity tells the controls apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWeek, "field 'btnWeek' and method 'onViewClicked'");
    target.btnWeek = Utils.castView(view, R.id.btnWeek, "field 'btnWeek'", Button.class);
    btnWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMonth, "field 'btnMonth' and method 'onViewClicked'");
    target.btnMonth = Utils.castView(view, R.id.btnMonth, "field 'btnMonth'", Button.class);
    btnMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The back and next controls are bound only for clicks, and the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.fl_img_back, "method 'onViewClicked'");
    flImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_img_next, "method 'onViewClicked'");
    flImgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EcgHisActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tools_Bar = null;
    target.recyclerView = null;
    target.btnDay = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.tv_date = null;

    btnDayView.setOnClickListener(null);
    btnDayView = null;
    btnWeekView.setOnClickListener(null);
    btnWeekView = null;
    btnMonthView.setOnClickListener(null);
    btnMonthView = null;
    flImgBackView.setOnClickListener(null);
    flImgBackView = null;
    flImgNextView.setOnClickListener(null);
    flImgNextView = null;
  }
}
