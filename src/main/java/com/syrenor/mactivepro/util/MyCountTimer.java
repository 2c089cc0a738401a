package com.syrenor.mactivepro.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/** the count-down before a run: the seconds left show in the view, then the end text */
public class MyCountTimer extends CountDownTimer {

    private final TextView view;
    private final String endText;

    public MyCountTimer(long millisInFuture, long countDownInterval, TextView view, String endText) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.endText = endText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        view.setText(endText);
    }
}
