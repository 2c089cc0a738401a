/*
 * Finds the top bar and the web view by id in the activity's window, or in a given root view, and
 * assigns them to the activity's fields. unbind nulls those fields and may run only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class ProtocolTextActivity_ViewBinding implements Unbinder {
  private ProtocolTextActivity target;

  public ProtocolTextActivity_ViewBinding(ProtocolTextActivity target) {
    // Uses the window's decor view, so it must be built after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolTextActivity_ViewBinding(ProtocolTextActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", CommonTopView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ProtocolTextActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mWebView = null;
  }
}
