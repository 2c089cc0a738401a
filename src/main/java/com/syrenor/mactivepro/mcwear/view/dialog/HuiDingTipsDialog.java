/*
 * Shows a tips dialog built on the firmware-failure layout: it sets a connection image, writes the
 * ignore-device string into the title in the color_btn1 color, and turns the tv_fota text into a
 * button that calls back through OnFotaListener. The listener is optional and is read at tap time,
 * so it may be set before or after the dialog is shown.
 */
package com.syrenor.mactivepro.mcwear.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libcommon.widget.skin.view.SkinImageView;

public class HuiDingTipsDialog extends Dialog {

    private TextView progress_title;
    private SkinImageView iv_icon;
    private TextView tv_fota;
    private Context context;
    private OnFotaListener onFotaListener;


    public HuiDingTipsDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fota_fail);
        progress_title = findViewById(R.id.progress_title);
        tv_fota = findViewById(R.id.tv_fota);
        iv_icon = findViewById(R.id.img_fota_image);
        iv_icon.setImageResource(R.mipmap.bl_connnect);
        SpannableStringBuilder ob = SpannableStringUtil.create()
                .setText(context.getString(R.string.str_ignore_device))
                .setTextColor(context, R.color.color_btn1)
                .build();
        progress_title.setText(ob);
        // Without a registered listener a tap does nothing, and the dialog stays open either way
        // because nothing here dismisses it.
        tv_fota.setOnClickListener(v -> {
            if (onFotaListener != null) {
                onFotaListener.onFotaStart();
            }
        });
    }


    public void setOnFotaListener(OnFotaListener onFotaListener) {
        this.onFotaListener = onFotaListener;
    }

    public interface OnFotaListener {
        void onFotaStart();
    }



}
