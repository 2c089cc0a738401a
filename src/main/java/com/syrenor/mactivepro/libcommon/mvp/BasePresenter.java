/*
 * Keeps a presenter's view for MVP screens and observes lifecycle events through MvpLifeCycle,
 * with empty handlers that subclasses override. attachView wraps the view in a WeakReference and
 * also copies it into the strong mView field. getView and isViewAttached read only the weak
 * reference, and detachView clears both fields.
 */
package com.syrenor.mactivepro.libcommon.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.libcommon.lifecycle.MvpLifeCycle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BasePresenter<V> implements MvpLifeCycle {
    /**
     * While this strong reference is set, the weak reference cannot be cleared by garbage
     * collection, so getView keeps returning the view until detachView runs.
     */
    protected V mView;
    protected Reference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
        mView = mViewRef.get();
    }

    public V getView() {
        // Returns null before attachView or after detachView.
        return mViewRef != null ? mViewRef.get() : null;
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    /**
     * Clears the weak reference and the strong mView reference.
     */
    public void detachView() {
        mView = null;
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }


    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestory(LifecycleOwner owner) {

    }

    @Override
    public void onAny(LifecycleOwner owner) {

    }
}
