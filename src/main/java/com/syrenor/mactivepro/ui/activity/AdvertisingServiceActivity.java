/*
 * Shows a switch for the advertising setting and, when it changes, stores the new value and offers
 * to restart the app. The stored "advert" flag is the inverse of the switch: checked means false
 * is stored. Restarting schedules SplashActivity through an alarm and then ends the process.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Switch;

import androidx.core.util.Consumer;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.widget.TipsDialog;

public class AdvertisingServiceActivity extends BaseActivity {
    @BindView(R.id.switch_advert)
    Switch switchAdvert;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_advertising_service;
    }

    @Override
    protected void initDatas() {
        // With nothing stored, the default of false shows the switch as on.
        switchAdvert.setChecked(!SPUtils.getInstance().getBoolean("advert", false));
        switchAdvert.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The value is saved before the dialog opens, so cancelling still keeps the new
            // setting and the switch position.
            SPUtils.getInstance().putBoolean("advert", !isChecked);
            showPermissionTip(v -> restartApp());

        });
    }

    private void showPermissionTip(Consumer<Object> consumer) {
        new TipsDialog.Builder(this)
                .setTitle(getString(R.string.str_advert_restartapp_title))
                .setMessage(getString(R.string.str_advert_restartapp_tip))
                .setPositiveButton(getString(R.string.str_advert_restartapp), v -> {
                    // Only the positive button runs the restart; the negative button does nothing.
                    consumer.accept(null);
                })
                .setNegativeButton(getString(R.string.permission_cancel), v -> {
                })
                .create().show();
    }

    private void restartApp() {
        // From Android 12 (API 31), a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there.
        int intentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;

        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent restartIntent = PendingIntent.getActivity(this, 0, intent, intentFlags);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The alarm fires 100 ms later, after System.exit has ended this process, and starts
        // SplashActivity in a fresh task.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
        System.exit(0);
    }

}
