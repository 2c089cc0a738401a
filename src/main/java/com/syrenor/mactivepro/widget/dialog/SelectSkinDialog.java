/*
 * Shows a bottom-placed dialog where the user picks an app skin from a radio group, and applies
 * that skin through SkinCompatManager when the confirm button is pressed. On creation it positions
 * its window and stores the checked radio id in viewId. It then pre-checks the radio that matches
 * the current skin name, so viewId already reflects the active skin before the user touches
 * anything. The confirm handler maps viewId to a skin name, either restores the default theme or
 * loads the named skin, and then always dismisses the dialog.
 */
package com.syrenor.mactivepro.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.syrenor.mactivepro.R;

import skin.support.SkinCompatManager;

/**
 * 底部弹出皮肤选择器
 */
public class SelectSkinDialog extends Dialog {
    /**
     * Activity kept only to read the display metrics used for window placement.
     */
    private Activity activity;
    private RadioGroup radioGroup;

    public SelectSkinDialog(Activity context) {
        super(context, R.style.BottomDialog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_skin);
        setViewLocation();
        setCanceledOnTouchOutside(true);


        ButterKnife.bind(this);
        radioGroup = findViewById(R.id.rg_skin);
        // This listener must be attached before selectRb runs, so that the programmatic check also
        // fills in viewId.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                viewId = checkedId;
            }
        });
        findViewById(R.id.btn_skin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If viewId is still 0 or matches no case, no skin is applied and the dialog
                // simply closes.
                switch (viewId) {
                    case R.id.rb_default:
                        //恢复默认皮肤
                        SkinCompatManager.getInstance().restoreDefaultTheme();
                        break;
                    case R.id.rb_pink:
                        SkinCompatManager.getInstance().loadSkin("pink", 1);
                        break;
                    case R.id.rb_blue:
                        SkinCompatManager.getInstance().loadSkin("blue", 1);
                        break;
                    case R.id.rb_green:
                        SkinCompatManager.getInstance().loadSkin("green", 1);
                        break;
                    case R.id.rb_red:
                        SkinCompatManager.getInstance().loadSkin("red", 1);
                        break;
                    case R.id.rb_blackish:
                        SkinCompatManager.getInstance().loadSkin("blackish", 1);
                        break;
                    case R.id.rb_gray:
                        SkinCompatManager.getInstance().loadSkin("gray", 1);
                        break;
                }
                dismiss();
            }
        });
        selectRb();
    }

    /**
     * Stays zero until a radio button is checked, and is read only by the confirm handler.
     */
    private int viewId = 0;

    /**
     * Any name that matches none of the six named skins falls through to rb_default.
     */
    private void selectRb() {
        String curSkinName= SkinCompatManager.getInstance().getCurSkinName();
        if(curSkinName.equals("pink")){
            radioGroup.check(R.id.rb_pink);
        }else if(curSkinName.equals("blue")){
            radioGroup.check(R.id.rb_blue);
        }else if(curSkinName.equals("green")){
            radioGroup.check(R.id.rb_green);
        }else if(curSkinName.equals("red")){
            radioGroup.check(R.id.rb_red);
        }else if(curSkinName.equals("blackish")){
            radioGroup.check(R.id.rb_blackish);
        }else if(curSkinName.equals("gray")){
            radioGroup.check(R.id.rb_gray);
        }else {
            radioGroup.check(R.id.rb_default);
        }
    }

    /**
     * Sets the window's y offset to the screen height in pixels (the local named width holds
     * heightPixels), and makes the window full width with content height. x stays at 0.
     */
    private void setViewLocation() {
        DisplayMetrics disM = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(disM);
        int width = disM.heightPixels;
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.x = 0;
        lp.y = width;
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
    }
}
