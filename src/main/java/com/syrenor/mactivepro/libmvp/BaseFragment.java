/*
 * Base fragment that inflates the subclass layout, binds ButterKnife to the root view and creates
 * the presenter each time its view is built. onAttach stores the host activity as context.
 * onDestroyView unbinds and destroys the presenter, so the presenter lives only as long as the
 * view, not the whole fragment. Like the activity base, AutoSize scales it against a 667 dp screen
 * height.
 */
package com.syrenor.mactivepro.libmvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.navi2.component.support.NaviFragment;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Fragment基类
 * <p>
 * 子类需日实现getContentViewId()和bindPresenter()方法 ，即布局的ID 和 解绑此Fragment的Presenter
 * 因为基类一般会有通用的一些方法和变量，这样书写的好处是尽可能的解耦 还可根据自己需求增加其他抽象方法
 * eg：initWidget() initData()
 *  */

public abstract class BaseFragment<T extends BasePresenter> extends NaviFragment implements CustomAdapt {

    public T presenter;
    public String TAG;
    public Activity context;
    public Unbinder unbinder;
    private View mRootView;

    public BaseFragment() {
        // getClass() returns the runtime subclass, so TAG names the concrete fragment, not this
        // base.
        TAG = this.getClass().getSimpleName();
    }

    /**
     * 获取当前的layout
     *
     * @return layout的id
     */
    public abstract int getContentViewId();

    /**
     * 绑定当前Fragment的Presenter
     *
     * @return 绑定其对应的presenter以解除绑
     */
    protected abstract T bindPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //绑定view，一般在初始化中执行
        mRootView = inflater.inflate(getContentViewId(), container, false);
        init();
        return mRootView;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.context = getActivity();
    }

    /**
     * 初始化
     */
    private void init() {
        unbinder = ButterKnife.bind(this, mRootView);
        presenter = bindPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this relies on the view having been created.
        unbinder.unbind();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public float getSizeInDp() {
        return 667f;
    }

    @Override
    public boolean isBaseOnWidth() {
        // false按照高适配
        return false;
    }
}
