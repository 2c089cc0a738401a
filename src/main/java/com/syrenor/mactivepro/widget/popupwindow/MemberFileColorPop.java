/*
 * Shows a two-choice popup: the top row reports position 0 and the bottom row position 1, and the
 * popup closes before the listener is told. The constructor inflates the layout before attaching
 * handlers, because the handlers need both TextViews. showAtLocation dims the host Activity window
 * and drops the popup below the anchor, shifted by AutoSizeUtils.mm2px offsets.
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

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 家庭健康档案，根据性别更换背景颜色的选择
 */
public class MemberFileColorPop extends PopupWindow {
    private Context mContext;
    private ItemClickListener clickListener;
    private TextView topTextView;
    private TextView bottomTextView;

    public MemberFileColorPop(Context mContext, ItemClickListener clickListener) {
        this.mContext = mContext;
        this.clickListener = clickListener;
        initPopupWindow();
        initClick();
    }

    private void initClick() {
        topTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes first, and with a null listener a tap only closes it.
                dismiss();
                if (clickListener != null) clickListener.onItemClick(0);
            }
        });
        bottomTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (clickListener != null) clickListener.onItemClick(1);
            }
        });
    }

    private void initPopupWindow() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_member_file_color, null);
        topTextView = popView.findViewById(R.id.tv_member_file_color_top);
        bottomTextView = popView.findViewById(R.id.tv_member_file_color_bottom);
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


    public void showAtLocation(View parent) {
        backgroundAlpha(0.5f);//设置背景颜色半透明
        // This anchors with showAsDropDown rather than placing by window position. The negative
        // offsets of 11 and 3 mm, converted by AutoSizeUtils.mm2px, move the popup left and up so
        // that it overlaps the anchor.
        super.showAsDropDown(parent, -AutoSizeUtils.mm2px(mContext, 11), -AutoSizeUtils.mm2px(mContext, 3), Gravity.BOTTOM);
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
