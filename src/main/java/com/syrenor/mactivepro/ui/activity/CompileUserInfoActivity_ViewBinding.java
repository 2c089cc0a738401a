/*
 * Binds the user-info editing screen's views to the activity's fields and routes their clicks to
 * its single onClick handler. The two-argument constructor looks up each view by id under the
 * given root and stores the typed view in the activity. For clickable views it also keeps the raw
 * view privately and attaches a debouncing listener. The one-argument constructor uses the
 * window's decor view as the root. unbind reverses all of this: it nulls the activity's fields,
 * detaches each listener and drops the kept views, and it may run only once per binding.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.CommonItem;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompileUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private CompileUserInfoActivity target;

  /**
   * Raw views are kept only so unbind can detach their listeners; each is stored once its listener
   * is attached.
   */
  private View imgviewHeaderView;

  private View tvMaleView;

  private View tvFemaleView;

  private View itemNameView;

  private View itemHeightView;

  private View itemWeightView;

  private View itemBirthView;

  private View btnSaveView;

  public CompileUserInfoActivity_ViewBinding(CompileUserInfoActivity target) {
    // The decor view is the root of the whole window, so every id below must already be present in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public CompileUserInfoActivity_ViewBinding(final CompileUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is missing,
    // and castView does the same when the view is not a CircleImageView, so a layout change fails
    // here at bind time.
    view = Utils.findRequiredView(source, R.id.imgview_header, "field 'mImageHeader' and method 'onClick'");
    target.mImageHeader = Utils.castView(view, R.id.imgview_header, "field 'mImageHeader'", CircleImageView.class);
    imgviewHeaderView = view;
    // Every listener forwards to the same target.onClick, which must tell the views apart by id;
    // the debouncing wrapper ignores a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The header text is bound as a field only; it gets no listener and so has no kept view.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onClick'");
    target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    tvMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onClick'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    tvFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_name, "field 'itemName' and method 'onClick'");
    target.itemName = Utils.castView(view, R.id.item_name, "field 'itemName'", CommonItem.class);
    itemNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_height, "field 'itemHeight' and method 'onClick'");
    target.itemHeight = Utils.castView(view, R.id.item_height, "field 'itemHeight'", CommonItem.class);
    itemHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_weight, "field 'itemWeight' and method 'onClick'");
    target.itemWeight = Utils.castView(view, R.id.item_weight, "field 'itemWeight'", CommonItem.class);
    itemWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_birth, "field 'itemBirth' and method 'onClick'");
    target.itemBirth = Utils.castView(view, R.id.item_birth, "field 'itemBirth'", CommonItem.class);
    itemBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The save button has no field on the activity, only a click route, so this binding holds the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompileUserInfoActivity target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageHeader = null;
    target.mHeader = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.itemName = null;
    target.itemHeight = null;
    target.itemWeight = null;
    target.itemBirth = null;

    // Each anonymous listener captures the final target, so removing the listeners releases the
    // views' hold on the activity.
    imgviewHeaderView.setOnClickListener(null);
    imgviewHeaderView = null;
    tvMaleView.setOnClickListener(null);
    tvMaleView = null;
    tvFemaleView.setOnClickListener(null);
    tvFemaleView = null;
    itemNameView.setOnClickListener(null);
    itemNameView = null;
    itemHeightView.setOnClickListener(null);
    itemHeightView = null;
    itemWeightView.setOnClickListener(null);
    itemWeightView = null;
    itemBirthView.setOnClickListener(null);
    itemBirthView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
