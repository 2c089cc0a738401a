/*
 * Runs a data push through PushRyDataHelper while showing a progress dialog: onCreate builds the
 * view, configures the helper with the activity and the Uri, and starts it; the helper's listener
 * drives the progress bar and cancels the dialog on success or error. When the window detaches,
 * the helper is destroyed and the reference dropped.
 */
package com.syrenor.mactivepro.mcwear.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.manager.PushRyDataHelper;

public class NucleicDialogInstall extends Dialog {

    private Uri mUri;
    private PushRyDataHelper pushRyDataHelper;
    private int mProgress = 0;
    private ProgressBar pbLoading;
    private TextView tvGameTitle;
    private TextView tvGameDetail;
    private Activity activity;


    public NucleicDialogInstall(Activity activity, Uri data) {
        super(activity, R.style.dialog);
        this.mUri = data;
        this.activity = activity;
    }


    /**
     * Callbacks touch pbLoading, which exists only after initView, so they rely on the push having
     * been started from onCreate.
     */
    private final PushRyDataHelper.PushListener callBack = new PushRyDataHelper.PushListener() {
        @Override
        public void onPushProgress(int progress) {
            pbLoading.setProgress(progress);
        }

        @Override
        public void onPushSuccess() {
            // Forces the bar to full before closing, even if the last progress report was lower.
            pbLoading.setProgress(100);
            cancel();
        }

        @Override
        public void onPushError(int status, String des) {
            // Only status 10 shows the bt_disconnected_while_transfer toast; every error status
            // still cancels the dialog.
            if (status == 10) {
                ToastUtil.show(activity, R.string.bt_disconnected_while_transfer);
            }
            cancel();
        }

        @Override
        public void onPushStart() {
            pbLoading.setProgress(0);
            LogUtil.d("ry app onPushStart...");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Order matters here: the view is built first so pbLoading is set, and the listener is
        // attached before startNucleic so it is in place before the push begins.
        pushRyDataHelper = new PushRyDataHelper(5);
        pushRyDataHelper.setNucleic(activity, mUri);
        pushRyDataHelper.setPushListener(callBack);
        pushRyDataHelper.startNucleic();
    }

    private void initView() {
        setContentView(R.layout.dialog_game_install);
        setWindowSize();
        pbLoading = findViewById(R.id.pb_loading);
        tvGameTitle = findViewById(R.id.tv_game_title);
        tvGameDetail = findViewById(R.id.tv_game_detail);
        tvGameTitle.setText(R.string.str_dlg_install_sending);
        tvGameDetail.setText(R.string.str_push_sending);
        pbLoading.setProgress(0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pushRyDataHelper.destroyHelper();
        pushRyDataHelper = null;
    }

    private void setWindowSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is 70% of the screen width, truncated: on a 1080 px wide display, 1080 * 0.7 = 756
        // px.
        lp.width = (int) (dm.widthPixels * 0.7); //设置宽度
        lp.alpha = 1.0f;     //设置透明度
        lp.dimAmount = 0.6f;
        getWindow().setAttributes(lp);
    }

    public interface PushListener {
        void onPushError();

        void onPushSuccess();

        void onPushStart();
    }
}
