/*
 * Connects SelectWeekDialog to its layout: the constructor looks up the seven check images and
 * stores them in the dialog's fields, then attaches a click listener to the seven day rows and the
 * cancel and OK buttons, each forwarding to the dialog's onClick. It keeps every clickable view so
 * unbind can later detach the listeners and null both its own references and the dialog's fields,
 * after which the dialog's bound views must not be used.
 */
package com.syrenor.mactivepro.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class SelectWeekDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here means the bindings were already released.
   */
  private SelectWeekDialog target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewMonday;

  private View viewTuesday;

  private View viewWednesday;

  private View viewThursday;

  private View viewFriday;

  private View viewSaturday;

  private View viewSunday;

  private View viewCancel;

  private View viewOk;

  public SelectWeekDialog_ViewBinding(SelectWeekDialog target) {
    // The one-argument form searches the dialog window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectWeekDialog_ViewBinding(final SelectWeekDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is absent from the
    // layout or is not an ImageView.
    target.ivMonday = Utils.findRequiredViewAsType(source, R.id.iv_monday, "field 'ivMonday'", ImageView.class);
    target.ivTuesday = Utils.findRequiredViewAsType(source, R.id.iv_tuesday, "field 'ivTuesday'", ImageView.class);
    target.ivWednesday = Utils.findRequiredViewAsType(source, R.id.iv_wednesday, "field 'ivWednesday'", ImageView.class);
    target.ivThursday = Utils.findRequiredViewAsType(source, R.id.iv_thursday, "field 'ivThursday'", ImageView.class);
    target.ivFriday = Utils.findRequiredViewAsType(source, R.id.iv_friday, "field 'ivFriday'", ImageView.class);
    target.ivSaturday = Utils.findRequiredViewAsType(source, R.id.iv_saturday, "field 'ivSaturday'", ImageView.class);
    target.ivSunday = Utils.findRequiredViewAsType(source, R.id.iv_sunday, "field 'ivSunday'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_monday, "method 'onClick'");
    viewMonday = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself from a callback
    // posted on the first one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuesday, "method 'onClick'");
    viewTuesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wednesday, "method 'onClick'");
    viewWednesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thursday, "method 'onClick'");
    viewThursday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friday, "method 'onClick'");
    viewFriday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_saturday, "method 'onClick'");
    viewSaturday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sunday, "method 'onClick'");
    viewSunday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectWeekDialog target = this.target;
    // A second unbind call throws here instead of reaching the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMonday = null;
    target.ivTuesday = null;
    target.ivWednesday = null;
    target.ivThursday = null;
    target.ivFriday = null;
    target.ivSaturday = null;
    target.ivSunday = null;

    // Removing each listener stops later clicks from reaching a dialog whose fields are now null.
    viewMonday.setOnClickListener(null);
    viewMonday = null;
    viewTuesday.setOnClickListener(null);
    viewTuesday = null;
    viewWednesday.setOnClickListener(null);
    viewWednesday = null;
    viewThursday.setOnClickListener(null);
    viewThursday = null;
    viewFriday.setOnClickListener(null);
    viewFriday = null;
    viewSaturday.setOnClickListener(null);
    viewSaturday = null;
    viewSunday.setOnClickListener(null);
    viewSunday = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
