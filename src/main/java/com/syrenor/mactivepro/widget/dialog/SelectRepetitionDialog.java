/*
 * Shows a bottom dialog with two repetition choices and reports the pick as an index to the
 * abstract onSelected. onCreate sets the layout, positions the window, then binds clicks so taps
 * on ll_every_day and ll_custom reach onClick.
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

public abstract class SelectRepetitionDialog extends Dialog implements View.OnClickListener {

    /**
     * Used only to read the display size in setViewLocation.
     */
    private Activity activity;

    public SelectRepetitionDialog(Activity context) {
        super(context, R.style.BottomDialog);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_repetition);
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
        // A y offset of the full screen height in pixels, e.g. 1920 on a 1920-pixel-tall display;
        // the final position also depends on the gravity from the dialog style.
        params.y = screenHeight;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }


    @OnClick({R.id.ll_every_day, R.id.ll_custom})
    public void onClick(View view) {
        // ll_every_day yields 0 and ll_custom yields 1; the callback runs before cancel(), and any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.ll_every_day:
                //每天
                onSelected(0);
                cancel();
                break;
            case R.id.ll_custom:
                //自定义
                onSelected(1);
                cancel();
                break;
        }
    }


    public abstract void onSelected(int position);
}
