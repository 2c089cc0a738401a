/*
 * Lets the user choose a colour from preset swatches or a free colour picker, and posts each
 * choice as a DIYColorEvent on the default EventBus. initView builds one RadioButton per entry of
 * mColorIds and uses the array index as the view id, so the checked-change listener can map the id
 * back to a colour. It then wires the picker, which posts the colour it reports directly. Both
 * paths post a resolved ARGB int, never a resource id.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libmvp.BaseLazyFragment;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.mcwear.view.custom.ColorPickerView;
import com.syrenor.mactivepro.mcwear.view.custom.FlowRadioGroup;
import com.syrenor.mactivepro.util.eventbus.DIYColorEvent;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

public class DIYColourFragment extends BaseLazyFragment {
    /**
     * The index of each entry doubles as its RadioButton id, so this order defines the
     * id-to-colour mapping; entry 0 is drawn tinted with colorbg but still posts white.
     */
    public static int[] mColorIds = {
            R.color.colorWhite,
            R.color.color_btn1,
            R.color.color_btn2,
            R.color.color_btn3,
            R.color.color_btn4,
            R.color.color_btn5,
            R.color.color_btn6,
            R.color.color_btn7,
            R.color.color_btn8,
            R.color.color_btn9,
            R.color.color_btn10,
            R.color.color_btn11,
            R.color.color_btn12,
            R.color.color_btn13,
            R.color.color_btn14,
            R.color.color_btn15,
            R.color.color_btn16,
            R.color.color_btn17,
            R.color.color_btn18,
            R.color.color_btn19};
    @BindView(R.id.rgp_dial_color)
    FlowRadioGroup rgpDialColor;
    @BindView(R.id.fl_picker)
    ViewGroup flPicker;
    @BindView(R.id.cpv_picker)
    ColorPickerView cpvPicker;

    /**
     * i is the checked id, which equals an index into mColorIds because initRadioGroup assigns ids
     * 0 to length-1; it is resolved to a colour int before posting.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = (radioGroup, i) -> {
        int color = context.getColor(mColorIds[i]);
        EventBus.getDefault().post(new DIYColorEvent(color));
    };

    private ColorPickerView.OnColorPickerChangeListener onColorPickerChangeListener = new ColorPickerView.OnColorPickerChangeListener() {
        @Override
        public void onColorChanged(ColorPickerView picker, int color) {
            // The indicator is recoloured before posting, so the picker shows the same colour that
            // subscribers receive.
            cpvPicker.setIndicatorColor(color);
            EventBus.getDefault().post(new DIYColorEvent(color));
        }

        @Override
        public void onStartTrackingTouch(ColorPickerView picker) {
        }

        @Override
        public void onStopTrackingTouch(ColorPickerView picker) {
        }
    };

    public static DIYColourFragment newInstance() {
        return new DIYColourFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return view;
    }

    private void initRadioGroup() {
        for (int i = 0; i < mColorIds.length; i++) {
            // setId(i) gives ids 0 to 19, matching positions in mColorIds.
            RadioButton radioButton = new RadioButton(context);
            radioButton.setId(i);
            radioButton.setWidth(AutoSizeUtils.dp2px(context, 27));
            radioButton.setHeight(AutoSizeUtils.dp2px(context, 27));
            // Black while disabled and the swatch colour while enabled; for index 0 the enabled
            // tint is colorbg instead of white.
            radioButton.setButtonTintList(new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_enabled},
                            new int[]{android.R.attr.state_enabled},
                    },
                    new int[]{
                            Color.BLACK,
                            getResources().getColor(i != 0 ? mColorIds[i] : R.color.colorbg),
                    })
            );

            // -1 is MATCH_PARENT for both width and height.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(-1, -1);
            layoutParams.setMargins(0, 0, 0, 0);
            rgpDialColor.addView(radioButton, layoutParams);
        }
    }

    private void initView() {
        initRadioGroup();
        // The first swatch is checked before the listener is attached, so the initial selection
        // posts no event.
        rgpDialColor.check(0);
        rgpDialColor.setOnCheckedChangeListener(onCheckedChangeListener);
        cpvPicker.setRequestDisallowIntercept(true);
        // The frame consumes every touch and asks its parent not to intercept, keeping drags in
        // the picker area from being taken by an enclosing scrolling view.
        flPicker.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        });

        cpvPicker.setIndicatorColor(getResources().getColor(R.color.color_07));
        cpvPicker.setOnColorPickerChangeListener(onColorPickerChangeListener);
    }

    @Nullable
    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_diy_colour;
    }

    /**
     * Nothing is loaded lazily; all setup happens in onCreateView.
     */
    @Override
    protected void lazyData() {

    }
}
