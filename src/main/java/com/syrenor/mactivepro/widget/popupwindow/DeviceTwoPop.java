/*
 * Shows a menu popup whose tapped row is reported to ItemClickListener as a position: 0 for share,
 * 1 for all data, 2 for explain and 3 for heart setting. The popup is dismissed before the
 * callback runs. Callers can reveal the share and heart-setting rows, each with its separator,
 * through setShareVISIBLE and setHeartVISIBLE, and can relabel two rows by string resource id.
 * showAsDropDown dims the host Activity window and anchors the popup below the given view with a
 * horizontal offset.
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
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.util.dp.Utils;

/**
 * 功能点水平方向两个的弹窗
 */
public class DeviceTwoPop extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private ItemClickListener clickListener;
    private TextView tvShare;
    private TextView tvAllData;
    private TextView tvExplain;
    private TextView tvHeartSet;
    /**
     * tvLine and tvHeartLine are the separators shown together with tvShare and tvHeartSet.
     */
    private TextView tvLine;
    private TextView tvHeartLine;

    public DeviceTwoPop(Context context, ItemClickListener clickListener) {
        this.mContext = context;
        this.clickListener = clickListener;
        initPopupWindow();
        initClick();
    }


    /**
     * 显示分享的功能
     */
    public void setShareVISIBLE() {
        // The row and its separator are shown together, so the divider appears only when the share
        // row does.
        tvShare.setVisibility(View.VISIBLE);
        tvLine.setVisibility(View.VISIBLE);
    }

    /**
     * 显示心率设置的功能
     */
    public void setHeartVISIBLE() {
        tvHeartSet.setVisibility(View.VISIBLE);
        tvHeartLine.setVisibility(View.VISIBLE);
    }

    private void initClick() {
        tvShare.setOnClickListener(this);
        tvAllData.setOnClickListener(this);
        tvExplain.setOnClickListener(this);
        tvHeartSet.setOnClickListener(this);
    }


    public void setTvAllData(int stringId) {
        // stringId is used as a string resource id, since TextView.setText(int) looks up a
        // resource rather than printing the number.
        tvAllData.setText(stringId);
    }

    public void setTvExplain(int stringId) {
        tvExplain.setText(stringId);
    }

    private void initPopupWindow() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_two, null);
        tvShare = popView.findViewById(R.id.tv_share);
        tvAllData = popView.findViewById(R.id.tv_all_data);
        tvExplain = popView.findViewById(R.id.tv_explain);
        tvHeartSet = popView.findViewById(R.id.tv_heart_set);
        tvLine = popView.findViewById(R.id.tv_line);
        tvHeartLine = popView.findViewById(R.id.tv_heart_line);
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
        // The x offset is Utils.dp2px(60) pixels from the anchor's left edge, with y offset 0, so
        // the popup sits just below the anchor and shifted sideways.
        super.showAsDropDown(parent, Utils.dp2px(BaseApplication.getContext(), 60), 0, Gravity.BOTTOM);
    }


    /**
     * 设置背景颜色
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // The popup is always dismissed, even when no listener is set or the view id matches no
        // case.
        dismiss();
        if (clickListener != null) {
            // Positions depend on which view was tapped, not on the row order, so hidden rows do
            // not shift the numbers of the others.
            switch (v.getId()) {
                case R.id.tv_share:
                    clickListener.onItemClick(0);
                    break;
                case R.id.tv_all_data:
                    clickListener.onItemClick(1);
                    break;
                case R.id.tv_explain:
                    clickListener.onItemClick(2);
                    break;
                case R.id.tv_heart_set:
                    clickListener.onItemClick(3);
                    break;
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
