/*
 * Shows an app-update prompt built from an UpdateBean: the version line, the change notes, an
 * update button and a close icon. The Builder holds the bean and the click listener until create,
 * which inflates the layout, fills it from the bean and wires both clicks.
 */
package com.syrenor.mactivepro.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.UpdateBean;
import com.syrenor.mactivepro.libcommon.utils.StringUtils;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private UpdateBean bean;

        /**
         * This must be called before create, because create reads bean fields directly; the
         * listener itself may be null.
         */
        public Builder setPositiveButton(UpdateBean bean,DialogInterface.OnClickListener positiveButtonClickListener) {
            this.bean = bean;
            this.positiveButtonClickListener = positiveButtonClickListener;
            return this;
        }

        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog is created here so the click lambdas below can capture it.
            final CustomDialog dialog = new CustomDialog(context, R.style.upte_dialog);
            View layout = inflater.inflate(R.layout.dialog_lay_version, null);
            // The content is added with full width and wrap-content height.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView version = layout.findViewById(R.id.version);
            TextView updata_content = layout.findViewById(R.id.updata_content);
            TextView tv_go_updata = layout.findViewById(R.id.tv_go_updata);
            ImageView iv_update_cancel = layout.findViewById(R.id.iv_update_cancel);
            // The version is inserted into the str_new_version_txt format string.
            version.setText(String.format(context.getString(R.string.str_new_version_txt),bean.appVersion));
            updata_content.setText(StringUtils.replaceLine(bean.configDial));
            // An updateFlag of 2 hides the close icon, leaving only the update button.
            iv_update_cancel.setVisibility(bean.updateFlag == 2 ? View.GONE : View.VISIBLE);
            // An empty appVersion hides the update button.
            tv_go_updata.setVisibility(TextUtils.isEmpty(bean.appVersion) ? View.GONE : View.VISIBLE);
            tv_go_updata.setOnClickListener(v -> {
                if (positiveButtonClickListener != null) {
                    // The dialog is not dismissed here; the listener receives it along with
                    // BUTTON_POSITIVE and decides what to do.
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            iv_update_cancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            return dialog;
        }
    }
}
