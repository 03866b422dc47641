/*
 * Base subview that owns a presenter. initView builds the presenter once through createPresenter
 * and attaches this subview as its view. onDestoryView tells the presenter to tear down after the
 * base view's own cleanup.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.subview;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;

public abstract class BaseMVPSubview<V extends BaseView, P extends BasePresenter<V>> extends UISubviewBase {
    public P mPresenter;

    public BaseMVPSubview(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        initPresenter();
        if (mPresenter != null) {
            // Unchecked cast; subclasses are expected to implement V, because the presenter
            // receives this object as its view.
            mPresenter.attachView((V) this);
        }
    }

    /**
     * 初始化Presenter
     */
    protected void initPresenter() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
    }



    /**
     * 创建P
     */
    protected abstract P createPresenter();

    public void showToast(String msg, int duration) {
        // Skips the toast when the activity is gone or the message is null or empty.
        if (getActivity() != null && !TextUtils.isEmpty(msg)) {
            ToastUtils.makeText(getActivity(), msg, duration).show();
        }
    }

    @Override
    public void onDestoryView() {
        super.onDestoryView();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
