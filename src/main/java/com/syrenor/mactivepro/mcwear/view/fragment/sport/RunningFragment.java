/*
 * Shows one sport type's page, chosen by KEY_ID from the arguments, with today's summed distance
 * in km and a start button that opens RunGoActivity. initDatas sets up the page. For id 0, until
 * the location dialog has been accepted, it hides the start button, and the button reappears only
 * when location permission is held. For id 1 it hides the map switch. A start tap first checks the
 * battery-optimisation exemption and then whether location is on. The map switch opens a dialog
 * whose choice is saved under "MAP_TYPE". onResume re-reads today's records and refreshes the
 * distance text.
 */
package com.syrenor.mactivepro.mcwear.view.fragment.sport;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.basic.ui.fragment.BaseFragment;
import com.example.basic.utils.LogUtils;
import com.example.basic.utils.SpannableStringUtil;
import com.example.basic.widget.dialog.BaseDialog;
import com.example.blesdk.utils.LogUtil;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.SportVo;
import com.syrenor.mactivepro.mcwear.db.dao.Sports;
import com.syrenor.mactivepro.mcwear.db.entity.SportsInfo;
import com.syrenor.mactivepro.mcwear.view.activity.sport.RunGoActivity;
import com.syrenor.mactivepro.util.DateUtil;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.GPSUtils;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.map.BatOpAppBhUtils;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class RunningFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Set from the arguments in initDatas. It filters the database query in sumDistance and is
     * passed on to RunGoActivity with the title.
     */
    private int KEY_ID;
    private String KEY_TITLE;


    @BindView(R.id.tv_mile)
    TextView mRunMile;

    @BindView(R.id.btnStart)
    ImageView btnStart;

    @BindView(R.id.btn_map_switch)
    ImageView btn_map_switch;


    /**
     * Sum of today's getLc values. getMile divides it by 1000 and labels the result KM.
     */
    private double mMovedDistance = 0;

    //跑步定位权限请求码
    private static final int RC_LOCATION = 100;
    /**
     * Changed by the radio listeners while the dialog is open, but written to preferences only
     * when the dialog is confirmed.
     */
    private int mMapType = 1;//1：谷歌  2：高德

    /**
     * Returns false when the device has no screen for this request.
     */
    public boolean requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            startActivityForResult(intent, 1);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @OnClick({R.id.btnStart, R.id.btn_map_switch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStart:

                // The battery exemption is checked before GPS. A tap without the exemption only
                // asks for it and does not start the run, so the user has to tap again; on a
                // device with no screen to ask it on, the run goes on without it.
                if (!BatOpAppBhUtils.isIgnoringBatteryOptimizations(getContext()) && requestIgnoreBatteryOptimizations()) {
                    // only asked for it
                } else {
                    // Once the exemption is held or cannot be asked for, the run starts only if
                    // location services are on.
                    if (GPSUtils.isLocationEnabled(getContext())) {
                        // Passes on the same title and id this fragment received from its
                        // arguments.
                        Bundle b = new Bundle();
                        b.putString("KEY_TITLE", KEY_TITLE);
                        b.putInt("KEY_ID", KEY_ID);
                        toTargetActivity(RunGoActivity.class, b);
                    } else {
                        // With location off, the run is not started: a toast is shown and system
                        // location settings open, so the user must tap start again afterwards.
                        showToastShort(getResources().getString(R.string.toast_notification_gps));
                        Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        getActivity().startActivity(gpsIntent);

                    }
                }
                break;
            case R.id.btn_map_switch:
                // A new dialog view is inflated on every tap. clearCheck leaves both buttons
                // unchecked before the listeners are attached.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_setmaptype, null);
                RadioGroup rgp_map = view.findViewById(R.id.rgp_map);

                rgp_map.clearCheck();
                RadioButton rbn_gaode = view.findViewById(R.id.rbn_gaode);
                RadioButton rbn_google = view.findViewById(R.id.rbn_google);
                // The listeners are attached before the initial selection below, so that selection
                // also sets mMapType. For example, a stored 2 checks rbn_gaode, which sets
                // mMapType to 2.
                rbn_gaode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                        if (isChecked) {                    //选中高德
                            mMapType = 2;
                        }
                    }
                });
                rbn_google.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {                        //选中谷歌
                            mMapType = 1;
                        }
                    }
                });


                // Only the confirm callback saves. Closing the dialog another way leaves the
                // stored preference unchanged, although mMapType may already have changed in
                // memory.
                DialogUtil.showSetMapTypeDialog(getActivity(), view, new BaseDialog.ISingleCallBack() {

                    @Override
                    public void onRight() {
                        System.out.print("-----" + mMapType);
                        PreferencesHelper.saveInt("MAP_TYPE", mMapType);
                    }
                });

                // A stored 2 or 1 selects its button. Any other value falls back to Utils.isCN to
                // choose between the two.
                int maptype = PreferencesHelper.getInt("MAP_TYPE");
                if (maptype == 2) {
                    rbn_gaode.setChecked(true);
                } else if (maptype == 1) {
                    rbn_google.setChecked(true);
                } else {
                    //选择地图
                    if (com.syrenor.mactivepro.util.dp.Utils.isCN(getContext())) {
                        rbn_gaode.setChecked(true);
                    } else {
                        rbn_google.setChecked(true);
                    }
                }
                break;

        }
    }

    @Override
    protected void initDatas() {
        // The arguments must exist and carry KEY_ID and KEY_TITLE, because getInt is called on the
        // bundle directly.
        Bundle b = getArguments();
        KEY_ID = b.getInt("KEY_ID");
        KEY_TITLE = b.getString("KEY_TITLE");
        switch (KEY_ID) {
            case 0:
                // "setlocation" becomes true only when the location dialog is confirmed. Until
                // then the start button is hidden and only the permission path can show it again.
                boolean firstshow_runing = PreferencesHelper.getBoolean("setlocation", false);
                if (!firstshow_runing) {
                    btnStart.setVisibility(View.GONE);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_setlocation, null);
                    DialogUtil.showOpenLocDialog(getActivity(), view, new BaseDialog.ISingleCallBack() {

                        @Override
                        public void onRight() {
                            PreferencesHelper.saveBoolean("setlocation", true);
                            RequestLocationPermission();
                        }
                    });
                } else {
                    btnStart.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                btn_map_switch.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fra_sport_run1;
    }


    /**
     * EasyPermissions calls this method again once every permission in perms is granted, and on
     * that pass it shows the start button.
     */
    @AfterPermissionGranted(RC_LOCATION)
    private void RequestLocationPermission() {

        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            btnStart.setVisibility(View.VISIBLE);

        } else {

            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, RC_LOCATION, perms)
                            .setRationale(R.string.str_location_info)
                            .setPositiveButtonText(R.string.ok)
                            .setNegativeButtonText(R.string.cancel)
                            .setTheme(R.style.Theme_AppCompat_Light_Dialog)
                            .build());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {


    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(DateUtil.getDate2String(new Date()) + "->onResume->" + KEY_ID);

        // Re-reads the database each time the page resumes, so the distance covers records added
        // while the fragment was not showing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sumDistance();
                mRunMile.setText(getMile());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    private SpannableStringBuilder getMile() {
        // Two fixed decimals: 1234.5 m gives 1.2345 km, which formats as "1.23". The "KM" suffix
        // is drawn at a third of that size.
        DecimalFormat df = new DecimalFormat("0.00");
        String dist = df.format(((mMovedDistance / 1000)));

        return SpannableStringUtil.create()
                .setText(dist).setTextColor(getActivity().getResources().getColor(R.color.colorTitle)).setRelativeSize(1)
                .setText("KM").setTextColor(getActivity().getResources().getColor(R.color.colorTitle)).setRelativeSize((float) 0.33)
                .build();

    }


    private void sumDistance() {

        // Summed with BigDecimal and turned into a double only at the end. A null list leaves the
        // sum, and so the distance, at 0.
        BigDecimal sumLc = new BigDecimal(0);

        Date nowdate = new Date();
        String nowdated = Utils.date2String(nowdate);

        // The query covers today from 00:00:00 to 23:59:59 of the current date string, filtered by
        // this page's KEY_ID.
        List<SportsInfo> listLc = new Sports().getDataByDateType(getContext(), nowdated + " 00:00:00", nowdated + " 23:59:59", KEY_ID);

        if (listLc != null) {
            int totalStep = listLc.size();

            for (SportsInfo si : listLc) {

                SportVo sport_model = new SportVo();
                BigDecimal char_d = new BigDecimal(si.getLc());
                sumLc = sumLc.add(char_d);

            }
        }
        mMovedDistance = sumLc.doubleValue();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call the granted or denied callbacks and
        // re-run the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Only a permanent denial opens the app settings dialog. Any other denial does nothing, so
        // the start button stays hidden.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onActivityResult(int reCode, int resultCode, Intent data) {
        LogUtils.d("TAG", "reCode=" + reCode +
                " resultCode=" + resultCode);
        super.onActivityResult(reCode, resultCode, data);
        // Code 1 matches the request started in requestIgnoreBatteryOptimizations, and the result
        // of this check is not used.
        if (reCode == 1) {
            BatOpAppBhUtils.isIgnoringBatteryOptimizations(getContext());
        }
    }

    /**
     * Shows the background-run dialog. On confirm, it opens the settings screen for the first
     * device-maker check that matches, and if none match nothing happens.
     */
    public void checkPermission() {
        final BatOpAppBhUtils mobileButlerUtil = new BatOpAppBhUtils();
        //像设置白名单,后台运行等
        DialogUtil.showBackgroundRunDialog(getActivity(), new BaseDialog.ICallBack() {
            @Override
            public void onLeft() {

            }

            @Override
            public void onRight() {
                if (mobileButlerUtil.isHuawei()) {
                    BatOpAppBhUtils.goHuaweiSetting(getContext());

                } else if (BatOpAppBhUtils.isXiaomi()) {
                    BatOpAppBhUtils.goXiaomiSetting(getContext());
                } else if (BatOpAppBhUtils.isOPPO()) {
                    BatOpAppBhUtils.goOPPOSetting(getContext());
                } else if (BatOpAppBhUtils.isVIVO()) {
                    BatOpAppBhUtils.goVIVOSetting(getContext());
                } else if (BatOpAppBhUtils.isMeizu()) {
                    BatOpAppBhUtils.goMeizuSetting(getContext());
                } else if (BatOpAppBhUtils.isSamsung()) {
                    BatOpAppBhUtils.goSamsungSetting(getContext());
                } else if (BatOpAppBhUtils.isLeTV()) {
                    BatOpAppBhUtils.goLetvSetting(getContext());
                } else if (BatOpAppBhUtils.isSmartisan()) {
                    BatOpAppBhUtils.goSmartisanSetting(getContext());
                }
            }
        });
    }
}
