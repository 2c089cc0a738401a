/*
 * Bottom sheet dialog that shows the fast light tips layout in the BottomDialog style, spans the
 * full screen width and can be closed by touching outside it. The cancel button dismisses it, and
 * the confirm button calls the subclass's selectedSure(). The stored activity is used only to read
 * the screen height when the window is positioned.
 */
package com.syrenor.mactivepro.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.syrenor.mactivepro.R;

public abstract class ShowLightFastTisDialog extends Dialog {


    /**
     * Kept so that setViewLocation can read the display metrics through the activity's window
     * manager.
     */
    private Activity activity;


    public ShowLightFastTisDialog(Activity activity) {
        super(activity, R.style.BottomDialog);

        this.activity = activity;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_fast_light_tips);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);


        findViewById(R.id.fill_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.fill_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does not dismiss the dialog, so selectedSure() must close it if needed.
                selectedSure();
            }
        });


    }


    /**
     * 设置dialog位置
     */
    private void setViewLocation() {

        DisplayMetrics dm = new DisplayMetrics();

        //获取当前屏幕的显示尺寸
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenHeight = dm.heightPixels;


        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.x = 0;
        // The y offset is set to the full display height in pixels.
        lp.y = screenHeight;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度填充屏幕
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度自适应
        // lp is the window's own attribute object edited in place, and this call reports the
        // change.
        onWindowAttributesChanged(lp);

    }


    public abstract void selectedSure();


}
