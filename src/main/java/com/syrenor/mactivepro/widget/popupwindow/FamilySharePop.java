/*
 * Shows a full-width share sheet at the bottom of a window. Its three options are reported to
 * ItemClickListener as 0 for ll_pic, 1 for ll_wx and 2 for ll_qq, and a cancel row only closes it.
 * All click handlers are attached in initPopupWindow, and each option calls the listener before
 * dismissing. showAtLocation dims the host Activity window to half alpha first.
 */
package com.syrenor.mactivepro.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrenor.mactivepro.R;

/**
 * 首页的分享
 */
public class FamilySharePop extends PopupWindow {
    private Context mContext;
    /**
     * Not null-checked in the click handlers, so a listener must be set before an option is
     * tapped, or a NullPointerException occurs.
     */
    private ItemClickListener clickListener;

    private LinearLayout llPic;
    private LinearLayout llWx;
    private LinearLayout llQq;
    private TextView tvCancel;

    public FamilySharePop(Context context, ItemClickListener clickListener) {
        this.clickListener = clickListener;
        this.mContext = context;
        initPopupWindow();
        initData();
    }

    private void initData() {

    }

    private void initPopupWindow() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_family_share, null);
        llPic = popView.findViewById(R.id.ll_pic);
        llWx = popView.findViewById(R.id.ll_wx);
        llQq = popView.findViewById(R.id.ll_qq);
        tvCancel = popView.findViewById(R.id.tv_share_cancel);

        llPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the popup is still showing while the
                // callback executes.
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

        llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(2);
                dismiss();
            }
        });

        // Cancel closes the sheet without calling the listener.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        setContentView(popView);
        // MATCH_PARENT width, together with Gravity.BOTTOM in showAtLocation, stretches the sheet
        // across the bottom edge of the window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取焦点
        setFocusable(true);
        //设置popupWindow的进出效果
        setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);


    }


    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public void showAtLocation(View parent) {
        backgroundAlpha(0.5f);//设置背景颜色半透明
        super.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 设置背景颜色
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // mContext must be an Activity, or this cast throws ClassCastException; the alpha dims the
        // whole host window.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
