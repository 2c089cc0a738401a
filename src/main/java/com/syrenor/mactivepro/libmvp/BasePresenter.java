package com.syrenor.mactivepro.libmvp;

/**
 * <p>
 * description:Presenter基类
 *  */
public interface BasePresenter {
    /**
     * 当view被销毁时会调用
     */
    void onDestroy();
}
