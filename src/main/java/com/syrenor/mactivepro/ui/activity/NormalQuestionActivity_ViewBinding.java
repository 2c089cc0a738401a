/*
 * Binds the top bar and WebView of NormalQuestionActivity by id and clears both on unbind; the
 * one-argument constructor uses the window's decor view as the source.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class NormalQuestionActivity_ViewBinding implements Unbinder {
  private NormalQuestionActivity target;

  public NormalQuestionActivity_ViewBinding(NormalQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NormalQuestionActivity_ViewBinding(NormalQuestionActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    // Binding fails right away if the layout has no webView id or that view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    NormalQuestionActivity target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mWebView = null;
  }
}
