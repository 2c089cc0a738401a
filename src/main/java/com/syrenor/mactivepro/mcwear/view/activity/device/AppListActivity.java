/*
 * Lets the user choose which notifications are forwarded to a watch, from a top list with fixed
 * incoming-call and SMS entries and a list of installed apps. initDatas runs initView, which reads
 * the saved package list and starts a background load; updateAppInfoItemState builds both lists
 * off the main thread, and the main-thread callback marks loading done and binds the adapters in
 * showAPP. The call and SMS entries go through runtime permission requests and broadcast their new
 * state. updateAppListToDB writes the checked package names to preferences and may push numeric
 * IDs through HeTangSDKManage; it runs on each top-list tap, on back and on destroy.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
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
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsDialog;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mcwear.db.vo.AppInfo;
import com.syrenor.mactivepro.mcwear.view.adapter.AdapterAppInfo;
import com.syrenor.mactivepro.mcwear.view.adapter.AdapterTopAppInfo;
import com.syrenor.mactivepro.util.AppPackageUtil;
import com.syrenor.mactivepro.util.StringUtils;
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

public class AppListActivity extends BaseActivity {
    @BindView(R.id.applist_listview1)
    ListView mListView1;
    @BindView(R.id.applist_listview)
    ListView mListView;
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;

    /**
     * These match the package names given to the fixed SMS and call entries in the top list, and
     * are how isApplyPermission and updateAppList find those entries.
     */
    private String[] SMS_PACKAGE_NAMES = {
            "com.syrenor.mactivepro.mcwear.sms",
    };

    private String[] CALL_LOG_PACKAGE_NAMES = {
            "com.syrenor.mactivepro.mcwear.incall",
    };

    private AdapterAppInfo adapterApp;
    private AdapterTopAppInfo adapterApp1;
    /**
     * appInfos1 backs the top list with the call and SMS entries, appInfos the installed-app list.
     */
    private List<AppInfo> appInfos1;
    private List<AppInfo> appInfos;

    private List<String> mAppStrings;                                                        // 包名列表
    private Context mContext;
    private boolean isCanecel =false;
    private boolean isShowDialog=false;
    private static final int REQUEST_CODE_FOR_APPLY_PERMISSION_FROM_SETTINGS = 273;
    private Dialog connectDialog;
    private static final int SHOW_APP_PROMPT_LIST = 0x0001;
    private Disposable mLoadDisposable;
    /**
     * Stays false until the background load completes; updateAppListToDB returns early meanwhile,
     * so leaving during the load cannot overwrite the saved selection with lists that are still
     * empty.
     */
    private boolean isAppListLoaded = false;

    private static final String DIALOG_CONTACTS = "contacts";
    private static final String DIALOG_PHONE_STATE = "phone_state";
    private static final String DIALOG_CALLLOG_TAG = "call_log";
    private static final String DIALOG_SMS_TAG = "sms";
    private void initView() {
        mContext = this;
        appInfos1 = new ArrayList<>();
        appInfos = new ArrayList<>();
        mAppStrings = new ArrayList<>();

        //获取包名
        mAppStrings = (List<String>) PreferencesHelper.getData("SEND_MESSAGE_APPLIST", List.class, String.class);

        tools_Bar.setLeftVisb(true);
        tools_Bar.setTitle(getResources().getString(R.string.push_notification_title));
        // Saving before finish makes the toolbar back button keep the selection just as the system
        // back key does.
        tools_Bar.setOnBackListener(new CommonTopView.OnBackListener() {
            @Override
            public void onBack() {
                updateAppListToDB();
                finish();
            }
        });
        showWaitAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps the pending callback from building adapters after the activity is gone;
        // the dialog is dismissed so its window does not outlive the activity.
        if (mLoadDisposable != null) {
            mLoadDisposable.dispose();
        }
        updateAppListToDB();
        if (connectDialog != null) {
            connectDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_applist;
    }

    @Override
    protected void initDatas() {
        initView();
    }

    @Override
    public void onBackPressed() {
        updateAppListToDB();
        super.onBackPressed();
    }

    private void updateAppInfoItemState() {
        appInfos.clear();
        PackageManager pm = getPackageManager();
        List<ResolveInfo> appInfoList = AppPackageUtil.getInstalledApplication(getApplicationContext(), false);
        // On newer versions the list keeps the order AppPackageUtil returns it in.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {//7.1以下
            Collections.sort(appInfoList, new ResolveInfo.DisplayNameComparator(pm));
        }

        String[] packageNames = getResources().getStringArray(R.array.hide_app);

        //通话权限
        boolean isAnswerCall,isReadPhoneState,isReadCallLog,isReadContacts;
        // Permission states are read once here; together with ChannelBuildConstant.smsCallDataBase
        // they decide whether the call and SMS entries may start checked.
        isReadContacts = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        isReadCallLog = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
        isReadPhoneState = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        isAnswerCall = (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ANSWER_PHONE_CALLS) ==
                PackageManager.PERMISSION_GRANTED);
        boolean checkSelfPermission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED;



        //有来电提醒
        AppInfo info1 = new AppInfo();
        info1.setPackageName("com.syrenor.mactivepro.mcwear.incall");
        info1.setAppName(getResources().getString(R.string.push_incall_message));
        // Without smsCallDataBase the call entry needs ANSWER_PHONE_CALLS; with it, contacts, call
        // log and phone state must all be granted. When a permission is missing the entry starts
        // unchecked, even if it was saved as checked.
        if (!ChannelBuildConstant.smsCallDataBase) {
            if (isAnswerCall) {
                info1.setChecked(AppPackageUtil.isExistApp("com.syrenor.mactivepro.mcwear.incall", mAppStrings));
            } else {
                info1.setChecked(false);
            }
        } else {
            if (isReadCallLog && isReadContacts && isReadPhoneState) {
//                表示有权限
                info1.setChecked(AppPackageUtil.isExistApp("com.syrenor.mactivepro.mcwear.incall", mAppStrings));
            } else {
                info1.setChecked(false);
            }
        }

        info1.setDrawable(getResources().getDrawable(R.mipmap.tel));
        appInfos1.add(info1);

        //短信提醒
        AppInfo info = new AppInfo();
        info.setPackageName("com.syrenor.mactivepro.mcwear.sms");
        info.setAppName(getResources().getString(R.string.push_sms_message));
        // Without smsCallDataBase the SMS entry follows the saved list alone; with it, READ_SMS
        // must also be granted.
        if (!ChannelBuildConstant.smsCallDataBase) {
            info.setChecked(AppPackageUtil.isExistApp("com.syrenor.mactivepro.mcwear.sms", mAppStrings));
        } else {
            if (checkSelfPermission) {
//                表示已经开启权限
                info.setChecked(AppPackageUtil.isExistApp("com.syrenor.mactivepro.mcwear.sms", mAppStrings));
            } else {
                info.setChecked(false);
            }
        }

        info.setDrawable(getResources().getDrawable(R.mipmap.info));
        appInfos1.add(info);

        //应用
        List<AppInfo> appInfos = new ArrayList<>();
        for (ResolveInfo appInfo : appInfoList) {
            AppInfo info2 = new AppInfo();
            String packageName = appInfo.activityInfo.packageName;
            String appName = appInfo.activityInfo.applicationInfo.loadLabel(getPackageManager()).toString();
            LogUtil.e("Name=" + appName + " packageName=" + packageName);
            // Only the first package in the hide_app array is left out.
            if (!packageName.equals(packageNames[0])) {
                info2.setPackageName(packageName);
                info2.setAppName(appName);
                info2.setDrawable(appInfo.activityInfo.loadIcon(getPackageManager()));
                info2.setChecked(AppPackageUtil.isExistApp(packageName, mAppStrings));
                appInfos.add(info2);
            }
        }
        //去掉重复数据
        HashSet<AppInfo> e = new LinkedHashSet<AppInfo>(appInfos);
        ArrayList<AppInfo> appInfosList = new ArrayList<AppInfo>(e);
        this.appInfos.addAll(this.appInfos.size(), appInfosList);
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private Runnable mGetAppsRun = () -> {
    };

    private void showAPP() {
        adapterApp = new AdapterAppInfo(mContext, appInfos);
        adapterApp.setOnAppItemClickLisener(new AdapterAppInfo.OnAppItemClickLisener() {
            @Override
            public void OnClickListener(View mView, int position, AppInfo mAppInfoWear) {
                boolean isChecked = mAppInfoWear.isChecked();
                // Installed apps only flip their flag here; the change is saved when the screen is
                // left.
                appInfos.get(position).setChecked(!isChecked);
            }
        });

        adapterApp1 = new AdapterTopAppInfo(mContext, appInfos1);
        adapterApp1.setOnAppItemClickLisener(new AdapterAppInfo.OnAppItemClickLisener() {
            @Override
            public void OnClickListener(View mView, int position, AppInfo mAppInfoWear) {
                boolean isChecked = mAppInfoWear.isChecked();
                // True for a matching entry on API 23 or higher. Any tap below API 23 falls
                // through to the plain toggle at the end.
                if (isApplyPermission(position, SMS_PACKAGE_NAMES, appInfos1)) {
                    // Without smsCallDataBase the SMS entry toggles at once; with it, turning on
                    // waits for the READ_SMS result, while turning off unchecks directly and
                    // broadcasts false.
                    if (!ChannelBuildConstant.smsCallDataBase) {
                        updateAppList(!isChecked, SMS_PACKAGE_NAMES);
                    } else {
                        if (!isChecked) {
                            RequestSmsPermission();
                        } else {
                            updateAppList(false, SMS_PACKAGE_NAMES);
                            sendOperationSMSStateBroadcast(false);
                        }
                    }
                } else if (isApplyPermission(position, CALL_LOG_PACKAGE_NAMES, appInfos1)) {
                    // Turning the call entry on always goes through a request, for
                    // ANSWER_PHONE_CALLS alone or, with smsCallDataBase, for that plus phone
                    // state, call log and contacts; turning it off unchecks and broadcasts false
                    // directly.
                    if (!ChannelBuildConstant.smsCallDataBase) {
                        if (!isChecked) {
                            List<String> list_calllog = new ArrayList<>();
                            list_calllog.add(Manifest.permission.ANSWER_PHONE_CALLS);
                            RequestCallPermission(list_calllog);
                        }   else {
                            updateAppList(false, CALL_LOG_PACKAGE_NAMES);
                            sendOperationInCallStateBroadcast(false);
                        }
                    } else {
                        if (!isChecked) {
                            List<String> list_calllog = new ArrayList<>();
                            list_calllog.add(Manifest.permission.ANSWER_PHONE_CALLS);
                            list_calllog.add(Manifest.permission.READ_PHONE_STATE);
                            list_calllog.add(Manifest.permission.READ_CALL_LOG);
                            list_calllog.add(Manifest.permission.READ_CONTACTS);
                            RequestCallPermission(list_calllog);
                        }   else {
                            updateAppList(false, CALL_LOG_PACKAGE_NAMES);
                            sendOperationInCallStateBroadcast(false);
                        }
                    }
                } else {
                    appInfos1.get(position).setChecked(!isChecked);
                }
                // This saves the state as it is now; a permission result arriving later changes
                // the entry through updateAppList, and the next save, such as on back or destroy,
                // writes it.
                updateAppListToDB();
            }
        });

        if (null != mListView) mListView.setAdapter(adapterApp);
        if (null != mListView1) mListView1.setAdapter(adapterApp1);
    }

    private void updateAppListToDB() {
        if (appInfos == null || !isAppListLoaded) {
            return;
        }
        //保存选中的包名
        List<Integer> configList = new ArrayList<>();
        List<String> msageCofing = new ArrayList<>();
        // Each checked app adds its package name and the ID from
        // StringUtils.getIdbyPackageNames_ht2; the top entries map to 0 for calls and 1 for SMS.
        // One checked app plus checked SMS gives names [app, sms] and IDs [appId, 1].
        for (AppInfo appInfo : appInfos) {
            if (appInfo.isChecked()) {
                msageCofing.add(appInfo.getPackageName());
                int id = StringUtils.getIdbyPackageNames_ht2(appInfo.getPackageName());
                configList.add(id);
            }
        }
        for (AppInfo appInfo : appInfos1) {
            if (appInfo.isChecked()) {
                msageCofing.add(appInfo.getPackageName());
                if (appInfo.getPackageName().equals("com.syrenor.mactivepro.mcwear.incall")) {
                    configList.add(0);
                }
                if (appInfo.getPackageName().equals("com.syrenor.mactivepro.mcwear.sms")) {
                    configList.add(1);
                }
            }
        }

        // With nothing checked the key is removed rather than saved as an empty list.
        if (msageCofing.size() > 0) {
            PreferencesHelper.saveData("SEND_MESSAGE_APPLIST", msageCofing);
        } else {
            PreferencesHelper.remove("SEND_MESSAGE_APPLIST");
        }

        // The IDs go to HeTangSDKManage only when ProtocolUtil.isWatchForH() is true; otherwise
        // only preferences change.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            HeTangSDKManage.getInstance().setNotificationConfig(configList);
        }

    }

    /**
     * 修改是否选中普通APP
     *
     * @param isChecked
     * @param packageName
     */
    private void updateAppList(boolean isChecked, String[] packageName) {
        //选中设备中的APP
        for (int i = 0; i < appInfos.size(); i++) {
            // The installed-app list is searched first, then the top list; only the first match
            // changes and the method returns after notifying that list's adapter, so showAPP must
            // already have created the adapters.
            for (int j = 0; j < packageName.length; j++) {
                if (appInfos.get(i).getPackageName().equals(packageName[j])) {
                    appInfos.get(i).setChecked(isChecked);
                    adapterApp.notifyDataSetChanged();
                    return;
                }
            }
        }

        for (int i = 0; i < appInfos1.size(); i++) {
            for (int j = 0; j < packageName.length; j++) {
                if (appInfos1.get(i).getPackageName().equals(packageName[j])) {
                    appInfos1.get(i).setChecked(isChecked);
                    adapterApp1.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 选中是否选中需要权限的应用
     *
     * @param position
     * @param packageName
     * @param appListHashMap
     */
    private boolean isApplyPermission(int position, String[] packageName, List<AppInfo> appListHashMap) {
        boolean isApplyPermission = false;

        String nowPackageName = appListHashMap.get(position).getPackageName();

        boolean isExist = false;
        for (int i = 0; i < packageName.length; i++) {
            if (nowPackageName.equals(packageName[i])) {
                isExist = true;
                break;
            }
        }

        boolean isChecked = appListHashMap.get(position).isChecked();
        if (!isExist) {
            isApplyPermission = false;
        } else if (isExist) {
            // A matching entry counts as permission-gated only from API 23.
            if (Build.VERSION.SDK_INT >= 23) {
                isApplyPermission = true;
            } else {
                isApplyPermission = false;
            }
        }

        return isApplyPermission;
    }

    private void showWaitAnimation() {
        showConnectingDialog();
        // updateAppInfoItemState runs on an io thread; its single result is observed on the main
        // thread, which hides the dialog, marks loading done and builds the adapters.
        mLoadDisposable = Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        updateAppInfoItemState();
                        e.onNext(true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        hideProgress();
                        isAppListLoaded = true;
                        showAPP();
                    }
                });
    }

    /**
     * 停止显示进度
     */
    public void hideProgress() {
        // Going through CommonUtils.runOnMainThread keeps the dialog call on the main thread
        // whichever thread calls this.
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null) {
                connectDialog.cancel();
            }
        });
    }

    /**
     * Any receiver of this action gets the call entry's new on or off state in the boolean extra.
     */
    private void sendOperationInCallStateBroadcast(boolean isState) {
        Intent intent = new Intent();
        intent.setAction("com.syrenor.mactivepro.mcwear.operation_in_call_state");
        intent.putExtra("com.syrenor.mactivepro.mcwear.operation_state_tag", isState);
        sendBroadcast(intent);
    }

    private void sendOperationSMSStateBroadcast(boolean isState) {
        Intent intent = new Intent();
        intent.setAction("com.syrenor.mactivepro.mcwear.operation_sms_state");
        intent.putExtra("com.syrenor.mactivepro.mcwear.operation_state_tag", isState);
        sendBroadcast(intent);
    }

    private void RequestCallPermission(List<String> list) {

        String[] permissions = list.toArray(new String[0]);
        // The first callback checks the call entry and broadcasts true, the second unchecks it and
        // broadcasts false, and the third opens PermissionsDialog.
        PermissionsUtils.checkPermission(this, obj -> {
            updateAppList(true, CALL_LOG_PACKAGE_NAMES);
            sendOperationInCallStateBroadcast(true);
        }, obj -> {
            updateAppList(false, CALL_LOG_PACKAGE_NAMES);
            sendOperationInCallStateBroadcast(false);
        }, obj -> PermissionsDialog.showDialog(this), permissions);
    }

    private void RequestSmsPermission() {
        List sms_list = new ArrayList();
        sms_list.add(android.Manifest.permission.READ_SMS);

        String[] permissions = (String[]) sms_list.toArray(new String[0]);
        // Same three callbacks as RequestCallPermission, applied to the SMS entry with READ_SMS as
        // the only permission.
        PermissionsUtils.checkPermission(this, obj -> {
            updateAppList(true, SMS_PACKAGE_NAMES);
            sendOperationSMSStateBroadcast(true);
        }, obj -> {
            updateAppList(false, SMS_PACKAGE_NAMES);
            sendOperationSMSStateBroadcast(false);
        }, obj -> PermissionsDialog.showDialog(this), permissions);
    }


    private void showConnectingDialog() {
        // An earlier dialog is cancelled first, so only one loading dialog is ever held and shown.
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), mView);
        connectDialog.show();
    }
}
