/*
 * Shows a dialog whose title joins two string resources, each with its own color, and passes taps
 * on the tv_fota text to an optional OnFotaListener. The listener is read only when a tap happens,
 * so it may be set before or after the dialog is created.
 */
package com.syrenor.mactivepro.mcwear.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;

public class DlgFotaFail extends Dialog {

    /**
     * Kept so onCreate can look up the strings and colors for the title.
     */
    private Context context;

    public DlgFotaFail(Context con) {
        super(con);
        context = con;
    }

    private TextView progress_title;
    private TextView tv_fota;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fota_fail);
        progress_title = findViewById(R.id.progress_title);
        tv_fota = findViewById(R.id.tv_fota);

        // Builds the title from the alert text followed by the unbind text, each with its own
        // color.
        SpannableStringBuilder ssb = SpannableStringUtil.create()
                .setText(context.getString(R.string.str_dlg_fota_fail_alert)).setTextColor(context, R.color.color_btn1)
                .setText(context.getString(R.string.str_dlg_fota_fail_unbind)).setTextColor(context, R.color.color_btn3)
                .build();
        progress_title.setText(ssb);
        tv_fota.setOnClickListener(view ->{
            // If no listener has been set, the tap does nothing.
            if (onFotaListener != null){
                onFotaListener.onFotaStart();
            }
        });
    }

    public void setOnFotaListener(OnFotaListener onFotaListener) {
        this.onFotaListener = onFotaListener;
    }

    private OnFotaListener onFotaListener;
    /**
     * Callback for a tap on tv_fota; the dialog does not dismiss itself on that tap.
     */
    public interface OnFotaListener{
        void onFotaStart();
    }
}
