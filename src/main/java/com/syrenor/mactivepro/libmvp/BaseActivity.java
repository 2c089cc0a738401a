/*
 * Base activity that drives a fixed setup and teardown order for its subclasses. On create it sets
 * the subclass layout, binds ButterKnife views, gets the presenter from bindPresenter, registers
 * with AppManager and turns on the immersive status bar. On destroy it unbinds the views, tells
 * the presenter, and pops itself from AppManager. Views use the skin-support delegate, and
 * AutoSize scales the screen by its height.
 */
package com.syrenor.mactivepro.libmvp;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syrenor.mactivepro.libcommon.utils.AppManager;
import com.syrenor.mactivepro.libcommon.utils.statuesbar.StatusBarUtil;
import com.trello.navi2.component.support.NaviAppCompatActivity;

import me.jessyan.autosize.internal.CustomAdapt;

import skin.support.widget.SkinCompatSupportable;

/**
 * AppCompatActivity的基类
 * <p>
 * 子类需日实现getContentViewId()和bindPresenter()方法 ，即布局的ID 和 解绑此Activity的Presenter
 * 因为基类一般会有通用的一些方法和变量，这样书写的好处是尽可能的解耦 还可根据自己需求增加其他抽象方法
 * eg：initWidget() initData() ...
 *
 */
public abstract class BaseActivity<T extends BasePresenter> extends NaviAppCompatActivity implements CustomAdapt, SkinCompatSupportable {
    public Activity context;
    public T presenter;
    /**
     * 此activity的TAG
     **/
    public String TAG = this.getClass().getSimpleName();
    private Unbinder bind;

    /**
     * 获取当前的layout
     *
     * @return layout的id
     */
    public abstract int getContentViewId();

    /**
     * 绑定此Activity的Presenter
     *
     * @return 绑定其对应的presenter以解除绑
     */
    protected abstract T bindPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init(), or ButterKnife would find no views to bind.
        setContentView(getContentViewId());
        init();
        AppManager.addActivity(this);
        //同步沉浸式状态栏
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    /**
     * 初始化
     */
    private void init() {
        this.context = this;
        bind = ButterKnife.bind(this);
        // The presenter is created after binding, so a subclass can use the bound views when it
        // builds it.
        presenter = bindPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // bindPresenter may return null, so the presenter is only told to destroy when one exists.
        if (presenter != null) {
            presenter.onDestroy();
        }
        AppManager.pop(this);
    }


    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public void applySkin() {

    }

    @Override
    public float getSizeInDp() {
        // With height-based adaptation, the screen height counts as 667 design dp; a 1334 px tall
        // screen gets a density of 2.
        return 667f;
    }

    @Override
    public boolean isBaseOnWidth() {
        // false按照高适配
        return false;
    }
}
