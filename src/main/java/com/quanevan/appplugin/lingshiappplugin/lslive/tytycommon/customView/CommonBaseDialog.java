/*
 * Base dialog that joins a presenter to the dialog as its view, holds its owning activity weakly,
 * and sends loading indicators and toasts to that activity. The presenter is built in the
 * constructor through createPresenter and attached in onCreate, so it exists before the view is
 * bound. On the first onStart only, a skin background image is loaded into an optional image view
 * of the layout. Each activity-backed helper checks the weak reference first and does nothing once
 * the activity is gone.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.SkinColor;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.lang.ref.WeakReference;

public abstract class CommonBaseDialog<V extends BaseView, P extends BasePresenter<V>> extends ThemeDialog implements iFinishDialogListener, BaseView {

    /**
     * Null unless a subclass overrides createPresenter, so callers must null-check it.
     */
    public P mPresenter;
    /**
     * Runs from the base constructor, before any subclass field initializer or constructor body,
     * so an override must not read subclass instance fields.
     */
    protected P createPresenter() {
        return null;
    }

    /**
     * Weak, so a dialog that outlives its activity does not keep it in memory; get() may then
     * return null.
     */
    private final WeakReference<BaseActivity> mBaseActivity;
    /**
     * Cleared on the first onStart so the background is loaded once per dialog instance, not on
     * each re-show.
     */
    private boolean isFirstStart = true;
    private boolean mUnUserThemeBg;

    public CommonBaseDialog(BaseActivity context) {
        this(context, R.style.DiscoverDialog);
    }

    public CommonBaseDialog(BaseActivity context, int theme) {
        super(context, theme);
        mBaseActivity = new WeakReference<>(context);
        mPresenter = createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setDefaultXmlThemeChangeable(true);
        super.onCreate(savedInstanceState);
        if (mPresenter != null) {
            // Unchecked cast: the subclass must itself implement V, or the presenter receives the
            // wrong type.
            mPresenter.attachView((V) this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isFirstStart) {
            this.isFirstStart = false;
            setThemeBackgroundImage();
        }
    }

    /**
     * dialog 生命周期中只改变一次背景
     */
    protected void setThemeBackgroundImage() {
        try {
            // The view is optional in a layout; a non-ImageView with this id throws
            // ClassCastException, which the catch below swallows along with load errors.
            ImageView ivBg = (ImageView) findView(R.id.base_skin_background_image);
            if (ivBg != null && !mUnUserThemeBg) {
                SkinColor skin = CommonGlobal.sInst.skinColor;
                if (skin != null) {
                    String backgroundUrl = skin.backgroundUrl;
                    if (!TextUtils.isEmpty(backgroundUrl)) {
                        // Loads only when a skin with a non-empty background URL exists; the local
                        // drawable shows while loading and on failure.
                        Glide.with(getContext())
                                .load(backgroundUrl)
                                .placeholder(SkinResourcesUtils.getDrawable(R.drawable.ls_new_style_universe_bg))
                                .error(SkinResourcesUtils.getDrawable(R.drawable.ls_new_style_universe_bg))
                                .into(ivBg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only takes effect if set before the first onStart, since the background is applied once
     * there.
     */
    public void setUnUserThemeBg(boolean unUserThemeBg) {
        this.mUnUserThemeBg = unUserThemeBg;
    }


    public BaseActivity getActivity() {
        return mBaseActivity.get();
    }

    @Override
    public void closeDialog() {
        this.dismiss();
    }

    @Override
    public void showLoading() {
        if (getActivity() != null) {
            getActivity().showLoadingView();
        }
    }

    @Override
    public void dismissLoading() {
        if (getActivity() != null) {
            getActivity().dismissLoadingView();
        }
    }

    public void showToast(String text, int time) {
        if (getActivity() != null) {
            // Null or empty text shows nothing.
            if (!TextUtils.isEmpty(text)) {
                ToastUtils.makeText(getActivity(), text, time).show();
            }
        }
    }

    @Override
    public void showLongToast(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    @Override
    public void showShortToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }
}
