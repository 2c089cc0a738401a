/*
 * Fragment that calls lazyData only once two things are true: its view has been created, and the
 * pager has marked it visible. Whichever of onViewCreated or setUserVisibleHint(true) comes second
 * triggers the load. Clearing isPrepared stops any more loads until the view is created again.
 */
package com.syrenor.mactivepro.libmvp;

import android.os.Bundle;
import android.view.View;

/**
 * 懒加载的基类Fragment
 * <p>
 * 配合ViewPager使用 使其滑动到此fragment的时候才加载数据
 *
 */

public abstract class BaseLazyFragment<T extends BasePresenter> extends BaseFragment<T> {
    /**
     * 布局管理器是否初始化
     **/
    public boolean isPrepared;
    /**
     * 是否显示完成
     **/
    protected boolean isVisible;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化完成
        isPrepared = true;
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //fragment可见才开始加载
        if (isVisibleToUser) {
            isVisible = true;
            loadData();
        } else {
            isVisible = false;
        }
    }

    /**
     * 视图加载完毕，或者 可以显示的状态下 才 加载数据
     * boolean isPrepared : 视图完毕
     * boolean isVisible : 用户可以看见
     */
    private void loadData() {
        // If the hint arrives first, isVisible is true but isPrepared is false, so nothing loads
        // until onViewCreated runs.
        if (!isPrepared || !isVisible) {
            return;
        }
        //防止多次加载
        isPrepared = false;
        //加载数据
        lazyData();
    }

    /**
     * description: 抽象方法，由子类实现自己的 加载数据的方法
     */
    protected abstract void lazyData();
}
