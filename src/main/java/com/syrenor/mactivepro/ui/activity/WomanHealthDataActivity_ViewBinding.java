/*
 * Wires WomanHealthDataActivity's annotated fields and its onClick handler to the layout. The
 * constructor looks up each view by id and stores it in the activity field. For the six clickable
 * items it also keeps the view in a private field and installs a listener that forwards to
 * target.onClick. unbind reverses all of this. The one-argument form searches the activity's decor
 * view, so it must run after the content view is set.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.widget.CommonItem;

public class WomanHealthDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, where a null value marks the binding as already released.
   */
  private WomanHealthDataActivity target;

  /**
   * These six fields are kept only so unbind can detach the click listeners from the same views.
   */
  private View notifyTimeClick;
  private View menstruationLastClick;
  private View durationLastClick;
  private View startNotifyTimeClick;
  private View endMenstruationDateClick;
  private View btnMensesRecordClick;

  @UiThread
  public WomanHealthDataActivity_ViewBinding(WomanHealthDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WomanHealthDataActivity_ViewBinding(final WomanHealthDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message. A layout change therefore surfaces at bind time rather than as a later null
    // pointer.
    view = Utils.findRequiredView(source, R.id.notify_time, "field 'notifyTime' and method 'onClick'");
    // castView fails right away with a descriptive error if the view is not a CommonItem, instead
    // of a ClassCastException at first use.
    target.notifyTime = Utils.castView(view, R.id.notify_time, "field 'notifyTime'", CommonItem.class);
    notifyTimeClick = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // opens a dialog or saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menstruation_last, "field 'menstruationLast' and method 'onClick'");
    target.menstruationLast = Utils.castView(view, R.id.menstruation_last, "field 'menstruationLast'", CommonItem.class);
    menstruationLastClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.duration_last, "field 'durationLat' and method 'onClick'");
    target.durationLat = Utils.castView(view, R.id.duration_last, "field 'durationLat'", CommonItem.class);
    durationLastClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_notify_time, "field 'beforeDuration' and method 'onClick'");
    target.beforeDuration = Utils.castView(view, R.id.start_notify_time, "field 'beforeDuration'", CommonItem.class);
    startNotifyTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_menstruation_date, "field 'endMenstruationData' and method 'onClick'");
    target.endMenstruationData = Utils.castView(view, R.id.end_menstruation_date, "field 'endMenstruationData'", CommonItem.class);
    endMenstruationDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The switch gets no click binding; the activity sets its checked-change listener itself in
    // initDatas.
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.sc_switch, "field 'aSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_menses_record, "field 'btnMenses' and method 'onClick'");
    target.btnMenses = Utils.castView(view, R.id.btn_menses_record, "field 'btnMenses'", Button.class);
    btnMensesRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // topView is only displayed and retitled, so it is looked up with no listener.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WomanHealthDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views of a layout it no longer
    // shows.
    target.notifyTime = null;
    target.menstruationLast = null;
    target.durationLat = null;
    target.beforeDuration = null;
    target.endMenstruationData = null;
    target.aSwitch = null;
    target.btnMenses = null;
    target.topView = null;

    // Each anonymous listener holds the activity. Removing it breaks the reference from the view
    // back to the activity before the private view fields are dropped.
    notifyTimeClick.setOnClickListener(null);
    notifyTimeClick = null;
    menstruationLastClick.setOnClickListener(null);
    menstruationLastClick = null;
    durationLastClick.setOnClickListener(null);
    durationLastClick = null;
    startNotifyTimeClick.setOnClickListener(null);
    startNotifyTimeClick = null;
    endMenstruationDateClick.setOnClickListener(null);
    endMenstruationDateClick = null;
    btnMensesRecordClick.setOnClickListener(null);
    btnMensesRecordClick = null;
  }
}
