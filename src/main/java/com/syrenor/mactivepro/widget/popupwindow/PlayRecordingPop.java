/*
 * Shows a small focusable drop-down menu with rename and share rows, dimming the host activity
 * window while it is open. The constructor inflates the layout before attaching the click
 * handlers, which depend on the looked-up views. A tap dismisses the popup and then reports index
 * 0 for rename or 1 for share to the listener, if one is set.
 */
package com.syrenor.mactivepro.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrenor.mactivepro.R;

/**
 * 播放录音底部弹窗
 */
public class PlayRecordingPop extends PopupWindow {

    private Context mContext;
    private ItemClickListener clickListener;

    private TextView tvRename;
    private TextView tvShare;

    public interface ItemClickListener{
        /**
         * 选中的条目位置
         * @param position 0 1
         */
        void onItemClick(int position);
    }

    public PlayRecordingPop(Context context, ItemClickListener clickListener) {
        this.mContext = context;
        this.clickListener = clickListener;
        initPopupWindow();
        // Must follow initPopupWindow, since tvRename and tvShare are null until it runs.
        initClick();
    }

    private void initClick() {
        tvRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onItemClick(0);
                }
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onItemClick(1);
                }
            }
        });

    }


    private void initPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_play_recording, null);
        tvRename = contentView.findViewById(R.id.tv_rename);
        tvShare = contentView.findViewById(R.id.tv_share);
        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置重命名按钮的可见性
     * @param isShow View 的可见性取值
     */
    public void setRenameVisibility(int isShow){
        // Takes View.VISIBLE, INVISIBLE or GONE; hiding the rename row leaves share as the only
        // choice, still reported as 1.
        tvRename.setVisibility(isShow);
    }

    public void showAsDropDown(View parent) {
        backgroundAlpha(0.5F);
        // Dims the window to half alpha, then anchors it directly below parent with no offset.
        super.showAsDropDown(parent, 0, 0, Gravity.BOTTOM);
    }

    //设置背景
    public void backgroundAlpha(float bgAlpha) {
        // The context must be an Activity for this cast; the alpha stays on the window until
        // backgroundAlpha is called with another value.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


}
