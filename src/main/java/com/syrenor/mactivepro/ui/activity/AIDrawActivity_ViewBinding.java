/*
 * Binds the AIDrawActivity screen's views to its fields by resource id and wires seven clickable
 * views to its onClick. Lookups are required, so a layout without any of these ids fails as soon
 * as binding runs. The single-argument constructor searches the window's decor view and must run
 * after the content view is in place. unbind clears the fields and listeners and refuses to run
 * twice.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;

public class AIDrawActivity_ViewBinding implements Unbinder {
  private AIDrawActivity target;

  /**
   * Kept only so unbind can detach the click listeners it set.
   */
  private View llRetractView;

  private View fButtonView;

  private View creationRecordView;

  private View viewIndex0;

  private View viewIndex1;

  private View viewIndex2;

  private View viewIndex3;

  public AIDrawActivity_ViewBinding(AIDrawActivity target) {
    // The decor view is the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AIDrawActivity_ViewBinding(final AIDrawActivity target, View source) {
    this.target = target;

    View view;
    // This view feeds both the llRetract field and the onClick handler.
    view = Utils.findRequiredView(source, R.id.ll_retract, "field 'llRetract' and method 'onClick'");
    target.llRetract = view;
    llRetractView = view;
    // A debouncing listener ignores rapid repeat clicks, so each tap calls onClick at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", TextInputEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.fButton, "field 'fButton' and method 'onClick'");
    // Confirms the view's type is FilletButton before it is stored on the activity.
    target.fButton = Utils.castView(view, R.id.fButton, "field 'fButton'", FilletButton.class);
    fButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The creation-record link and the count slots only need click handling, so they get no field
    // on the activity.
    view = Utils.findRequiredView(source, R.id.tv_creation_record, "method 'onClick'");
    creationRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_0, "method 'onClick'");
    viewIndex0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_1, "method 'onClick'");
    viewIndex1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_2, "method 'onClick'");
    viewIndex2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_3, "method 'onClick'");
    viewIndex3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AIDrawActivity target = this.target;
    // Calling unbind again throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view tree from the activity.
    target.llRetract = null;
    target.etText = null;
    target.recyclerView = null;
    target.tvNum = null;
    target.llNum = null;
    target.fButton = null;

    // Removing listeners breaks the view-to-activity reference held by each click handler.
    llRetractView.setOnClickListener(null);
    llRetractView = null;
    fButtonView.setOnClickListener(null);
    fButtonView = null;
    creationRecordView.setOnClickListener(null);
    creationRecordView = null;
    viewIndex0.setOnClickListener(null);
    viewIndex0 = null;
    viewIndex1.setOnClickListener(null);
    viewIndex1 = null;
    viewIndex2.setOnClickListener(null);
    viewIndex2 = null;
    viewIndex3.setOnClickListener(null);
    viewIndex3 = null;
  }
}
