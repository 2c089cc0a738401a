/*
 * Binds AboutActivity's views from a root view into the activity's fields, and routes taps on five
 * rows to the activity's single onClick handler. The one-argument constructor uses the window's
 * decor view as that root, so the content view must be set first or the required lookups throw.
 * Each clickable row is also kept in a private field so that unbind can detach its listener later.
 * unbind clears the activity's fields, drops the listeners and may be called only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Clickable views are held here as well as on the activity because three of them (user
   * agreement, privacy policy, firmware update) have no activity field, and unbind still has to
   * reach them.
   */
  private View view7f090148;

  private View view7f090143;

  private View view7f090145;

  private View view7f090134;

  private View view7f090140;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // The advertisement row is both a field and a click target, so one lookup serves both; the
    // description string is used only in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.item_advertisement, "field 'itemAdvertisement' and method 'onClick'");
    target.itemAdvertisement = view;
    view7f090148 = view;
    // DebouncingOnClickListener ignores a second click that arrives before it resets, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vLineAdvertisement = Utils.findRequiredView(source, R.id.v_line_advertisement, "field 'vLineAdvertisement'");
    target.tv_customer_service = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tv_customer_service'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_ad_privacy_settings, "field 'item_ad_privacy_settings' and method 'onClick'");
    target.item_ad_privacy_settings = view;
    view7f090143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_line_ad_privacy_settings = Utils.findRequiredView(source, R.id.v_line_ad_privacy_settings, "field 'v_line_ad_privacy_settings'");
    // The user agreement, privacy policy and firmware update rows are click-only: they are looked
    // up but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.item_user_agreement, "method 'onClick'");
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_privacy_policy, "method 'onClick'");
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_firmware_update, "method 'onClick'");
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.itemAdvertisement = null;
    target.vLineAdvertisement = null;
    target.tv_customer_service = null;
    target.item_ad_privacy_settings = null;
    target.v_line_ad_privacy_settings = null;

    // Removing each listener breaks the path from the view back to the activity, which the
    // anonymous listener holds.
    view7f090148.setOnClickListener(null);
    view7f090148 = null;
    view7f090143.setOnClickListener(null);
    view7f090143 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
  }
}
