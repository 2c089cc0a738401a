/*
 * A non-cancelable dialog built through its nested Builder. The setters only record the title, the
 * message and up to two button texts with their listeners. create then inflates dialog_common,
 * fills the views and wires the buttons. The positive choice goes to tv_right and the negative to
 * tv_left; a button whose text was never set is hidden.
 */
package com.syrenor.mactivepro.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syrenor.mactivepro.R;

/** a question with two answers, e.g. why a permission is asked for before it is */
public class TipsDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create.
     */
    private TipsDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog and view from the builder's current values, so one builder
         * can create several dialogs.
         */
        public TipsDialog create() {
            TipsDialog dialog = new TipsDialog(context);
            View view = View.inflate(context, R.layout.dialog_common, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText(title);
            ((TextView) view.findViewById(R.id.tv_message)).setText(message);
            bind(dialog, view.findViewById(R.id.tv_right), positiveText, positiveListener);
            bind(dialog, view.findViewById(R.id.tv_left), negativeText, negativeListener);
            dialog.setContentView(view);
            // Back presses and outside taps do not close it, so only a visible button dismisses
            // it.
            dialog.setCancelable(false);
            return dialog;
        }

        /**
         * A null text hides the button. Otherwise a tap first dismisses the dialog and then calls
         * the listener, which may be null.
         */
        private void bind(Dialog dialog, TextView button, String text, View.OnClickListener listener) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
        }
    }
}
