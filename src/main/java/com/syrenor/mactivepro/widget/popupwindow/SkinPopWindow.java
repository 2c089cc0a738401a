/*
 * Offers a set of theme choices in a full-width popup and applies the chosen skin through the
 * skin-support SkinCompatManager as soon as a radio button is checked. Orange restores the default
 * theme, and each other listed button loads a skin by name. After any check change the popup
 * dismisses itself.
 */
package com.syrenor.mactivepro.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.custom.FlowRadioGroup;

import skin.support.SkinCompatManager;

public class SkinPopWindow extends PopupWindow {

    private Context context;
    private View view;
    private LayoutInflater inflater;

    private FlowRadioGroup rgSkin;

    public SkinPopWindow(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the width and height are set explicitly below.
        view = inflater.inflate(R.layout.home_skin_window, null);
        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initPopupWindow();
        setFocusable(true);
        // A non-null background lets touches outside the popup dismiss it on older Android
        // versions; a plain ColorDrawable is transparent.
        setBackgroundDrawable(new ColorDrawable());
    }

    private void initPopupWindow() {
        rgSkin = view.findViewById(R.id.rg_skin);
        rgSkin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each named skin is loaded with the same second argument, 1; an unmatched id
                // changes nothing but still closes the popup.
                switch (checkedId) {
                    case R.id.rb_orange:
                        SkinCompatManager.getInstance().restoreDefaultTheme();
                        break;
                    case R.id.rb_blackish:
                        SkinCompatManager.getInstance().loadSkin("blackish", 1);
                        break;
                    case R.id.rb_red:
                        SkinCompatManager.getInstance().loadSkin("red", 1);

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
                    case R.id.rb_gray:
                        SkinCompatManager.getInstance().loadSkin("gray", 1);

                        break;
                    default:
                        break;
                }
                // Runs after every check change, so picking a skin always closes the window.
                dismiss();
            }
        });
    }


}
