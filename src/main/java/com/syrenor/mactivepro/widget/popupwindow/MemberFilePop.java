/*
 * Shows a small focusable drop-down menu of three text rows, dims the host activity window while
 * it is open, and reports which row was tapped. The constructor inflates the layout and looks up
 * the rows first. It then wires the click handlers and sets the optional dot view's visibility
 * from the hasPoint flag. Each tap dismisses the popup and then passes a fixed index to the
 * listener: top 0, center 1, bottom 2.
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

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 成员档案底部弹窗
 */
public class MemberFilePop extends PopupWindow {

    private Context mContext;
    private ItemClickListener clickListener;

    private TextView topTextView;
    private TextView bottomTextView;
    private TextView centerTextView;
    private View viewPoint;

    /**
     * Read only once, in initClick; the dot's visibility is not updated from it afterwards.
     */
    private boolean mHasPoint;
    public interface ItemClickListener{
        /**
         * 选中的条目位置
         * @param position 0 1 2
         */
        void onItemClick(int position);
    }

    public MemberFilePop(Context context, boolean hasPoint, ItemClickListener clickListener) {
        this.mContext = context;
        this.clickListener = clickListener;
        this.mHasPoint = hasPoint;
        // initPopupWindow must run first, because initClick uses the view fields it fills, and
        // those are null until then.
        initPopupWindow();
        initClick();
    }

    private void initClick() {
        if (mHasPoint){
            viewPoint.setVisibility(View.VISIBLE);
        }else {
            viewPoint.setVisibility(View.GONE);
        }
        topTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the listener runs; with a null listener the tap just
                // closes it.
                dismiss();
                if (clickListener != null) {
                    clickListener.onItemClick(0);
                }
            }
        });
        centerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onItemClick(1);
                }
            }
        });
        bottomTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onItemClick(2);
                }
            }
        });

    }


    private void initPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_member_file, null);
        topTextView = contentView.findViewById(R.id.tv_member_file_color_top);
        viewPoint = contentView.findViewById(R.id.view_point);
        centerTextView = contentView.findViewById(R.id.tv_member_file_color_center);
        bottomTextView = contentView.findViewById(R.id.tv_member_file_color_bottom);
        setContentView(contentView);

        // Sized explicitly because inflating with a null root drops the size attributes on the
        // layout's own root.
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showAtLocation(View parent) {
        backgroundAlpha(0.5F);
        // Dims the window to half alpha first, then anchors below parent, shifted left by 11 and
        // up by 3 AutoSize mm units converted to pixels.
        super.showAsDropDown(parent, -AutoSizeUtils.mm2px(mContext, 11), -AutoSizeUtils.mm2px(mContext, 3), Gravity.BOTTOM);
    }

    //设置背景
    public void backgroundAlpha(float bgAlpha) {
        // mContext must be an Activity or this cast throws ClassCastException; the alpha applies
        // to the whole activity window and stays until it is set again.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


}
