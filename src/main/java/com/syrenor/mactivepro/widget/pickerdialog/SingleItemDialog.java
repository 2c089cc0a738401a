/*
 * Shows a bottom-sheet dialog with one wheel of items, which a subclass supplies through getData,
 * and a title from getTitleDes. The wheel's change listener records the latest item and position
 * in shared fields. The ok view hands that position to onSelected and then closes the dialog,
 * while cancel only closes it. The views exist only after onCreate binds them, so setSelected does
 * nothing when called earlier.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaha.datepicker.WheelPicker;
import com.syrenor.mactivepro.R;

import java.util.List;

public abstract class SingleItemDialog<T> extends Dialog {

    @BindView(R.id.wheel_picker)
    WheelPicker wheelPicker;
    @BindView(R.id.tv_date_des)
    TextView tvDateDes;
    /**
     * Both start unset, item as null and position as 0, so if the user confirms without moving the
     * wheel, onSelected receives 0.
     */
    protected T item;
    protected int position;
    private Activity activity;
    private WheelPicker.OnWheelChangeListener<T> listener=(item, position) -> {
        SingleItemDialog.this.item=item;
        SingleItemDialog.this.position=position;
    };

    public SingleItemDialog(Activity context) {
        super(context, R.style.DateDialog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_item);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setViewLocation();
        // Data and listener are set only after binding, since wheelPicker is null until
        // ButterKnife.bind runs.
        wheelPicker.setDataList(getData());
        wheelPicker.setOnWheelChangeListener(listener);
        tvDateDes.setText(getTitleDes());
    }

    protected abstract List<T> getData();

    protected abstract String getTitleDes();

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                cancel();
                break;
            case R.id.tv_ok:
                // onSelected runs before cancel, so the subclass reads the choice while the dialog
                // is still open.
                onSelected(position);
                cancel();
                break;
        }
    }

    protected abstract void onSelected(int position);

    /**
     * 将对话框放在屏幕底部，宽度铺满
     */
    private void setViewLocation() {
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(d);
        int width=d.heightPixels;
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.x = 0;
        // The -1 and -2 below are the LayoutParams values for match parent and wrap content, and y
        // receives the display's height in pixels.
        params.y = width;
        params.width = -1;
        params.height = -2;
        this.onWindowAttributesChanged(params);

    }

    public void setSelected(int item) {
        if (wheelPicker!=null){
            wheelPicker.setCurrentPosition(item);
        }
    }
}
