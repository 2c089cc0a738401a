/*
 * Runs email registration. It checks the agreement box and the form, asks RegisterPresenter to
 * request a verification code or to submit, and hands the entered text back through the
 * IRegisterView getters. After a code is sent, a 60-second countdown on a main-thread Handler
 * takes the place of the get-code button until it reaches zero or the activity is destroyed. One
 * loading dialog is shown and hidden when the presenter asks, and on success the screen moves to
 * CompileUserInfoActivity and closes.
 */
package com.syrenor.mactivepro.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LanguageUtil;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.utils.regex.RegexUtil;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mvp.presenter.RegisterPresenter;
import com.syrenor.mactivepro.mvp.view.IRegisterView;
import com.syrenor.mactivepro.util.dp.Utils;

public class RegisterActivity extends MvpBaseActivity<IRegisterView, RegisterPresenter> implements IRegisterView {

    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_check_pass)
    EditText etCheckPass;
    @BindView(R.id.tv_check_agreement)
    TextView tv_check_agreement;
    @BindView(R.id.ll_check_agreement)
    ViewGroup ll_check_agreement;
    @BindView(R.id.iv_check_agreement)
    ImageView iv_check_agreement;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_verify_code)
    TextView tvVerifyCode;

    private Dialog connectDialog;

    /**
     * Starts unchecked; only setAgreementChecked flips it, either from the checkbox image or from
     * the leading agreement text.
     */
    private boolean isAgreementChecked = false;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    protected void initView() {
        tv_check_agreement.setText(getAgreementTextBuild());
        if (!LanguageUtil.isZh(getResources())) {
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.str_inputstringdig));
            // Outside Chinese, the whole password hint is shrunk to 10 dp; the span's second
            // argument marks the size as dip.
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            etPass.setHint(new SpannedString(spannableString));
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initDatas() {
        //较长的文字分两行显示
        if (Utils.getLanguageht() != 1) {
            String input_code = getResources().getString(R.string.input_code);
            etVerifyCode.setHint(new SpannedString(get2Line(input_code)));
            String get_code = getResources().getString(R.string.get_code);
            tvVerifyCode.setText(new SpannedString(get2Line(get_code)));
        }

    }

    private SpannableString get2Line(String src) {
        int length = src.length();

        // Only text longer than 6 chars is split, at length / 2: an 8-char text becomes 4 chars, a
        // line break, then 4 chars. Shorter text stays on one line but still gets the 14 dp size.
        if (src.length() > 6) {
            String temp = src.substring(0, src.length() / 2) + "\n" + src.substring(src.length() / 2, src.length());
            src = temp;
        }
        SpannableString spanString = new SpannableString(src);
        spanString.setSpan(new AbsoluteSizeSpan(14, true), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @OnClick({R.id.iv_check_agreement, R.id.btn_submit, R.id.tv_verify_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check_agreement:
                setAgreementChecked();
                break;
            // Checks run in a fixed order and stop at the first failure: agreement, email format,
            // password length 6 to 15, password pattern, then match with the confirmation. Only
            // then is submit called; it takes no arguments, and the getters below expose the
            // fields.
            case R.id.btn_submit:
                // 注册账号
                if (!isAgreementChecked) {
                    shakeView(ll_check_agreement);
                    showToastShort(getString(R.string.str_check_agreement_toast));
                    return;
                }
                if (!RegexUtil.isEmail(etEmail.getText().toString())) {
                    ToastUtil.customToast(getActivity(), getResources().getString(R.string.email_is_error));
                    return;
                }

                String pas = etPass.getText().toString();
                // A 5-char password fails here with password_too_short, while a 16-char one passes
                // this check and fails the next with password_too_long.
                if (com.syrenor.mactivepro.util.Utils.isEmpry(pas).equals("") || pas.length() < 6) {
                    ToastUtil.customToast(getActivity(), getResources().getString(R.string.password_too_short));
                    return;
                }
                if (pas.length() > 15) {
                    ToastUtil.customToast(getActivity(), getResources().getString(R.string.password_too_long));
                    return;
                }

                if (!RegexUtil.validatePass(etPass.getText().toString())) {
                    ToastUtil.customToast(getActivity(), getResources().getString(R.string.str_inputstringdig));
                    return;
                }

                if (!etCheckPass.getText().toString().equals(pas)) {
                    ToastUtil.customToast(getActivity(), getResources().getString(R.string.password_inconsistency));
                    return;
                }
                mPresenter.submit();
                break;
            case R.id.tv_verify_code:
                // No form check runs before asking for a code; while a countdown runs,
                // displayCountUI keeps this button disabled.
                mPresenter.getVerifyCode();
                break;
        }
    }

    /**
     * 设置隐私协议选中，或取消选中
     */
    private void setAgreementChecked() {
        isAgreementChecked = !isAgreementChecked;
        iv_check_agreement.setImageResource(isAgreementChecked ? R.mipmap.ic_cb_selected : R.mipmap.ic_cb_unselected);
    }

    /**
     * 获取协议文本
     */
    private SpannableStringBuilder getAgreementTextBuild() {
        String strUserAgreement = getResources().getString(R.string.btn_user_agreement);
        String strPrivacyPolicy = getResources().getString(R.string.btn_privacy_policy);
        // Builds four segments in order. The lead text toggles the checkbox just as the image
        // does. The user agreement link opens ProtocolTextActivity with key1 = 1. Next comes plain
        // linking text, and last the privacy link, which opens ProtocolTextActivity with no extra.
        return SpannableStringUtil.create()
                .setText(getActivity().getResources().getString(R.string.str_check_agreement)).setTextColor(getActivity().getResources().getColor(R.color.color_666666))
                .setClick(tv_check_agreement, s -> setAgreementChecked())
                .setText(strUserAgreement).setTextColor(getActivity().getResources().getColor(R.color.maincolor))
                .setClick(tv_check_agreement, s -> {
                    Intent intent = new Intent(getActivity(), ProtocolTextActivity.class);
                    intent.putExtra("key1", 1);//显示用户协议
                    startActivity(intent);
                })
                .setText(getActivity().getResources().getString(R.string.str_and)).setTextColor(getActivity().getResources().getColor(R.color.color_666666))
                .setText(strPrivacyPolicy).setTextColor(getActivity().getResources().getColor(R.color.maincolor))
                .setClick(tv_check_agreement, s -> toTargetActivity(ProtocolTextActivity.class))
                .build();
    }

    /**
     * 控件抖动效果
     */
    public void shakeView(View view) {
        // Slides the view right 50 px, left 50 px and back over 200 ms; a repeat count of 1 plays
        // it twice, about 400 ms in all.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, 50, -50, 0);
        animator.setDuration(200);
        animator.setRepeatCount(1);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.start();
    }

    @Override
    public String getEmail() {
        return getText(etEmail);
    }

    @Override
    public String getPassword() {
        return getText(etPass);
    }

    @Override
    public String getCheckPassword() {
        return getText(etCheckPass);
    }

    @Override
    public void showTips(String msg) {
        showToastShort(msg);
    }

    @Override
    public String getVerifyCode() {
        return getText(etVerifyCode);
    }

    @Override
    public void setCountText() {
        // Shows the bare number of seconds left, from 60 down to 0.
        setText(tvCountDown, String.format("%d", counts));
    }

    @Override
    public void displayCountUI(boolean visible) {
        // The get-code button and the countdown text are toggled in opposite ways, but both are
        // disabled while counting and both are enabled again when it stops.
        setInVisible(tvVerifyCode, !visible);
        setInVisible(tvCountDown, visible);
        setEnabled(tvVerifyCode, !visible);
        setEnabled(tvCountDown, !visible);
    }

    @Override
    public void sendVerifyCodeSuccess() {
        // Resets the count to 60 and shows it at once; the first tick is due one second later.
        displayCountUI(true);
        counts = 60;
        setCountText();
        startCounts();
    }

    @Override
    public void toCompileUserData() {
        toTargetActivity(CompileUserInfoActivity.class);
        finish();
    }

    @Override
    public void showLoadingProgress(String msg) {
        // The message argument is ignored; the loading layout is fixed.
        showConnectingDialog();
    }

    @Override
    public void hideLoadingProgress() {
        // If no dialog was ever shown, nothing happens; the field keeps a cancelled dialog until
        // the next show replaces it.
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null)
                connectDialog.cancel();
        });
    }

    /**
     * 展示dialog
     */
    private void showConnectingDialog() {
        // Any earlier dialog is cancelled first, so this path leaves at most one loading dialog on
        // screen.
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), dialogView);
        connectDialog.show();
    }


    /**
     * Bound to the main looper, so countsRunnable and its view updates run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private int counts = 60;
    /**
     * Each tick lowers counts by 1, shows it and reposts itself a second later until counts
     * reaches 0. A start at 60 therefore ends after 60 ticks, about 60 s, and stopCounts then
     * restores the button.
     */
    private Runnable countsRunnable = () -> {
        counts--;
        setCountText();
        if (counts <= 0) {
            stopCounts();
        } else {
            startCounts();
        }
    };

    private void startCounts() {
        handler.postDelayed(countsRunnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick here keeps countsRunnable from firing after the activity is
        // gone.
        stopCounts();
    }

    private void stopCounts() {
        handler.removeCallbacks(countsRunnable);
        displayCountUI(false);
    }

}
