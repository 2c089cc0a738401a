/*
 * Presents a bottom share sheet with five target rows and a cancel icon: tapping a row reports its
 * fixed index to ItemClickListener and dismisses, while cancel just dismisses. showAtLocation dims
 * the host activity's window to half alpha before showing, so the Context passed in must be an
 * Activity.
 */
package com.syrenor.mactivepro.mcwear.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syrenor.mactivepro.R;

public class SharePop extends PopupWindow {

    private ImageView ivCancel;
    private Context mContext;
    private LinearLayout llPic;
    private LinearLayout llWx;
    private LinearLayout llWxMoments;
    private LinearLayout llQq;
    private LinearLayout llQQZone;
    private ItemClickListener clickListener;

    /**
     * The listener is called without a null check on every row tap, so it must be non-null by the
     * first tap; it can be replaced later through setClickListener.
     */
    public SharePop(Context context, ItemClickListener clickListener) {
        this.clickListener = clickListener;
        this.mContext = context;
        initPopupWindow();
        initData();
    }

    private void initPopupWindow() {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_share, null);

        llPic = popupView.findViewById(R.id.ll_pic);
        llWx = popupView.findViewById(R.id.ll_wx);
        llWxMoments = popupView.findViewById(R.id.ll_wx_moments);
        llQq = popupView.findViewById(R.id.ll_qq);
        llQQZone = popupView.findViewById(R.id.ll_qq_zone);
        ivCancel = popupView.findViewById(R.id.iv_share_cancel);

        // Indices follow row order: ll_pic 0, ll_wx 1, ll_wx_moments 2, ll_qq 3, ll_qq_zone 4;
        // each callback runs before dismiss.
        llPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(0);
                dismiss();
            }
        });
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(1);
                dismiss();
            }
        });
        llWxMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(2);
                dismiss();
            }
        });
        llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(3);
                dismiss();
            }
        });
        llQQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(4);
                dismiss();
            }
        });

        // Cancel closes the popup without notifying the listener.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key input such as Back, instead of the window beneath it.
        setFocusable(true);
        setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
    }

    /**
     * visibility is a View visibility constant, e.g. View.GONE hides the picture option.
     */
    public void setPicVisibility(int visibility) {
        llPic.setVisibility(visibility);
    }

    private void initData() {

    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Always anchors at the bottom with no offset; lowering the alpha first means the dim is in
     * place as the sheet appears.
     */
    public void showAtLocation(View parent) {
        backgroundAlpha(0.5f);
        super.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * alpha is a window transparency from 0 to 1, where 1.0 is opaque and 0.5 is half transparent;
     * the cast throws ClassCastException if the context is not an Activity.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

}
