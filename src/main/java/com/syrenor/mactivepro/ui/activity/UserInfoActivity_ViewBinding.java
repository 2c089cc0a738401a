/*
 * Wires UserInfoActivity's layout to its fields and its click handler. The constructor looks up
 * each required view by id, stores the typed view in the activity's field where one exists, and
 * attaches a debouncing listener that forwards to the activity's onClick. Each clickable view is
 * also kept here so unbind can remove its listener. unbind clears the activity's fields and every
 * listener, and it can succeed only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.CommonItem;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View birthView;
  private View weightView;
  private View heightView;
  private View genderView;
  private View nameView;
  private View headView;
  private View cancelAccountView;
  private View exitView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, quoting this description, if the id is missing from the layout. The
    // same view is used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.item_user_birth, "field 'userBirth' and method 'onClick'");
    target.userBirth = Utils.castView(view, R.id.item_user_birth, "field 'userBirth'", CommonItem.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_weight, "field 'userWeight' and method 'onClick'");
    target.userWeight = Utils.castView(view, R.id.item_user_weight, "field 'userWeight'", CommonItem.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_height, "field 'userHeight' and method 'onClick'");
    target.userHeight = Utils.castView(view, R.id.item_user_height, "field 'userHeight'", CommonItem.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_gender, "field 'itemGender' and method 'onClick'");
    target.itemGender = Utils.castView(view, R.id.item_user_gender, "field 'itemGender'", CommonItem.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_name, "field 'itemName' and method 'onClick'");
    target.itemName = Utils.castView(view, R.id.item_name, "field 'itemName'", CommonItem.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cv_head is bound as a field only; taps on the head go to its container rl_user_head instead.
    target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_head, "method 'onClick'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel-account and exit views receive clicks but have no field in the activity.
    view = Utils.findRequiredView(source, R.id.item_cancel_an_account, "method 'onClick'");
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_exit_btn, "method 'onClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userBirth = null;
    target.userWeight = null;
    target.userHeight = null;
    target.itemGender = null;
    target.itemName = null;
    target.cvHead = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    birthView.setOnClickListener(null);
    birthView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    headView.setOnClickListener(null);
    headView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
