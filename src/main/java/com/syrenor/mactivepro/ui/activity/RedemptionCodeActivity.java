/*
 * Lets a logged-in user enter a redemption code and submit it through RedemptionCodeModel, then
 * shows the result in a centred, nearly full-width dialog. A click first rejects guests, then
 * rejects a blank code, and only then calls the model. On success it posts
 * RedemptionSuccessfulEvent on the default EventBus for any subscribers. On failure it shows the
 * error's message.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.utils.TextUtils;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.mvp.model.RedemptionCodeModel;
import com.syrenor.mactivepro.util.eventbus.RedemptionSuccessfulEvent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import org.greenrobot.eventbus.EventBus;

public class RedemptionCodeActivity extends BaseActivity {
    @BindView(R.id.et_code)
    EditText et_code;

    /**
     * Each call asks NaviLifecycle for a provider bound to this activity, and that provider is
     * handed to the model call.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {

    }

    @Override
    protected BasePresenter bindPresenter() {
        // No presenter is used; the screen calls RedemptionCodeModel directly.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_redemption_code;
    }


    @OnClick({R.id.fb_redemption})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fb_redemption://兑换码
                User user = BaseData.getUser();
                // A missing user or a negative login type counts as a guest, who gets a tip toast
                // and no request.
                if (user == null || user.getLoginType() < 0) {
                    ToastUtil.show(context, getString(R.string.str_tourist_login_tip));
                    return;
                }
                getRedemptionCode();
                break;
        }
    }

    private void getRedemptionCode() {
        // Because of the trim, a code made only of spaces counts as empty and is rejected before
        // any request.
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(context, getString(R.string.str_not_redemption_code));
            return;
        }
        RedemptionCodeModel.getInstance().getRedemptionCode(getLifecycleProvider(), code, (result) -> {
            EventBus.getDefault().post(new RedemptionSuccessfulEvent());
            showDialogTip(getString(R.string.str_redemption_successful));
        }, throwable -> {
            // The dialog text comes straight from throwable.getMessage(), which is null for
            // exceptions created without a message.
            showDialogTip(throwable.getMessage());
        });
    }


    private void showDialogTip(String content){
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.str_redemption_code))
                .setMessage(content)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                })
                .create();
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        WindowManager windowManager = (WindowManager)alertDialog.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is 95% of the display width, truncated to int; for example 1080 px gives 1026
        // px. These attributes are applied to the dialog's window after show().
        p.width = (int) (d.getWidth() * 0.95);
        p.gravity= Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }


    /**
     * Starts this screen with no extras, since it reads none.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, RedemptionCodeActivity.class);
        context.startActivity(intent);
    }
}
