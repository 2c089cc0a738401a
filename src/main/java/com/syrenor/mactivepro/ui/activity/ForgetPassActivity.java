/*
 * Password-reset screen that collects an email and a verification code and forwards button presses
 * to ForgetPassPresenter, which calls back through the IForgetPassView methods here. After the
 * presenter reports the code was sent, a 60-second countdown replaces the get-code button. The
 * countdown ticks once a second on a main-looper Handler and brings the button back at zero or
 * when the activity is destroyed. On success the verification code is handed to UpdatePassActivity
 * and this screen closes.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.mvp.presenter.ForgetPassPresenter;
import com.syrenor.mactivepro.mvp.view.IForgetPassView;
import com.syrenor.mactivepro.util.dp.Utils;

public class ForgetPassActivity extends MvpBaseActivity<IForgetPassView, ForgetPassPresenter> implements IForgetPassView {

    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;

    @BindView(R.id.tv_verify_code)
    TextView tvVerifyCode;

    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    /**
     * Bound to the main looper in the constructor, so countdown ticks run on the UI thread and may
     * update views.
     */
    private Handler handler;

    public ForgetPassActivity() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected ForgetPassPresenter createPresenter() {
        return new ForgetPassPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_forget_pass;
    }

    @Override
    protected void initDatas() {
        // When getLanguageht() returns 1, the layout's own hint and button text are kept;
        // otherwise both are rewrapped by get2Line.
        if (Utils.getLanguageht() != 1) {

            String hint = getResources().getString(R.string.input_code);

            SpannedString spannedString = new SpannedString(get2Line(hint));

            etVerifyCode.setHint(spannedString);


            String getCode = getResources().getString(R.string.get_code);
            SpannedString getCodeSpannedString = new SpannedString(get2Line(getCode));


            tvVerifyCode.setText(getCodeSpannedString);

        }
    }


    /**
     * Text longer than six characters is split at its midpoint onto two lines, e.g. a
     * nine-character string breaks after index 4, giving 4 + 5 characters. The whole result is
     * sized 14, and the true flag makes that size density-independent.
     */
    private SpannableString get2Line(String text) {

        int textLen = text.length();
        int maxLen = 6;
        if (textLen > maxLen) {
            int start = text.length() / 2;
            String s1 = text.substring(0, start);
            String s2 = text.substring(start, text.length());
            text = s1 + "\n" + s2;
        }


        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    @OnClick({R.id.tv_verify_code, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_verify_code:
                mPresenter.sendVerify();
                break;
            case R.id.btn_next:
                mPresenter.nextStep();
                break;
        }

    }

    @Override
    public String getEmail() {
        return getText(etEmail);
    }

    @Override
    public String getVerifyCode() {
        return getText(etVerifyCode);
    }

    @Override
    public void showTips(String tips) {
        showToastShort(tips);
    }

    @Override
    public void toUpdatePassPage(String verifyCode) {
        Intent intent = new Intent(getActivity(), UpdatePassActivity.class);
        // The code travels under the extra key "key1", so the receiving screen must read that same
        // key.
        intent.putExtra("key1", verifyCode);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the update page does not
        // return here.
        finish();
    }

    /**
     * Seconds remaining. It is shared by setCountText, the tick runnable and
     * sendVerifyCodeSuccess, which resets it to 60.
     */
    private int counts = 60;

    @Override
    public void setCountText() {

        setText(tvCountDown, String.format("%d", counts));
    }

    @Override
    public void displayCountUI(boolean showCountDown) {
        setInVisible(tvVerifyCode, !showCountDown);
        setInVisible(tvCountDown, showCountDown);
        setEnabled(tvVerifyCode, !showCountDown);
        setEnabled(tvCountDown, !showCountDown);
    }

    @Override
    public void sendVerifyCodeSuccess() {
        displayCountUI(true);
        // Reset before the first display so every successful send starts again from 60.
        counts = 60;
        setCountText();
        startCounts();
    }

    @Override
    public void setEmail(String email) {
        setText(etEmail, email);
    }

    private void startCounts() {
        handler.postDelayed(countsRunnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks here stops the runnable from touching views after the activity is
        // gone.
        stopCounts();
    }

    private void stopCounts() {
        handler.removeCallbacks(countsRunnable);
        displayCountUI(false);
    }

    /**
     * Each run takes one second off, shows the new value, and either schedules itself again or, at
     * zero, stops and swaps the get-code button back in. Starting from 60 this gives 60 ticks over
     * about a minute.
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
}
