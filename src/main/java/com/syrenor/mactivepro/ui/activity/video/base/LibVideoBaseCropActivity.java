package com.syrenor.mactivepro.ui.activity.video.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The video editor's screens: the layout, then init (intent and data), the views and their
 * events. Subscriptions handed to subscribe end with the screen.
 */
public abstract class LibVideoBaseCropActivity extends AppCompatActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void initView();

    protected void initEvent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        init();
        initView();
        initEvent();
    }

    protected void subscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    protected void shortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
