/*
 * Shows a small one-item popup that, when its row is tapped, closes itself and reports position 0
 * to the caller's listener. The constructor inflates the layout and then wires the click, so
 * tvAddDevice exists before a handler is attached to it. showAsDropDown dims the host Activity
 * window to half alpha before anchoring the popup below the given view.
 */
package com.syrenor.mactivepro.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrenor.mactivepro.R;

/**
 * 添加设备的弹窗  去添加设备
 */
public class AddDevicePop extends PopupWindow {
    private Context mContext;
    private ItemClickListener clickListener;
    private TextView tvAddDevice;

    public AddDevicePop(Context context, ItemClickListener clickListener) {
        this.mContext = context;
        this.clickListener = clickListener;
        // initPopupWindow must run before initClick, because initClick dereferences tvAddDevice,
        // which initPopupWindow assigns.
        initPopupWindow();
        initClick();
    }

    private void initClick() {
        tvAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the callback runs, and with a null listener a tap only
                // closes it.
                dismiss();
                if (clickListener != null) clickListener.onItemClick(0);
            }
        });
    }

    private void initPopupWindow() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_add_device, null);
        tvAddDevice = popView.findViewById(R.id.tv_add_device);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取焦点
        setFocusable(true);
        //设置popupWindow的进出效果
        setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
    }


    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void showAsDropDown(View parent) {
        backgroundAlpha(0.5f);//设置背景颜色半透明
        super.showAsDropDown(parent, 0, 0, Gravity.BOTTOM);
    }


    /**
     * 设置背景颜色
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // mContext must be an Activity, or this cast throws ClassCastException; lowering lp.alpha
        // dims the whole host window behind the popup.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
