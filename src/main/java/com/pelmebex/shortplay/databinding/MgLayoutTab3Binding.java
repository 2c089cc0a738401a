/*
 * Binds the views of a layout whose root is a LinearLayout. inflate builds the view tree and hands
 * it to bind. The constructor then looks up each child by id once and keeps it in a public final
 * field. Callers use inflate to create the views, or bind when the tree already exists, and
 * getRoot returns the root.
 */
package com.pelmebex.shortplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelmebex.shortplay.R;

/** The view binding of layout/mg_layout_tab3.xml, the Find page of short dramas. */
public final class MgLayoutTab3Binding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivFountSearch;
    public final FrameLayout layoutContent;
    public final RelativeLayout layoutTitle;
    public final TextView tvTitle;

    /**
     * Each field is found with findViewById, so a field is null when the layout has no view with
     * that id.
     */
    private MgLayoutTab3Binding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        ivFountSearch = rootView.findViewById(R.id.iv_fount_search);
        layoutContent = rootView.findViewById(R.id.layout_content);
        layoutTitle = rootView.findViewById(R.id.layout_title);
        tvTitle = rootView.findViewById(R.id.tv_title);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MgLayoutTab3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater never attaches the root itself; the root is added below
        // only when attachToParent is true, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.mg_layout_tab3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MgLayoutTab3Binding bind(View rootView) {
        // The cast throws ClassCastException when the given view is not a LinearLayout.
        return new MgLayoutTab3Binding((LinearLayout) rootView);
    }
}
