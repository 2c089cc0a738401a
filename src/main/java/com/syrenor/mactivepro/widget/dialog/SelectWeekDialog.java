/*
 * Bottom dialog that lets the user toggle any of the seven weekdays and hands the result to the
 * abstract getWeek callback. onCreate sets the layout, positions the window, binds views, then
 * preselects days from the constructor's string. Every toggle goes through onSelected, which flips
 * one slot of the shared week array and shows or hides that day's check image.
 */
package com.syrenor.mactivepro.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.util.dp.Utils;

public abstract class SelectWeekDialog extends Dialog {

    @BindView(R.id.iv_monday)
    ImageView ivMonday;
    @BindView(R.id.iv_tuesday)
    ImageView ivTuesday;
    @BindView(R.id.iv_wednesday)
    ImageView ivWednesday;
    @BindView(R.id.iv_thursday)
    ImageView ivThursday;
    @BindView(R.id.iv_friday)
    ImageView ivFriday;
    @BindView(R.id.iv_saturday)
    ImageView ivSaturday;
    @BindView(R.id.iv_sunday)
    ImageView ivSunday;

    /**
     * Called on OK with the dialog's own week array (index 0 Monday to 6 Sunday, 1 meaning
     * selected), just before the dialog is cancelled.
     */
    public abstract void getWeek(int[] week);

    private Activity activity;
    private String weekStr;
    /**
     * Each slot is only ever 0 or 1, and all start at 0.
     */
    private int[] week = {0, 0, 0, 0, 0, 0, 0};

    public SelectWeekDialog(Activity context, String weekStr) {
        super(context, R.style.BottomDialog);
        this.activity = context;
        this.weekStr=weekStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_select_week);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        // Binding must follow setContentView so the views exist, and must precede setWeek because
        // onSelected updates the bound image views.
        ButterKnife.bind(this);
        setWeek(weekStr);
    }

    private void setWeek(String weekStr) {
        char[] CycleChar = Utils.getCycleChar(weekStr);
        try {
            for (int x = 0; x < CycleChar.length; x++) {
                // Forcing the slot to 0 makes onSelected's toggle always land on 1; a char array
                // of '0','1','0','0','1','0','0' selects Tuesday and Friday.
                if (CycleChar[x] == '1') {
                    week[x] = 0;
                    onSelected(x);
                }
            }
        } catch (Exception e) {
            // Any exception in the loop, such as an index past six, is logged and ends
            // preselection at that point.
            LogUtil.e(e.toString());
        }
    }

    private void setViewLocation() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int cHeight = metrics.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        // The vertical offset is the full screen height in pixels, with full width and content
        // height; onWindowAttributesChanged applies these to the dialog window.
        params.y = cHeight;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }


    @OnClick({R.id.ll_monday, R.id.ll_tuesday, R.id.ll_wednesday, R.id.ll_thursday, R.id.ll_friday, R.id.ll_saturday, R.id.ll_sunday, R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_monday:
                onSelected(0);
                break;
            case R.id.ll_tuesday:
                onSelected(1);
                break;
            case R.id.ll_wednesday:
                onSelected(2);
                break;
            case R.id.ll_thursday:
                onSelected(3);
                break;
            case R.id.ll_friday:
                onSelected(4);
                break;
            case R.id.ll_saturday:
                onSelected(5);
                break;
            case R.id.ll_sunday:
                onSelected(6);
                break;
            case R.id.tv_cancel:
                cancel();
                break;
            case R.id.tv_ok:
                // The callback runs before cancel(), so it sees the final selection.
                getWeek(week);
                cancel();
                break;

        }
    }

    private void onSelected(int position) {
        // With week[2] == 0, a Wednesday click sets it to 1 and the switch below makes ivWednesday
        // visible; a second click sets 0 and hides it.
        week[position] = week[position] == 0 ? 1 : 0;
        switch (position) {
            case 0:
                ivMonday.setVisibility(week[position] == 0 ? View.GONE : View.VISIBLE);
                break;
            case 1:
                ivTuesday.setVisibility(week[position] == 0 ? View.GONE : View.VISIBLE);
                break;
            case 2:
                ivWednesday.setVisibility(week[position] == 0 ? View.GONE : View.VISIBLE);
                break;
            case 3:
                ivThursday.setVisibility(week[position] == 0 ? View.GONE : View.VISIBLE);
                break;
            case 4:
                ivFriday.setVisibility(week[position] == 0 ? View.GONE : View.VISIBLE);
                break;
            case 5:
                ivSaturday.setVisibility(week[position] == 0 ? View.GONE : View.VISIBLE);
                break;
            case 6:
                ivSunday.setVisibility(week[position] == 0 ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
