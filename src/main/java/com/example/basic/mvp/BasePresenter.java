/*
 * Base presenter that holds its view through a WeakReference and gives every lifecycle callback an
 * empty body, so subclasses override only the events they need once added as an observer.
 * attachView stores the view, getView and isViewAttached read through the weak reference, and
 * detachView clears it.
 */
package com.example.basic.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.example.basic.lifecycle.MvpLifeCycle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 要想使用@onLifeCicle注解，必须实现LifecycleObserver接口
 *
 * @param <V>
 */
public class BasePresenter<V> implements MvpLifeCycle {

    protected Reference<V> mViewRef;
    /**
     * Strong copy of the view taken in attachView; it holds the view independently of mViewRef
     * until detachView sets it to null.
     */
    protected V mView;

    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
        mView = mViewRef.get();
    }

    public V getView() {
        if (mViewRef != null)
            return mViewRef.get();
        return null;
    }

    public boolean isViewAttached() {
        // False before attachView, after detachView, or once the weakly held view has been
        // cleared.
        return getView() != null;
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        mView = null;
    }

    @Override
    public void onAny(LifecycleOwner owner) {

    }

    public void onCreate(LifecycleOwner owner) {

    }

    public void onStart(LifecycleOwner owner) {

    }

    public void onResume(LifecycleOwner owner) {

    }

    public void onPause(LifecycleOwner owner) {

    }

    public void onStop(LifecycleOwner owner) {

    }

    public void onDestory(LifecycleOwner owner) {

    }
}
