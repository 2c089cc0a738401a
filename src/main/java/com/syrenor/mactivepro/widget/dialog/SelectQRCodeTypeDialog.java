/*
 * Shows a bottom dialog with two choices, reported through the abstract callbacks selectedScan and
 * selectImage that a subclass supplies. onCreate sets the layout, positions the window, then binds
 * clicks so taps on the views with ids tv_select_male and tv_select_female reach onClick.
 */
package com.syrenor.mactivepro.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;

public abstract class SelectQRCodeTypeDialog extends Dialog implements View.OnClickListener {

    /**
     * Used only to read the display size in setViewLocation.
     */
    private Activity activity;

    public SelectQRCodeTypeDialog(Activity context) {
        super(context, R.style.BottomDialog);
        activity = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qrcode_type_layout);
        setViewLocation();
        //设置点击外部是否响应
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
    }


    /**
     * 设置dialog在窗口底部
     */
    private void setViewLocation() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        // Offsets the window by the full screen height in pixels, e.g. 1920 on a 1920-pixel-tall
        // display; the final position also depends on the gravity from the dialog style.
        params.y = screenHeight;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }

    public abstract void selectedScan();

    public abstract void selectImage();


    @OnClick({R.id.tv_select_male, R.id.tv_select_female})
    public void onClick(View view) {
        // tv_select_male maps to selectedScan and tv_select_female to selectImage; each callback
        // runs before cancel(), and any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_select_male:
                //扫码
                selectedScan();
                cancel();
                break;
            case R.id.tv_select_female:
                //选择图片
                selectImage();
                cancel();
                break;
        }
    }

}
