/*
 * Shows a bottom dialog offering male, female or cancel, and reports the pick through abstract
 * callbacks that a subclass supplies. onCreate sets the layout, positions the window, then binds
 * clicks so taps on the three ids reach onClick.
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

public abstract class SelectGenderDialog extends Dialog implements View.OnClickListener {

    /**
     * Held so setViewLocation can read the display size through the activity's window manager.
     */
    private Activity activity;

    public SelectGenderDialog(Activity context) {
        super(context, R.style.BottomDialog);
        activity = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gender_layout);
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
        // display; where the window lands also depends on the gravity from the dialog style.
        params.y = screenHeight;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }

    public abstract void selectedMale();

    public abstract void selectFemale();


    @OnClick({R.id.tv_select_cancel, R.id.tv_select_female, R.id.tv_select_male})
    public void onClick(View view) {
        // A choice runs its callback before cancel(), so the subclass acts while the dialog is
        // still showing; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_select_cancel:
                cancel();
                break;
            case R.id.tv_select_male:
                //选择男
                selectedMale();
                cancel();
                break;
            case R.id.tv_select_female:
                //选择女
                selectFemale();
                cancel();
                break;
        }
    }

}
