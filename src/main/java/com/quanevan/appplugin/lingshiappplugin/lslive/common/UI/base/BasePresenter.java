/*
 * Base presenter that holds its view weakly and ties itself to a lifecycle. attachView stores the
 * view and calls initStart. initStart registers the presenter as an observer on the view itself
 * when the view is a LifecycleOwner, or otherwise on the BaseActivity of a UISubviewBase. The
 * annotated callbacks only log, except ON_DESTROY, which unregisters and clears the view
 * reference; after that getView returns null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView> implements IPresenter, LifecycleObserver {
    /**
     * Weak reference, so the presenter does not keep a destroyed view alive; callers must handle
     * getView returning null.
     */
    protected WeakReference<V> mViewRef;

    /**
     * Calling attachView again replaces the stored view and runs the registration again.
     */
    public void attachView(V mainView) {//attachView必须调用
        mViewRef = new WeakReference<>(mainView);
        initStart();
    }

    protected V getView() {
        if (mViewRef != null) {
            return mViewRef.get();
        }
        return null;
    }

    /***
     * 初始化
     */
    @Override
    public void initStart() {
        if(isViewAttached()){
            // A view that is neither a LifecycleOwner nor a UISubviewBase, or a subview whose
            // activity is still null, gets no lifecycle callbacks, so onDestroy() must then be
            // called by hand.
            if (getView() instanceof LifecycleOwner) {
                ((LifecycleOwner) getView()).getLifecycle().addObserver(this);
            }else if (getView() instanceof UISubviewBase){
                BaseActivity activity = ((UISubviewBase) getView()).getActivity();
                if(activity != null){
                    activity.getLifecycle().addObserver(this);
                }
            }
        }

    }


    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    protected void onStart() {
        Logger.d("BasePresenter", "onStart");
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    protected void onResume() {
        Logger.d("BasePresenter", "onResume");
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    protected void onPause() {
        Logger.d("BasePresenter", "onPause");
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    protected void onStop() {
        Logger.d("BasePresenter", "onStop");
    }

    /**
     * The owner is supplied by the lifecycle; removing the observer before clearing the view stops
     * any further events from reaching this presenter.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    protected void onDestroy(LifecycleOwner owner) {
        Logger.d("BasePresenter", "onDestroy");
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }
        onDestroy();
    }

    /**
     * 释放对View的引用
     */
    public void onDestroy() {
        // Once the reference is null, further calls do nothing.
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
