/*
 * Keeps an ordered stack of subviews in a shared container, where only the last one is visible.
 * Views can be pushed before a container exists. They are created lazily once initViewContainer
 * supplies one, and each later push hides the old top and shows the new one. Lifecycle calls go to
 * every stacked subview, not only the visible one.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class SubviewStock implements iSubviewStock {
    private ArrayList<UISubviewBase> mSubviews = new ArrayList<UISubviewBase>();
    private ViewGroup mSubviewContainer = null;

    public ArrayList<UISubviewBase> getSubviews() {
        return mSubviews;
    }

    public void initViewContainer(ViewGroup container) {
        // Only a change of container re-shows the top, so passing the same container again does
        // nothing.
        if (mSubviewContainer != container) {
            mSubviewContainer = container;
            setLastVisibility(View.VISIBLE);
        }
    }

    public boolean isCreatedView(){
        return mSubviewContainer != null;
    }

    @Override
    public void push(UISubviewBase view) {
        // A view that is already present is moved to the top rather than added twice.
        if (mSubviews.contains(view)) {
            mSubviews.remove(view);
        }

        // Before a container exists, the view is only recorded. It gets created when
        // initViewContainer later shows it as the top.
        if (isCreatedView()) {
            setLastVisibility(View.GONE);
            if(!view.isValid()){
                view.createInContainer(mSubviewContainer);
            }
            view.setVisibility(View.VISIBLE);
        }
        mSubviews.add(view);
    }

    @Override
    public void popTop() {
        if(mSubviews.size() > 0){
            UISubviewBase top = mSubviews.get(mSubviews.size()-1);
            // The popped view is hidden and destroyed, and the one beneath becomes visible.
            // Popping an empty stack does nothing.
            mSubviews.remove(mSubviews.size()-1);
            top.setVisibility(View.GONE);
            top.onDestoryView();
            setLastVisibility(View.VISIBLE);
        }
    }

    @Override
    public int size() {
        return mSubviews.size();
    }

    @Override
    public void showBottom(){
        // i stays at 1 because each removal shifts the next entry down. Everything except index 0
        // is destroyed, so [A,B,C] becomes [A].
        for(int i = 1; i < mSubviews.size();){
            UISubviewBase bottom = mSubviews.get(i);
            bottom.setVisibility(View.GONE);
            bottom.onDestoryView();
            mSubviews.remove(i);
        }
        setLastVisibility(View.VISIBLE);
    }

    private void setLastVisibility(int visible) {
        if(mSubviews.size() > 0){
            UISubviewBase subview = mSubviews.get(mSubviews.size()-1);
            // Hiding never creates a view. Only showing a top that is not yet initialised builds
            // it in the container.
            if(visible == View.VISIBLE && !subview.isViewInited()){
                subview.createInContainer(mSubviewContainer);
            }
            subview.setVisibility(visible);
        }
    }

    public void onResume(){
        for(UISubviewBase one: mSubviews){
            one.onResume();
        }
    }

    public void onPause(){
        for(UISubviewBase one: mSubviews){
            one.onPause();
        }
    }

    public void onStop(){
        for(UISubviewBase one: mSubviews){
            one.onStop();
        }
    }

    public void onDestroy(){
        for(UISubviewBase one: mSubviews){
            one.onDestoryView();
        }
        mSubviews.clear();
    }
}
