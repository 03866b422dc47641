/*
 * Wraps a SubviewStock in a UISubviewBase so that a stack of subviews can itself sit in a tab or
 * another container. onCreateView builds a full-size FrameLayout as the stack's container. The
 * stack-interface methods and lifecycle callbacks are forwarded to the inner stack, after the base
 * class handles each lifecycle callback.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;

public class StockSubviewHost extends UISubviewBase implements iSubviewStock {
    private SubviewStock mStock = new SubviewStock();

    public StockSubviewHost(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void initView() {

    }

    public SubviewStock getStock() {
        return mStock;
    }

    @Override
    protected View onCreateView(ViewGroup containerView) {
        FrameLayout frameLayout = new FrameLayout(mHostActivity);
        // Match-parent in both directions, so the stack fills the area it is added to.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        containerView.addView(frameLayout);
        // Giving the stack its container here shows its current top, so any subview pushed earlier
        // gets created now.
        mStock.initViewContainer(frameLayout);
        mView = frameLayout;
        return frameLayout;
    }

    @Override
    public void push(UISubviewBase view) {
        mStock.push(view);
    }

    @Override
    public void popTop() {
        mStock.popTop();
    }

    /**
     * 显示最底下那个view
     */
    @Override
    public void showBottom(){
        mStock.showBottom();
    }

    @Override
    public int size() {
        return mStock.size();
    }

    @Override
    public void onShowTab(boolean isShow){
        super.onShowTab(isShow);
        // Coming back to this tab collapses the stack to its bottom subview.
        if(isShow){
            mStock.showBottom();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        mStock.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mStock.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mStock.onResume();
    }

    @Override
    public void onDestoryView() {
        super.onDestoryView();
        // Destroys every stacked subview and empties the stack.
        mStock.onDestroy();
    }
}
