/*
 * Shows the push notification settings: a top list with incoming-call and SMS rows, and a list of
 * installed apps from AppPackageUtil, each row holding a checked flag. initDatas starts an RxJava
 * job that builds both lists on an io thread. The job then hides the loading dialog and wires the
 * adapters in showAPP on the main thread. Row clicks change AppInfo flags in place, and the SMS
 * and call rows go through runtime permission requests and broadcast the outcome.
 * updateAppListToDB turns the checked rows into a saved package-name list and a list of numeric
 * ids for the watch; it runs on back, on destroy and after each top-row click.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsDialog;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.libcommon.widget.skin.view.SkinSwitch;
import com.syrenor.mactivepro.mcwear.db.vo.AppInfo;
import com.syrenor.mactivepro.mcwear.view.adapter.AdapterAppInfo;
import com.syrenor.mactivepro.mcwear.view.adapter.AdapterTopAppInfo;
import com.syrenor.mactivepro.util.AppPackageUtil;
import com.syrenor.mactivepro.util.StringUtils;
import com.syrenor.mactivepro.util.eventbus.StartLyricEvent;
import com.syrenor.mactivepro.util.notifaction.NotificationUtil;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * describe : 推送设置
 */

public class AppListOtherNoticeActivity extends BaseActivity {
    private static final int REQUEST_CODE_FOR_APPLY_PERMISSION_FROM_SETTINGS = 0x111;


    @BindView(R.id.applist_listview1)
    ListView mListView1;
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;

    @BindView(R.id.switch_notice)
    SkinSwitch switch_notice;
    @BindView(R.id.switch_other_notice)
    SkinSwitch switch_other_notice;

    private AdapterAppInfo adapterApp;
    private AdapterTopAppInfo adapterApp1;
    /**
     * Rows for installed apps, filled on the io thread and read by updateAppListToDB and
     * updateAppList.
     */
    private List<AppInfo> appInfos;
    /**
     * The two fixed rows, incoming call first and then SMS; this is the list bound to mListView1.
     */
    private List<AppInfo> appInfos1;
    private Dialog connectDialog;
    private Disposable mLoadAppsDisposable;
    /**
     * Package names saved under SEND_MESSAGE_APPLIST; they set the initial checked flags when the
     * lists are built.
     */
    private List<String> mAppStrings;
    private static final int NOTIFICATION_SETTINGS_REQUEST_CODE = 10100;

    private Context mContext;

    /**
     * Package name given to the SMS row rather than to an installed app; updateAppListToDB maps it
     * to id 1.
     */
    private String[] SMS_PACKAGE_NAMES = {"com.syrenor.mactivepro.mcwear.sms"};

    /**
     * Package name of the incoming-call row; updateAppListToDB maps it to id 0.
     */
    private String[] CALL_LOG_PACKAGE_NAMES = {"com.syrenor.mactivepro.mcwear.incall"};

    private boolean isCanecel = false;

    private boolean isShowDialog = false;

