package com.syrenor.mactivepro.libcommon.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.syrenor.mactivepro.libcommon.R;
import com.syrenor.mactivepro.libcommon.widget.skin.help.SkinFilletButtonHelper;

import skin.support.widget.SkinCompatSupportable;

/**
 * The app's rounded button: a pill of the skin's colour, darker while pressed and faded while it
 * may not be clicked ({@link #setCurrentClickable}). Colour changes show after {@link #refresh()}.
 */
public class FilletButton extends AppCompatTextView implements SkinCompatSupportable {

    private static final int DISABLED_ALPHA = 0x80;

    private int bgColor;
    private int bgPressColor;
    private boolean currentClickable = true;
    private final SkinFilletButtonHelper skinHelper;

    public FilletButton(Context context) {
        this(context, null);
    }

    public FilletButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilletButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgColor = ContextCompat.getColor(context, R.color.fillet_button_bg);
        bgPressColor = ContextCompat.getColor(context, R.color.fillet_button_bg_press);
        setGravity(Gravity.CENTER);
        skinHelper = new SkinFilletButtonHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        refresh();
    }

    /** the normal and pressed colours as resolved colour values */
    public void setBackgroundColorId(int color, int pressColor) {
        bgColor = color;
        bgPressColor = pressColor;
    }

    /** the normal and pressed colours as colour resources */
    public void setBackgroundColor(int colorResId, int pressColorResId) {
        setBackgroundColorId(ContextCompat.getColor(getContext(), colorResId),
                ContextCompat.getColor(getContext(), pressColorResId));
    }

    /** the text colour as a colour resource */
    @Override
    public void setTextColor(int colorResId) {
        super.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    /** whether the button takes clicks now; a button that does not is faded */
    public void setCurrentClickable(boolean clickable) {
        currentClickable = clickable;
        setEnabled(clickable);
    }

    /** draws the background anew from the colours and the clickable state */
    public void refresh() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled}, pill(bgColor, DISABLED_ALPHA));
        background.addState(new int[]{android.R.attr.state_pressed}, pill(bgPressColor, 0xFF));
        background.addState(new int[]{}, pill(bgColor, 0xFF));
        setBackground(background);
        setEnabled(currentClickable);
    }

    private GradientDrawable pill(int color, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(1000f);
        drawable.setColor(color);
        drawable.setAlpha(alpha);
        return drawable;
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
