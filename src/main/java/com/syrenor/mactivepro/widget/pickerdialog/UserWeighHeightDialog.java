/*
 * Wheel dialog that asks for either body weight or height, chosen by the type given at
 * construction. initData shows one of the bound pickers and sets the unit label. Listeners copy
 * each picker's choice into a field, and onConfirm passes the relevant field as a string to the
 * abstract onItemSelected. setSelectData and setSelectHeightData preset the weight and height
 * pickers from text.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kaha.datepicker.simple.SinglePicker;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.widget.pickerdialog.base.BaseWheelViewDialog;

public abstract class UserWeighHeightDialog extends BaseWheelViewDialog {

    @BindView(R.id.left_picker)
    SinglePicker leftPicker;
    @BindView(R.id.right_picker)
    SinglePicker rightPicker;
    @BindView(R.id.height_picker)
    SinglePicker heightPicker;

    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Latest values from the left and right pickers; both start at 0 and change only through the
     * listeners.
     */
    private int leftData;
    private int rightData;

    //是否是获取 身高
    public static final int TYPE_USER_WEIGHT = 0;
    public static final int TYPE_USER_HEIGHT = 1;
    /**
     * Defaults to weight when the one-argument constructor is used.
     */
    private int type = TYPE_USER_WEIGHT;
    /**
     * Latest value from the height picker; it stays 0 until its listener fires.
     */
    private int userHeight;

    public UserWeighHeightDialog(Activity activity) {
        super(activity);
    }

    public UserWeighHeightDialog(Activity activity,int type) {
        super(activity);
        this.type = type;
    }

    /**
     * Each listener copies the int its picker reports into its own field, which onConfirm reads
     * later.
     */
    private SinglePicker.OnItemSelectedListener leftListener = (leftData)-> this.leftData = leftData;
    private SinglePicker.OnItemSelectedListener rightListener = (rightData-> this.rightData = rightData);
    private SinglePicker.OnItemSelectedListener heightListener = (userHeight -> this.userHeight = userHeight);

    public abstract  void onItemSelected(String data);


    @Override
    protected int getCenterTitle() {
        if(type == TYPE_USER_WEIGHT){
            return R.string.str_user_weight_dialog;
        }else{
            return  R.string.str_user_height_dialog;
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_user_weight;
    }

    @Override
    protected void initData() {
        super.initData();
        leftPicker.setOnItemSelectedListener(leftListener);
        rightPicker.setOnItemSelectedListener(rightListener);
        heightPicker.setOnItemSelectedListener(heightListener);


        // Height mode shows only the height picker with a cm label, and weight mode shows only the
        // left picker with kg. The right picker is hidden in both modes. Any other type value
        // leaves the layout's own visibility and label.
        if(type == TYPE_USER_HEIGHT){
            heightPicker.setVisibility(View.VISIBLE);
            leftPicker.setVisibility(View.GONE);
            rightPicker.setVisibility(View.GONE);
            tvType.setText("cm");
        }
        if(type == TYPE_USER_WEIGHT){
            heightPicker.setVisibility(View.GONE);
            leftPicker.setVisibility(View.VISIBLE);
            rightPicker.setVisibility(View.GONE);
            tvType.setText("kg");


        }
    }



    @Override
    protected void onConfirm() {
        super.onConfirm();
        // Weight mode reports leftData, for example "65"; every other type reports userHeight.
        if(type == TYPE_USER_WEIGHT ){
            onItemSelected(""+leftData);
        }else{
            onItemSelected(""+userHeight);
        }

    }
    /**
     * Accepts text such as "65kg" or "65". The unit is stripped and 65 goes straight to the left
     * picker's setSelected. Text that is not a number throws NumberFormatException.
     */
    public void setSelectData(String weight){
        if(weight.contains("kg")){
            weight = weight.replace("kg","");
        }
        int leftIndex = Integer.parseInt(weight);
        leftPicker.setSelected(leftIndex);
    }
    /**
     * Parses plain digits with no unit removal, so "170cm" would throw. The number goes directly
     * to setSelected.
     */
    public void setSelectHeightData(String weight){
        int leftIndex = Integer.parseInt(weight);
        heightPicker.setSelected(leftIndex);
    }

}
