package com.syrenor.mactivepro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syrenor.mactivepro.R;

/** the tip shown when no watch was found: what to check, and one button to close it */
public class ShowNoDeviceTisDialog extends Dialog {

    public ShowNoDeviceTisDialog(Context context) {
        super(context, R.style.BaseDialog);
        View view = View.inflate(context, R.layout.dialog_single, null);
        TextView title = view.findViewById(R.id.tv_title);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.str_title_tip);
        ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.str_nofind_device);
        TextView ok = view.findViewById(R.id.tv_right);
        ok.setText(R.string.ok);
        ok.setOnClickListener(v -> dismiss());
        setContentView(view);
    }
}
