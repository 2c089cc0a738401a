/*
 * Lets the user rename the connected Bluetooth device: the current name arrives as an intent extra
 * and is shown in an editable field, and the top bar's right button sends the new name as UTF-8
 * bytes through ProtocolUtil. A loading dialog is shown while the request runs. The registered
 * BleNameCallback then closes it, stores the new name in BLESDKLocalData, posts a BleNameEvent and
 * finishes the screen. The callback is registered in onCreate and unregistered in onDestroy. Back
 * navigation asks for confirmation only when the trimmed text differs from the original name.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.BleNameCallback;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.utils.RxTimer;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.Utils;
import com.syrenor.mactivepro.util.eventbus.BleNameEvent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改蓝牙名称
 */
public class EditBleNameActivity extends BaseActivity {
    private static final String KEY_NAME = "KEY_NAME";
    /**
     * The limit counts UTF-8 bytes, not characters: 23 ASCII letters fit, but 8 Chinese characters
     * take 3 bytes each, 24 bytes, and are rejected.
     */
    public final static int MAX_BYTE_LENGTH = 23; //设备名称的最大字节长度
    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Name passed in by open; it stays null when the caller gave none.
     */
    private String oldName;
    /**
     * The single loading dialog; showConnectingDialog replaces it, and hideLoadingProgress and
     * onDestroy close it.
     */
    private Dialog connectDialog;

    /**
     * Builds a new provider on every call; it ties the RxTimer in the save handler to this
     * activity's lifecycle.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent data must be read before initView, which fills the field with oldName.
        getIntentData();
        initView();
        CallBackManager.getInstance().registerBleNameCallback(bleNameCallback);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        oldName = intent.getStringExtra(KEY_NAME);
    }

    private void initView() {
        topView.setRightText(getResources().getString(R.string.yes));
        topView.setRightVisib(true);
        topView.setOnBackListener(() -> onBackPressed());
        // The old name is set before the TextWatcher is attached, so filling the field does not
        // run onTextChanged, and the right button stays visible as set above.
        setText(etName, oldName);
        // Puts the cursor at the end of the prefilled name.
        etName.setSelection(etName.getText().length());
        topView.setOnRightClickListener(onRightClickListener);
        etName.addTextChangedListener(onTextChangedListener);

    }


    /**
     * Null or empty text is written as an empty string.
     */
    public void setText(TextView textView, CharSequence text) {
        Objects.requireNonNull(textView, "textView is null");
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
        } else {
            textView.setText(text);
        }
    }

    /**
     * Returns the text with surrounding whitespace removed, so a name made only of spaces becomes
     * empty.
     */
    public String getText(TextView textView) {
        Objects.requireNonNull(textView, "textView is null");
        return textView.getText().toString().trim();
    }

    private void showConnectingDialog() {
        // Cancels any earlier dialog first, so repeated taps on the right button leave one dialog
        // rather than a stack.
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(context, view);
        connectDialog.show();
    }

    public void hideLoadingProgress() {
        // Posted to the main thread because it is also called from the BLE name callback and the
        // timer callback, which may not run on the UI thread.
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null) {
                connectDialog.cancel();
            }
        });
    }

    private CommonTopView.OnRightClickListener onRightClickListener = view -> {
        String name = getText(etName);
        // The trimmed name is checked here; an empty result shows the too-short toast and sends
        // nothing.
        if (!Utils.isEmpry(name).equals("") && name.length() >= 1) {
            byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
            if (bytes.length <= MAX_BYTE_LENGTH) {
                //显示蓝牙数据加载progress
                showConnectingDialog();
                // Fallback that hides the loading dialog if no name reply closes it first; the
                // value 10000 is passed straight to RxTimer.
                RxTimer.timer(getLifecycleProvider(), 10000, l -> {
                            hideLoadingProgress();
                        }
                        , null);
                // Sends the raw UTF-8 bytes; success is reported only through bleNameCallback, not
                // by this call.
                ProtocolUtil.getInstance().modifyBleName(bytes);
            } else {
                //蓝牙名称过长，请输入不超过23个英文字符
                ToastUtil.customToast(context, getResources().getString(R.string.str_ble_name_max_tip));
                return;
            }
        } else {
            //字符串太短
            ToastUtil.customToast(context, getResources().getString(R.string.nick_too_short));
        }
    };

    /**
     * Runs when the device reports its new name. The global name is updated before BleNameEvent is
     * posted so that listeners read the new value; then the dialog is closed and the screen
     * finished.
     */
    private BleNameCallback.ICallBack bleNameCallback = bleName -> {
        Log.i(TAG, ": bleNameCallback" + bleName);
        //设置蓝牙名字全局变量
        BLESDKLocalData.getInstance().setDeviceName(bleName);
        //更新主界面蓝牙名称
        EventBus.getDefault().post(new BleNameEvent());
        //蓝牙名称已更新，请重新连接设备
        ToastUtil.customToast(context, getResources().getString(R.string.str_ble_name_success_after));
        hideLoadingProgress();
        finish();
    };

    private TextWatcher onTextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The raw, untrimmed text is compared here: the right button shows only when it is
            // non-empty and differs from oldName, so with oldName "Band", typing back to "Band" or
            // clearing the field hides it.
            if ((!s.toString().equals(oldName)) && s.length() >= 1) {
                topView.setRightVisib(true);
            } else {
                topView.setRightVisib(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };

    @Override
    public void onBackPressed() {
        //判断是否为修改后内容
        if (oldName.equals(getText(etName))) {
            finish();
        } else {
            //提示是否放弃修改
            DialogUtil.showGiveUpEditDialog(context, new BaseDialog.ICallBack() {
                @Override
                public void onRight() {
                    finish();
                }

                @Override
                public void onLeft() {
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-open dialog so its window does not outlive the activity.
        if(null != connectDialog){
            connectDialog.dismiss();
        }
        // Paired with the registration in onCreate; without it the manager would keep calling into
        // a destroyed activity.
        CallBackManager.getInstance().unregisterBleNameCallback(bleNameCallback);
    }

    @Override
    protected BasePresenter bindPresenter() {
        // No presenter; all work happens in this activity.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_ble_name;
    }

    public static void open(Context context, String oldName) {
        Intent intent = new Intent(context, EditBleNameActivity.class);
        // A null name adds no extra, and getIntentData then reads null.
        if (oldName != null) {
            intent.putExtra(KEY_NAME, oldName);
        }
        context.startActivity(intent);

    }
}
