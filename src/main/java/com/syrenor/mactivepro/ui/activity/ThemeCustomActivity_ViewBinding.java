/*
 * Finds the preview, list and button views of ThemeCustomActivity, assigns them to its fields, and
 * sends clicks on the image-select and push buttons to onViewClicked. unbind clears those fields
 * and listeners and may run only once.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.widget.FlikerProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThemeCustomActivity_ViewBinding implements Unbinder {
  private ThemeCustomActivity target;

  private View view7f08047a;

  private View view7f0802f6;

  public ThemeCustomActivity_ViewBinding(ThemeCustomActivity target) {
    // The decor view is the search root, so the activity's layout must already be set when this is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  public ThemeCustomActivity_ViewBinding(final ThemeCustomActivity target, View source) {
    this.target = target;

    View view;
    // The typed lookup throws if the id is missing or the view has a different class, and the
    // quoted text names the failing field.
    target.toolsBar = Utils.findRequiredViewAsType(source, R.id.toolsBar, "field 'toolsBar'", CommonTopView.class);
    target.ciPhoto = Utils.findRequiredViewAsType(source, R.id.ci_photo, "field 'ciPhoto'", CircleImageView.class);
    target.riPhoto = Utils.findRequiredViewAsType(source, R.id.ri_photo, "field 'riPhoto'", RoundedImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Each button is looked up once and serves both as the typed field and as the click source, so
    // the field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.btnImgSel, "field 'btnImgSel' and method 'onViewClicked'");
    target.btnImgSel = Utils.castView(view, R.id.btnImgSel, "field 'btnImgSel'", Button.class);
    view7f08047a = view;
    // Both buttons call the same method, which tells them apart by view id; quick repeated taps
    // are filtered first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push, "field 'btnPush' and method 'onViewClicked'");
    target.btnPush = Utils.castView(view, R.id.btn_push, "field 'btnPush'", FlikerProgressBar.class);
    view7f0802f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThemeCustomActivity target = this.target;
    // Calling unbind a second time throws, because the stored views would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolsBar = null;
    target.ciPhoto = null;
    target.riPhoto = null;
    target.recyclerView = null;
    target.btnImgSel = null;
    target.btnPush = null;

    // Clearing the listeners drops their reference to the old activity.
    view7f08047a.setOnClickListener(null);
    view7f08047a = null;
    view7f0802f6.setOnClickListener(null);
    view7f0802f6 = null;
  }
}
