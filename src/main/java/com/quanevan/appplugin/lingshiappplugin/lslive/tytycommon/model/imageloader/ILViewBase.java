/*
 * Holds the target view only through a WeakReference, so a pending load does not keep the view
 * alive, and derives a key from the view's hash code.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.imageloader;

import java.lang.ref.WeakReference;

public abstract class ILViewBase<VIEW_TYPE> implements iILView {
    /**
     * Stays empty when the view is null, so every wrapper around a null view shares the same key.
     */
    String mKey = "";
    private WeakReference<VIEW_TYPE> mView;
    public ILViewBase(VIEW_TYPE view){
        super();
        mView = new WeakReference<>(view);
        if(view != null)
            mKey = String.format("view_%d", view.hashCode());
    }


    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public void invalid() {
        // Clearing and reading the reference are synchronized on this wrapper so that isValid sees
        // a consistent state.
        synchronized (this){
            mView.clear();
        }
    }

    @Override
    public boolean isValid() {
        synchronized (this){
            return mView.get() != null;
        }
    }


    protected VIEW_TYPE getView() {
        return mView.get();
    }

}
