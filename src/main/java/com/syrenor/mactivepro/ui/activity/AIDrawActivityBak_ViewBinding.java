/*
 * Binds the AIDrawActivityBak screen's views to the activity's fields by resource id and routes
 * clicks to its onClick. The one-argument constructor searches the window's decor view, so it only
 * works after the content view has been set. Each lookup is required, so a missing id fails at
 * bind time rather than on first use. unbind reverses the wiring and can only be called once.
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

public class AIDrawActivityBak_ViewBinding implements Unbinder {
  private AIDrawActivityBak target;

  /**
   * References to the clickable views are kept so unbind can remove their listeners.
   */
  private View llRetractView;

  private View fButtonView;

  private View creationRecordView;

  private View viewIndex0;

  private View viewIndex1;

  private View viewIndex2;

  private View viewIndex3;

  public AIDrawActivityBak_ViewBinding(AIDrawActivityBak target) {
    // Uses the whole window as the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AIDrawActivityBak_ViewBinding(final AIDrawActivityBak target, View source) {
    this.target = target;

    View view;
    // llRetract is both a field and a click source, so it gets a field assignment and a listener.
    view = Utils.findRequiredView(source, R.id.ll_retract, "field 'llRetract' and method 'onClick'");
    target.llRetract = view;
    llRetractView = view;
    // Debouncing drops rapid repeat taps before they reach onClick, so one tap cannot start two
    // draws.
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
    // castView checks that the found view really is a FilletButton before it is assigned.
    target.fButton = Utils.castView(view, R.id.fButton, "field 'fButton'", FilletButton.class);
    fButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The record link and the four count slots are click-only and are not stored on the activity.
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
    AIDrawActivityBak target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity stop referring to views after unbinding.
    target.llRetract = null;
    target.etText = null;
    target.recyclerView = null;
    target.tvNum = null;
    target.llNum = null;
    target.fButton = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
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
