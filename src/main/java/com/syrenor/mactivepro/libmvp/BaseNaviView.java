package com.syrenor.mactivepro.libmvp;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * <p>
 * description：基类View
 */
public interface BaseNaviView {
    /**
     * 为了RxJava操作符使用
     * 这个抽象方法必须让继承自baseActivity的mvp类的view就能实现
     * ，为了解决在Rxjava操作符使用
     */
    LifecycleProvider<ActivityEvent> getNaviLifecycle();
}
