/*
 * Subview whose view is inflated from a layout resource id. It offers several ways to build that
 * view, attached or not, and can swap the layout later. Toasts and the loading indicator are
 * passed to inherited helpers and to the host activity when there is one.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.subview.BaseMVPSubview;

public abstract class UIResSubview<V extends BaseView, P extends BasePresenter<V>> extends BaseMVPSubview<V,P> implements BaseView {

    private int mLayoutId;

    public UIResSubview(BaseActivity baseActivity, int layoutId) {
        super(baseActivity);
        mLayoutId = layoutId;
    }

    /**
     * Inflates with the container as parent but attachToRoot false, so layout params apply but the
     * view is not added. initView runs even when no layout id is set.
     */
    public void createInflateContainer(final ViewGroup container) {
        if (mLayoutId != 0){
            mContainer = container;
            mView = getLayoutInflater().inflate(mLayoutId,mContainer,false);
        }
        initView();
    }

    /**
     * Only records the container; nothing is inflated.
     */
    public void createdInitContainer(ViewGroup container) {
        if (mLayoutId != 0) {
            mContainer = container;
        }
        initView();
    }

    /**
     * Inflates with no parent, so the layout root's params are not applied, then adds the view to
     * the container when one is given.
     */
    @Override
    protected View onCreateView(ViewGroup container) {
        if (mLayoutId != 0) {
            mContainer = container;
            mView = getLayoutInflater().inflate(mLayoutId, null);
            if (mContainer != null) {
                mContainer.addView(mView);
            }
        }
        return mView;
    }

    /**
     * Inflates without adding the view to any container; initView runs only when a layout id is
     * set.
     */
    public View onOnlyCreateView(ViewGroup container) {
        if (mLayoutId != 0) {
            mContainer = container;
            mView = getLayoutInflater().inflate(mLayoutId, null);
            initView();
        }
        return mView;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    /**
     * The new view is added before the old one is removed, and initView then runs again on it.
     */
    public void setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        View inflate = getLayoutInflater().inflate(layoutId, null);
        if (mContainer != null) {
            mContainer.addView(inflate);
            mContainer.removeView(mView);
        }
        mView = inflate;
        initView();
    }


    @Override
    public void showLongToast(String mes) {
        showToast(mes,Toast.LENGTH_LONG);
    }

    @Override
    public void showShortToast(String mes) {
        showToast(mes,Toast.LENGTH_SHORT);
    }


    @Override
    public void showLoading() {
        if (mHostActivity != null){
            mHostActivity.showLoadingView();
        }
    }

    @Override
    public void dismissLoading() {
        if (mHostActivity != null){
            mHostActivity.dismissLoadingView();
        }
    }

    /**
     * Builds no presenter; a subclass overrides this to supply one.
     */
    @Override
    protected P createPresenter() {
        return null;
    }


}
