/*
 * Pairs the page with a presenter: after the base onCreate it creates one through createPresenter
 * and attaches this page as the presenter's view, and maps BaseView's toast and loading calls onto
 * BaseActivity's helpers.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;

/**
 * V 交互层对应的view基类
 * P presenter基类
 */
public abstract class BaseMVPActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity implements BaseView {

    public P mPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null presenter is skipped; the cast to V is unchecked, so a subclass must implement V.
        mPresenter=createPresenter();
        if(mPresenter != null){
            mPresenter.attachView((V) this);
        }

    }

    public void showToast(String toastContent, int toastType) {
        // Empty text is ignored; toastType is passed as the toast duration.
        if ((getActivity() != null) && !TextUtils.isEmpty(toastContent)) {
            ToastUtils.makeText(getActivity().getApplicationContext(), toastContent, toastType).show();
        }
    }


    public void showLongToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG);

    }

    public void showShortToast(String msg) {

        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showLoading() {
        showLoadingView();
    }

    public void dismissLoading() {
        dismissLoadingView();
    }


}
