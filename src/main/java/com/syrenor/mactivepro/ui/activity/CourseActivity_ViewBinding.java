/*
 * Looks up the CourseActivity title bar and WebView by id into its fields, and nulls them again on
 * unbind.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  /**
   * Uses the window decor view, so the content view must already be set.
   */
  public CourseActivity_ViewBinding(CourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is required; an absent id or wrong type fails here and names the field.
   */
  public CourseActivity_ViewBinding(CourseActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    CourseActivity target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mWebView = null;
  }
}