    /**
     * State of switch_other_notice, loaded from KEY_OTHER_NOTICE here and written back on every
     * updateAppListToDB.
     */
    private boolean otherNoticeChecked;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_applist_other_notice;
    }

    @Override
    protected void initDatas() {
        initView();
    }

    private void initView() {
        mContext = this;
        appInfos1 = new ArrayList<>();
        appInfos = new ArrayList<>();
        mAppStrings = new ArrayList<>();
        // Replaces the empty list above with the saved selection.
        mAppStrings = PreferencesHelper.getData("SEND_MESSAGE_APPLIST", List.class, String.class);

        tools_Bar.setLeftVisb(true);
        tools_Bar.setTitle(getResources().getString(R.string.push_notification_title));
        // The toolbar back button saves the selection before finishing, like onBackPressed.
        tools_Bar.setOnBackListener(new CommonTopView.OnBackListener() {
            @Override
            public void onBack() {
                updateAppListToDB();
                finish();
            }
        });
        // The subscriber is delivered on the main thread only after initView returns, so
        // otherNoticeChecked (read below) is set before showAPP uses it.
        showWaitAnimation();

        boolean isKeepServic = NotificationUtil.isEnabled(getActivity());
        switch_notice.setChecked(isKeepServic);
        // A tap would toggle the switch, so it is reset to the real listener status before opening
        // the system settings; onActivityResult refreshes it on return.
        switch_notice.setOnClickListener(view -> {

            boolean isKeepServic1 = NotificationUtil.isEnabled(getActivity());
            switch_notice.setChecked(isKeepServic1);
            startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), NOTIFICATION_SETTINGS_REQUEST_CODE);
        });
        otherNoticeChecked = SPUtils.getInstance().getBoolean("KEY_OTHER_NOTICE");

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the selection, then disposes the load so its main-thread callback cannot run on a
        // destroyed activity.
        updateAppListToDB();
        if (mLoadAppsDisposable != null) {
            mLoadAppsDisposable.dispose();
        }
        if (connectDialog != null) {
            connectDialog.dismiss();
        }

    }

    @Override
    public void onBackPressed() {
        updateAppListToDB();
        super.onBackPressed();
    }

    /**
     * 获取应用列表信息，过滤掉隐藏的应用
     */
    private void updateAppInfoItemState() {

        //APP
        appInfos.clear();
        final PackageManager pm = getPackageManager();
        List<ResolveInfo> apps = AppPackageUtil.getInstalledApplication(getApplicationContext(), false);
        // Sorted by display name only on API 25 and lower; newer versions keep the order
        // AppPackageUtil returns.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        }
        //隐藏的
        String[] hidePackages = getResources().getStringArray(R.array.hide_app);

        //是否打开了短信权限
        int permissionCheck = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_SMS);
        boolean hasSMSPermission = permissionCheck == PackageManager.PERMISSION_GRANTED;

        //是否打开了电话记录权限权限
        int permissionCheck1 = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_CALL_LOG);
        boolean hasCallPermission = permissionCheck1 == PackageManager.PERMISSION_GRANTED;

        //是否打开了通讯录权限
        int permissionCheck2 = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_CONTACTS);
        boolean hasContactsPermission = permissionCheck2 == PackageManager.PERMISSION_GRANTED;

        //是否打开了电话状态权限
        int permissionCheck3 = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_PHONE_STATE);
        boolean hasPhoneStatePermission = permissionCheck3 == PackageManager.PERMISSION_GRANTED;

        int permissionCheck4 = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ANSWER_PHONE_CALLS);
        boolean hasAnswerPermission = permissionCheck4 == PackageManager.PERMISSION_GRANTED;


        //开头添加来电和短信通告
        AppInfo appInfo_incomingcall = new AppInfo();

        appInfo_incomingcall.setPackageName("com.syrenor.mactivepro.mcwear.incall");
        appInfo_incomingcall.setAppName(getResources().getString(R.string.push_incall_message));
        if (ChannelBuildConstant.smsCallDataBase) {
            if (hasCallPermission && hasContactsPermission && hasPhoneStatePermission) {
                appInfo_incomingcall.setChecked(AppPackageUtil.isExistApp("com.syrenor.mactivepro.mcwear.incall", mAppStrings));
            } else {
                appInfo_incomingcall.setChecked(false);
            }
        } else {
            if (hasAnswerPermission) {
                appInfo_incomingcall.setChecked(AppPackageUtil.isExistApp("com.syrenor.mactivepro.mcwear.incall", mAppStrings));
            } else {
                appInfo_incomingcall.setChecked(false);
            }
        }
        appInfo_incomingcall.setDrawable(getResources().getDrawable(R.mipmap.tel));
        appInfos1.add(appInfo_incomingcall);

        AppInfo appInfo_sms = new AppInfo();

        appInfo_sms.setPackageName("com.syrenor.mactivepro.mcwear.sms");
        appInfo_sms.setAppName(getResources().getString(R.string.push_sms_message));
        // With smsCallDataBase the SMS row also needs READ_SMS; otherwise the saved list alone
        // decides.
        if (ChannelBuildConstant.smsCallDataBase) {
            if (hasSMSPermission != false) {
                appInfo_sms.setChecked(AppPackageUtil.isExistApp("com.syrenor.mactivepro.mcwear.sms", mAppStrings));
            } else {
                appInfo_sms.setChecked(false);
            }
        } else {
            appInfo_sms.setChecked(AppPackageUtil.isExistApp("com.syrenor.mactivepro.mcwear.sms", mAppStrings));
        }

        appInfo_sms.setDrawable(getResources().getDrawable(R.mipmap.info));
        appInfos1.add(appInfo_sms);

        List<AppInfo> listTmp1 = new ArrayList<>();
        // Each ResolveInfo becomes one row, using the application label as the name, the activity
        // icon and a checked flag from the saved list.
        for (ResolveInfo resolveInfo : apps) {
            AppInfo appInfo = new AppInfo();
            String pName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.applicationInfo.loadLabel(getPackageManager()).toString();
            LogUtil.e("Name=" + className + " packageName=" + pName);
            // Skips only the package in hidePackages[0].
            if (!pName.equals(hidePackages[0])) {
                appInfo.setPackageName(pName);
                appInfo.setAppName(className);
                appInfo.setDrawable(resolveInfo.activityInfo.loadIcon(getPackageManager()));
                appInfo.setChecked(AppPackageUtil.isExistApp(pName, mAppStrings));
                listTmp1.add(appInfo);
            }
        }
        // Duplicates are removed by AppInfo's equals and hashCode, and the LinkedHashSet keeps
        // the order of listTmp1.
        HashSet hashSet1 = new LinkedHashSet(listTmp1);
        ArrayList listWithoutDuplicates1 = new ArrayList(hashSet1);
        // appInfos was cleared at the start, so it ends up holding just this run's apps.
        appInfos.addAll(appInfos.size(), listWithoutDuplicates1);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Runs on the main thread once both lists are built; adapterApp becoming non-null is what lets
     * updateAppListToDB save.
     */
    private void showAPP() {
        adapterApp = new AdapterAppInfo(mContext, appInfos);

        switch_other_notice.setChecked(otherNoticeChecked);
        // Sets every installed-app row to the switch's new state. It only changes flags; the next
        // updateAppListToDB saves them together with the switch state.
        switch_other_notice.setOnClickListener(view -> {
            otherNoticeChecked = switch_other_notice.isChecked();
            appInfos.forEach(appInfo -> appInfo.setChecked(otherNoticeChecked));
        });

        // Flips one installed-app row; the change is saved on the next updateAppListToDB.
        adapterApp.setOnAppItemClickLisener(new AdapterAppInfo.OnAppItemClickLisener() {
            @Override
            public void OnClickListener(View View, int position, AppInfo appInfo) {

                boolean isChecked = appInfo.isChecked();
                appInfos.get(position).setChecked(!isChecked);
            }
        });
        adapterApp1 = new AdapterTopAppInfo(mContext, appInfos1);

        adapterApp1.setOnAppItemClickLisener(new AdapterAppInfo.OnAppItemClickLisener() {
            @Override
            public void OnClickListener(View View, int position, AppInfo appInfo) {

                boolean isChecked = appInfo.isChecked();

                // isApplyPermission is true for an SMS or call row on API 23 and above, whether
                // it is being turned on or off. Other rows reach the last branch, which just
                // flips the flag.
                if (isApplyPermission(position, SMS_PACKAGE_NAMES, appInfos1)) {
                    if (ChannelBuildConstant.smsCallDataBase) {
                        // Turning SMS on asks for READ_SMS, and the permission callbacks set the
                        // row. Turning it off clears the row and broadcasts false at once.
                        if (!isChecked) {
                            RequestSmsPermission();
                        } else {
                            updateAppList(false, SMS_PACKAGE_NAMES);
                            sendOperationSMSStateBroadcast(false);
                        }
                    } else {
                        // Without smsCallDataBase the SMS row flips with no permission request.
                        updateAppList(!isChecked, SMS_PACKAGE_NAMES);
                    }
                } else if (isApplyPermission(position, CALL_LOG_PACKAGE_NAMES, appInfos1)
                ) {

                    if (ChannelBuildConstant.smsCallDataBase) {
                        if (!isChecked) {
                            // With smsCallDataBase, turning the call row on asks for four
                            // permissions; the branch below asks only for ANSWER_PHONE_CALLS.
                            List<String> checkPermissionLis = new ArrayList<>();
                            checkPermissionLis.add(Manifest.permission.ANSWER_PHONE_CALLS);
                            checkPermissionLis.add(Manifest.permission.READ_PHONE_STATE);
                            checkPermissionLis.add(Manifest.permission.READ_CALL_LOG);
                            checkPermissionLis.add(Manifest.permission.READ_CONTACTS);
                            RequestCallPermission(checkPermissionLis);
                        } else {

                            updateAppList(false, CALL_LOG_PACKAGE_NAMES);
                            sendOperationInCallStateBroadcast(false);
                        }

                    } else {
                        //只接控制电话
                        if (!isChecked) {
                            List<String> checkPermissionLis = new ArrayList<>();
                            checkPermissionLis.add(Manifest.permission.ANSWER_PHONE_CALLS);
                            RequestCallPermission(checkPermissionLis);
                        } else {
                            updateAppList(false, CALL_LOG_PACKAGE_NAMES);
                            sendOperationInCallStateBroadcast(false);
                        }

                    }

                } else {

                    // Reached for the SMS and call rows on API levels below 23, where
                    // isApplyPermission returns false.
                    appInfos1.get(position).setChecked(!isChecked);

                }
                // Saves after every top-row click. Rows later set by the permission callbacks
                // through updateAppList are not saved by updateAppList itself.
                updateAppListToDB();
            }
        });

        if (mListView1 != null) {
            mListView1.setAdapter(adapterApp1);
        }
    }

    /**
     * 保存已选应用列表并同步到手表通知配置
     */
    private void updateAppListToDB() {


        // appInfos1 is created alongside appInfos in initView, so this null check also covers it.
        // adapterApp is only set on the main thread once both lists are filled.
        if (appInfos == null || adapterApp == null) {
            return;
        }
        // Package names go to preferences and ids go to the watch. App rows map through
        // StringUtils.getIdbyPackageNames_ht2, the incall row gives 0 and the sms row gives 1. For
        // example, with one app, incall and sms checked: packageNames is [app, incall, sms] and
        // idList is [id of app, 0, 1].
        List<Integer> idList = new ArrayList<>();
        List<String> packageNames = new ArrayList<>();
        for (AppInfo appItem : appInfos) {
            if (appItem.isChecked()) {
                packageNames.add(appItem.getPackageName());
                idList.add(StringUtils.getIdbyPackageNames_ht2(appItem.getPackageName()));
            }
        }
        for (AppInfo appItem : appInfos1) {
            if (appItem.isChecked()) {
                packageNames.add(appItem.getPackageName());
                if (appItem.getPackageName().equals("com.syrenor.mactivepro.mcwear.incall")) {
                    idList.add(0);
                }
                if (appItem.getPackageName().equals("com.syrenor.mactivepro.mcwear.sms")) {
                    idList.add(1);
                }
            }
        }
        // With nothing checked, the key is removed instead of being saved as an empty list.
        if (packageNames.size() > 0) {
            PreferencesHelper.saveData("SEND_MESSAGE_APPLIST", packageNames);
        } else {
            PreferencesHelper.remove("SEND_MESSAGE_APPLIST");
        }

        // Ids are pushed to HeTangSDKManage only when ProtocolUtil.isWatchForH() is true; the
        // preferences are saved either way.
        if(ProtocolUtil.getInstance().isWatchForH()){
            HeTangSDKManage.getInstance().setNotificationConfig(idList);
        }

        SPUtils.getInstance().putBoolean("KEY_OTHER_NOTICE", otherNoticeChecked);

    }


    /**
     * Searches appInfos first, then appInfos1, for the first row whose package equals any entry of
     * packageNames. It sets that row's flag, refreshes that list's adapter and returns. With no
     * match, nothing changes.
     */
    private void updateAppList(boolean state, String[] packageNames) {

        for (int i = 0; i < appInfos.size(); i++) {
            for (int j = 0; j < packageNames.length; j++) {
                if (appInfos.get(i).getPackageName().equals(packageNames[j])) {
                    appInfos.get(i).setChecked(state);
                    adapterApp.notifyDataSetChanged();
                    return;
                }
            }

        }
        for (int i = 0; i < appInfos1.size(); i++) {
            for (int j = 0; j < packageNames.length; j++) {
                if (appInfos1.get(i).getPackageName().equals(packageNames[j])) {
                    appInfos1.get(i).setChecked(state);
                    adapterApp1.notifyDataSetChanged();
                    return;
                }
            }

        }
    }

    private boolean isApplyPermission(int position, String[] packageNames, List<AppInfo> mlist) {
        // position indexes mlist, so it must be in range for that list.
        String systemNoticeName = mlist.get(position).getPackageName();
        boolean isApplyPermission = false;
        for (int j = 0; j < packageNames.length; j++) {
            if (systemNoticeName.equals(packageNames[j])) {
                isApplyPermission = true;
                break;
            }
        }
        // Requires a match and runtime permissions (API 23+); any miss returns
        // false.
        if (isApplyPermission && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return true;
        } else {
            return false;
        }

    }

    private Runnable mGetAppsRun = new Runnable() {
        @Override
        public void run() {

        }
    };

    private static final int SHOW_APP_PROMPT_LIST = 0x01;

    private void showWaitAnimation() {
        //connect设备开始转圈
        showConnectingDialog();
        // Builds both lists off the main thread and emits a single true. The main-thread
        // subscriber then closes the loading dialog and binds the adapters.
        mLoadAppsDisposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {

                updateAppInfoItemState();
                e.onNext(true);

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean bt) throws Exception {
                hideProgress();
                showAPP();
            }
        });
    }


    public void hideProgress() {
        // Cancels the loading dialog through CommonUtils.runOnMainThread and does nothing if no
        // dialog was created.
        CommonUtils.runOnMainThread(() -> {
            if (null != connectDialog) {
                connectDialog.cancel();
            }
        });
    }

    private static final String DIALOG_CALLLOG_TAG = "call_log";
    private static final String DIALOG_SMS_TAG = "sms";
    private static final String DIALOG_CONTACTS = "contacts";
    private static final String DIALOG_PHONE_STATE = "phone_state";

    private void sendOperationInCallStateBroadcast(boolean isSuccess) {
        // Sends the incoming-call outcome as a boolean extra: true after the granted callback,
        // false when the row is turned off or the request is refused.
        Intent intent = new Intent();
        intent.setAction("com.syrenor.mactivepro.mcwear.operation_in_call_state");
        intent.putExtra("com.syrenor.mactivepro.mcwear.operation_state_tag", isSuccess);
        sendBroadcast(intent);
    }

    private void sendOperationSMSStateBroadcast(boolean isSuccess) {
        // Same as the call broadcast but with the SMS action, sharing the same extra key.
        Intent intent = new Intent();
        intent.setAction("com.syrenor.mactivepro.mcwear.operation_sms_state");
        intent.putExtra("com.syrenor.mactivepro.mcwear.operation_state_tag", isSuccess);
        sendBroadcast(intent);
    }

    private void RequestCallPermission(List<String> checkPermissionList) {
        String[] checkPermissions = checkPermissionList.toArray(new String[]{});
        // The first callback turns the call row on and broadcasts true. The second turns it off
        // and broadcasts false. The third shows PermissionsDialog and leaves the row unchanged.
        PermissionsUtils.checkPermission(this, permissions -> {
                    updateAppList(true, CALL_LOG_PACKAGE_NAMES);
                    sendOperationInCallStateBroadcast(true);
                },
                permissions -> {
                    updateAppList(false, CALL_LOG_PACKAGE_NAMES);
                    sendOperationInCallStateBroadcast(false);
                }, permissions -> {
                    //用户选择不再提醒后的操作
                    PermissionsDialog.showDialog(AppListOtherNoticeActivity.this);

                }, checkPermissions);

    }

    private void RequestSmsPermission() {
        String[] checkPermissions;
        List<String> checkPermissionList = new ArrayList<>();
        checkPermissionList.add(Manifest.permission.READ_SMS);
        checkPermissions = checkPermissionList.toArray(new String[]{});

        // Same three callbacks as RequestCallPermission, applied to the SMS row with READ_SMS
        // only.
        PermissionsUtils.checkPermission(this, permissions -> {
                    updateAppList(true, SMS_PACKAGE_NAMES);
                    sendOperationSMSStateBroadcast(true);
                },
                permissions -> {
                    updateAppList(false, SMS_PACKAGE_NAMES);
                    sendOperationSMSStateBroadcast(false);
                }, permissions -> {
                    //用户选择不再提醒后的操作
                    PermissionsDialog.showDialog(AppListOtherNoticeActivity.this);

                }, checkPermissions);
    }

    /**
     * 显示连接进度对话框
     */
    private void showConnectingDialog() {
        // Cancels any earlier dialog so only one loading dialog is kept in connectDialog.
        if (null != connectDialog) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), inflate);
        connectDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the notification-listener settings result is handled: it posts StartLyricEvent and
        // refreshes switch_notice from the real listener status.
        switch (requestCode) {
            case NOTIFICATION_SETTINGS_REQUEST_CODE:
                NJJLog.i("NOTIFICATION_SETTINGS_REQUEST_CODE");
                EventBus.getDefault().post(new StartLyricEvent());
                boolean isKeepServic = NotificationUtil.isEnabled(getActivity());
                switch_notice.setChecked(isKeepServic);
                break;

        }
    }
}
