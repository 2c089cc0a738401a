/*
 * Abstract bottom-sheet dialog offering the camera or the album. Subclasses implement photo and
 * amble, and may pass another layout to the protected constructor. onCreate sets the layout, pins
 * the window full-width at the bottom of the screen and then binds clicks with ButterKnife. The
 * layout must therefore contain all three ids listed on onClick.
 */
package com.syrenor.mactivepro.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import com.syrenor.mactivepro.R;

/**
 * Bottom sheet for a picture: take one with the camera ({@link #photo()}) or pick one from the
 * album ({@link #amble()}).
 */
public abstract class SelectPhotoDialog extends Dialog implements View.OnClickListener {

    private final int layoutId;

    public SelectPhotoDialog(Activity context) {
        this(context, R.layout.dialog_select_photo);
    }

    protected SelectPhotoDialog(Activity context, int layoutId) {
        super(context, R.style.BottomDialog);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushing the changed attributes back to the window makes the bottom gravity and the full
        // width take effect.
        onWindowAttributesChanged(params);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
    }

    public abstract void photo();

    public abstract void amble();

    @OnClick({R.id.flt_amble_upload, R.id.flt_take_photo_upload, R.id.btn_cancel})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.flt_take_photo_upload) {
            photo();
        } else if (id == R.id.flt_amble_upload) {
            amble();
        }
        // Each of the three buttons closes the sheet after its action. cancel runs any cancel
        // listener before dismissing.
        cancel();
    }
}
