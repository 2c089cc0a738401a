/*
 * Shows a bottom dialog of seven selectable rows, reports a tapped row as an index from 0 to 6 to
 * the abstract onSelected, and can mark a row with a selected image. onCreate sets the layout,
 * caches the seven ImageViews, positions the window and binds row clicks so they reach onClick.
 * setSelected relies on the cached views, so it works only once onCreate has run.
 */
package com.syrenor.mactivepro.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;

public abstract class SelectScheduleDialog extends Dialog implements View.OnClickListener {

    /**
     * Used only to read the display size in setViewLocation.
     */
    private Activity activity;


    /**
     * Null until onCreate; ivPosition1 through ivPosition7 match indexes 0 through 6 in
     * setSelected.
     */
    private ImageView ivPosition1, ivPosition2, ivPosition3, ivPosition4, ivPosition5, ivPosition6, ivPosition7;


    public SelectScheduleDialog(Activity context) {
        super(context, R.style.BottomDialog);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_schedule);
        // These lookups must follow setContentView, because before it the dialog has no content to
        // search.
        ivPosition1 = findViewById(R.id.iv_position1);
        ivPosition2 = findViewById(R.id.iv_position2);
        ivPosition3 = findViewById(R.id.iv_position3);
        ivPosition4 = findViewById(R.id.iv_position4);
        ivPosition5 = findViewById(R.id.iv_position5);
        ivPosition6 = findViewById(R.id.iv_position6);
        ivPosition7 = findViewById(R.id.iv_position7);
        setViewLocation();
        //设置点击外部是否响应
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
    }


    /**
     * Sets ic_schedule_selected on the one image for the given index, e.g. 2 changes ivPosition3;
     * other images are left as they are, and an index outside 0 to 6 changes nothing. Calling it
     * with a valid index before onCreate throws a NullPointerException on the still-null field.
     */
    public void setSelected(int position) {
        switch (position) {
            case 0:
                ivPosition1.setImageResource(R.mipmap.ic_schedule_selected);
                break;
            case 1:
                ivPosition2.setImageResource(R.mipmap.ic_schedule_selected);
                break;
            case 2:
                ivPosition3.setImageResource(R.mipmap.ic_schedule_selected);
                break;
            case 3:
                ivPosition4.setImageResource(R.mipmap.ic_schedule_selected);
                break;
            case 4:
                ivPosition5.setImageResource(R.mipmap.ic_schedule_selected);
                break;
            case 5:
                ivPosition6.setImageResource(R.mipmap.ic_schedule_selected);
                break;
            case 6:
                ivPosition7.setImageResource(R.mipmap.ic_schedule_selected);
                break;
        }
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


    @OnClick({R.id.ll_select_position1, R.id.ll_select_position2, R.id.ll_select_position3, R.id.ll_select_position4,
            R.id.ll_select_position5, R.id.ll_select_position6, R.id.ll_select_position7})
    public void onClick(View view) {
        // Row n reports index n minus 1, e.g. ll_select_position4 reports 3; the callback runs
        // before cancel(), and any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_select_position1:

                onSelected(0);
                cancel();
                break;
            case R.id.ll_select_position2:
                onSelected(1);
                cancel();
                break;
            case R.id.ll_select_position3:
                onSelected(2);
                cancel();
                break;
            case R.id.ll_select_position4:
                onSelected(3);
                cancel();
                break;

            case R.id.ll_select_position5:
                onSelected(4);
                cancel();
                break;
            case R.id.ll_select_position6:
                onSelected(5);
                cancel();
                break;
            case R.id.ll_select_position7:
                onSelected(6);
                cancel();
                break;
        }
    }


    public abstract void onSelected(int position);
}
