/*
 * Pairs tab buttons with subviews and switches between them. Clicking a registered button shows
 * its subview, creating it in the shared container on first use, and hides all the others. An
 * optional listener is told which index and tag became visible. Lifecycle calls go to every
 * registered subview, and onDestroy destroys them and forgets all tabs.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TabMenuManager implements View.OnClickListener {
    /**
     * One tab entry. The tag is null when the entry is added through the two-argument addSubview.
     */
    private static class TabItem{
        UISubviewBase subview;
        View btn;
        String tag;
    }
    private ArrayList<TabItem> mTabItems = new ArrayList<TabItem>();
    private ViewGroup mSubviewContainer;

    private onItemShowListener mOnItemShowListener;

    public TabMenuManager(ViewGroup subviewContainer) {
        mSubviewContainer = subviewContainer;
    }

    @Override
    public void onClick(View view){
        // Matching uses the button's equals, so the clicked view must be the button registered
        // with addSubview. Entries with a null subview are skipped entirely.
        for(TabItem one: mTabItems){
            if(one.subview != null){
                if(one.btn.equals(view)){
                    // Subviews are built lazily on first selection and reused after that.
                    if(!one.subview.isValid()){
                        one.subview.createInContainer(mSubviewContainer);
                    }
                    one.subview.setVisibility(View.VISIBLE);
                    one.subview.onShowTab(true);

                    if(mOnItemShowListener != null){
                        // indexOf gives the registration position, which is the same index
                        // setSelected accepts.
                        mOnItemShowListener.onShow(mTabItems.indexOf(one), one.subview, one.tag);
                    }
                }
                else {
                    one.subview.setVisibility(View.GONE);
                    one.subview.onShowTab(false);
                }
            }
        }
    }

    public void addSubview(View btnHost, UISubviewBase subview){
        TabItem item = new TabItem();
        item.subview = subview;
        item.btn = btnHost;
        // Makes this manager the button's click listener, replacing any listener the button had.
        item.btn.setOnClickListener(this);
        mTabItems.add(item);
    }

    public void addSubview(View btnHost, UISubviewBase subview, String tag){
        TabItem item = new TabItem();
        item.subview = subview;
        item.btn = btnHost;
        item.btn.setOnClickListener(this);
        item.tag = tag;
        mTabItems.add(item);
    }

    public UISubviewBase getFirstSubview(){
        // Throws if no tab has been added.
        return mTabItems.get(0).subview;
    }

    public String getFirstSubviewTag(){
        return mTabItems.get(0).tag;
    }

    public void setSelected(int index){
        // Out-of-range indexes are ignored. A valid index behaves exactly like a click on that
        // tab's button.
        if(index >= 0 && index < mTabItems.size()){
            TabItem one = mTabItems.get(index);
            onClick(one.btn);
        }
    }

    public void onResume(){
        for(TabItem one: mTabItems){
            if(one.subview != null){
                one.subview.onResume();
            }
        }
    }

    public void onPause(){
        for(TabItem one: mTabItems){
            if(one.subview != null){
                one.subview.onPause();
            }
        }
    }

    public void onStop(){
        for(TabItem one: mTabItems){
            if(one.subview != null){
                one.subview.onStop();
            }
        }
    }

    public interface onItemShowListener{
        void onShow(int index, UISubviewBase subview, String tag);
    }

    public void setOnItemShowListener(onItemShowListener listener){
        mOnItemShowListener = listener;
    }

    @Deprecated
    public interface itemShowListener{
        void showSubview(UISubviewBase subview);
    }

    public void onDestroy(){
        for(TabItem one: mTabItems){
            if(one.subview != null){
                one.subview.onDestoryView();
            }
        }
        mTabItems.clear();
    }
}
