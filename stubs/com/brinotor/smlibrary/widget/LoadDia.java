/* Stand-in for the SM H5 game SDK (com.brinotor.smlibrary; not served): a game platform, not rebuilt. Only the members the app calls. */
package com.brinotor.smlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The platform's loading dialog: a spinner. */
public class LoadDia extends Dialog {
    public LoadDia(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
