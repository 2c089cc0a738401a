/*
 * Base for bottom-anchored wheel dialogs: the subclass supplies the layout and a title resource
 * id, and it may override initData, onConfirm, onCancel and onDialogListener. onCreate sets the
 * layout, binds the views, places the window at the bottom and sets the title. It then installs
 * the show and dismiss hooks and calls initData last. Unlike the hour-minute dialog, it does not
 * show itself when constructed.
 */
package com.syrenor.mactivepro.widget.pickerdialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syrenor.mactivepro.R;

/**
 * 底部弹出框父类
 */
public abstract class BaseWheelViewDialog extends Dialog {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    private Activity activity;

    private Unbinder unbinder;

    public BaseWheelViewDialog(Activity activity) {
        super(activity, R.style.DateDialog);
        this.activity=activity;
    }

    protected Resources getResources() {
        return activity.getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        bindButterKnife();
        setCanceledOnTouchOutside(true);
        setViewLocation();
        tvTitle.setText(getCenterTitle());
        // These replace any show or dismiss listener set before the first show. onDialogListener
        // gets true when the dialog is shown and false when it is dismissed, including after a
        // button cancels it.
        setOnShowListener(dialog -> onDialogListener(true));
        setOnDismissListener(dialog -> onDialogListener(false));
        initData();
    }

    protected void onDialogListener(boolean isShow){

    }

    private void bindButterKnife() {
        // The guard keeps a repeat call from binding twice; unbindButterKnife resets it so that
        // binding can happen again.
        if (unbinder == null){
            unbinder = ButterKnife.bind(this);
        }

    }
    protected void unbindButterKnife() {
        if (unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected void initData() {

    }

    protected abstract int getLayoutResID();

    /**
     * The value goes to setText(int), so it must be a string resource id.
     */
    protected abstract int getCenterTitle();

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onCancel();
                break;
            case R.id.tv_confirm:
                onConfirm();
                break;
        }
        // Both buttons close the dialog after their hook runs, so onConfirm and onCancel need not
        // dismiss it themselves.
        this.cancel();
    }

    protected void onConfirm() {
    }

    protected void onCancel() {
    }

    //设置显示的位置 activity底部
    private void setViewLocation() {
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(d);
        int height = d.heightPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = height; // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        onWindowAttributesChanged(lp);
    }
}
