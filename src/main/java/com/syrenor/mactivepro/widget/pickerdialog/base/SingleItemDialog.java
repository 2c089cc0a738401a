/*
 * Generic bottom-anchored dialog that holds one wheel of items from getData. The wheel's change
 * listener records the highlighted item and its index in the protected fields. The OK button
 * passes that index to onSelected before closing, while cancel only closes. The dialog does not
 * show itself; its views are bound in onCreate on the first show.
 */
package com.syrenor.mactivepro.widget.pickerdialog.base;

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
    private Activity activity;
    /**
     * Starts at 0, and item starts at null, so OK pressed before the wheel reports a change passes
     * index 0.
     */
    protected int position;
    protected T item;

    private WheelPicker.OnWheelChangeListener<T> listener = new WheelPicker.OnWheelChangeListener<T>() {

        @Override
        public void onWheelSelected(T item, int position) {
            SingleItemDialog.this.item = item;
            SingleItemDialog.this.position = position;
        }
    };

    protected abstract List<T> getData();
    protected abstract String getTitleDes();

    public SingleItemDialog(Activity activity) {
        super(activity, R.style.DateDialog);
        this.activity = activity;
    }

    private void setViewLocation() {
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(d);
        int height = d.heightPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;
        lp.y = height;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
    }

    protected abstract void onSelected(int position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_item);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setViewLocation();
        // getData is read only here, so the wheel keeps the list that was returned at creation.
        wheelPicker.setDataList(getData());
        wheelPicker.setOnWheelChangeListener(listener);
        tvDateDes.setText(getTitleDes());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                cancel();
                break;
            case R.id.tv_ok:
                // The index passed is the last one the wheel reported, not one read from the wheel
                // at click time.
                onSelected(position);
                cancel();
                break;
        }
    }

    public void setSelected(int position) {
        // Before the first show the wheel is not bound, so the call is ignored; call it after
        // show().
        if (wheelPicker != null){
            wheelPicker.setCurrentPosition(position);
        }
    }


}
