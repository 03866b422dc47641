/*
 * Provides a base for a reusable UI piece that lives inside a BaseActivity host and owns one root
 * View. A subclass either gets its view handed in through initView(View) or builds it by
 * overriding onCreateView, and then the abstract initView() binds its widgets; most helpers read
 * mView, so one of these paths must run first. The host is also used as the IDynamicNewView
 * target, so the theme setters register views with the skin system. Message registrations are
 * collected so that onDestoryView can release all of them at once, and the lifecycle hooks are
 * empty defaults for subclasses to override.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.subview.iSubviewStatusListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.MessageCallbackHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.iMessageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.IDynamicNewView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.attr.base.AttrFactory;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.iMarkLanguageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.util.ArrayList;

public abstract class UISubviewBase implements iMarkLanguageView, iSubviewStatusListener {
    private IDynamicNewView mDynamicSkinView;
    /**
     * Holds one holder per registerMessage call so the registrations can be released together when
     * the view is destroyed.
     */
    private ArrayList<MessageCallbackHolder> mMsgCallbackHolder = new ArrayList<>();
    protected BaseActivity mHostActivity;
    protected View mView;
    protected ViewGroup mContainer;

    /**
     * The host must also implement IDynamicNewView, because the cast below throws
     * ClassCastException otherwise.
     */
    public UISubviewBase(BaseActivity activity) {
        this.mHostActivity = activity;
        this.mDynamicSkinView = (IDynamicNewView) activity;
    }

    public boolean isValid() {
        return mView != null;
    }

    public boolean isViewInited() {
        return mView != null;
    }

    /**
     * Nulling the host turns the null-guarded helpers (startActivityForResult, showLoading,
     * dismissLoading, runOnUiThread) into no-ops, and skin calls then only log. The list is
     * cleared after the release loop, so a second call releases nothing more.
     */
    public void onDestoryView(){
        mHostActivity = null;
        mDynamicSkinView = null;
        for (MessageCallbackHolder msgHolder : mMsgCallbackHolder) {
            msgHolder.release();
        }
        mMsgCallbackHolder.clear();
    }

    /**
     * Use this path when the caller already has a view. It stores the view first so that the
     * subclass's initView() can look up children through findView.
     */
    public void initView(View view) {
        this.mView = view;
        initView();
    }

    /**
     * The return value of onCreateView is ignored, so an override has to assign mView itself
     * before initView() runs.
     */
    public void createInContainer(ViewGroup parent) {
        onCreateView(parent);
        initView();
    }

    public void createView() {
        onCreateView(null);
        initView();
    }

    /**
     * The default only records the parent (null when called from createView) and returns whatever
     * mView already holds. It does not inflate anything.
     */
    protected View onCreateView(ViewGroup parent){
        mContainer = parent;
        return mView;
    }

    protected abstract void initView();

    public void setView(View v) {
        mView = v;
    }

    protected LayoutInflater getLayoutInflater() {
        return mHostActivity.getLayoutInflater();
    }

    public void setVisibility(int visibility) {
        if (mView != null) {
            mView.setVisibility(visibility);
        }
    }

    public void setViewVisible(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A view that is INVISIBLE or GONE, or one that was never set, counts as not showing.
     */
    public boolean isShowing() {
        return mView != null && mView.getVisibility() == View.VISIBLE;
    }

    /**
     * The returned holder is kept so that onDestoryView can release this registration.
     */
    protected void registerMessage(int msgId, iMessageCallback callback) {
        MessageCallbackHolder msgHolder = CommonGlobal.sInst.messageHandler.registerMessage(msgId, callback);
        mMsgCallbackHolder.add(msgHolder);
    }

    public BaseActivity getActivity() {
        return mHostActivity;
    }

    /**
     * 启动新页面
     */
    public void startActivity(Intent intent) {
        mHostActivity.startActivity(intent);
    }

    public View getView() {
        return mView;
    }

    /**
     * The cast is unchecked, so a wrong TYPE only fails with ClassCastException where the caller
     * assigns the result. mView must already be set.
     */
    public <TYPE> TYPE findView(int viewId) {
        return (TYPE) mView.findViewById(viewId);
    }

    public String getString(int rid) {
        return getActivity().getString(rid);
    }

    /**
     * mDynamicSkinView is null only after onDestoryView. In that case the theme request is logged
     * and dropped rather than applied.
     */
    private void dynamicAddView(View view, String attrName, int attrRid) {
        if (mDynamicSkinView != null) {
            mDynamicSkinView.dynamicAddView(view, attrName, attrRid);
        } else {
            Log.e("UISubviewBase", "当前UI不支持更换皮肤");
        }
    }

    @Override
    public void setThemeBackground(View view, int attrRid) {
        dynamicAddView(view, AttrFactory.BACKGROUND_ATTR, attrRid);
    }

    @Override
    public void setThemeBackground(int viewId, int attrRid) {
        View view = findView(viewId);
        dynamicAddView(view, AttrFactory.BACKGROUND_ATTR, attrRid);
    }

    @Override
    public void setText(TextView view, int attrRid) {
        dynamicAddView(view, AttrFactory.TEXT_ATTR, attrRid);
    }

    @Override
    public void setText(int viewId, int attrRid) {
        setText((TextView) findView(viewId), attrRid);
    }

    /**
     * The view is looked up by id in this subview's root, and the result goes to the View
     * overload, which registers the src attribute.
     */
    @Override
    public void setThemeImageResource(int imageViewId, int attrRid) {
        ImageView imageView = findView(imageViewId);
        setThemeImageResource(imageView, attrRid);
    }

    @Override
    public void setThemeImageResource(View imageView, int attrRid) {
        try {
            dynamicAddView(imageView, AttrFactory.SRC_ATTR, attrRid);
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void setThemeTextColor(TextView colorTextView, int attrRid) {
        dynamicAddView(colorTextView, AttrFactory.TEXT_COLOR_ATTR, attrRid);
    }

    public void startActivityForResult(Intent intent, ActivityForResult.ResultListener listener) {
        if (mHostActivity != null) {
            mHostActivity.startActivityForResult(intent, listener);
        }
    }

    public void showLoading() {
        if (mHostActivity != null) {
            mHostActivity.showLoadingView();
        }
    }

    public void dismissLoading() {
        if (mHostActivity != null) {
            mHostActivity.dismissLoadingView();
        }
    }

    /**
     * The int overloads resolve text through SkinResourcesUtils, not through the activity the way
     * getString does.
     */
    public void toastShort(int rid) {
        ToastUtils.toastShort(mHostActivity, SkinResourcesUtils.getString(rid));
    }

    public void toastShort(String text) {
        ToastUtils.toastShort(getActivity(), text);
    }


    public void toastLong(String text) {
        ToastUtils.toastLong(getActivity(), text);
    }

    public void toastLong(int rid) {
        ToastUtils.toastLong(mHostActivity, SkinResourcesUtils.getString(rid));
    }

    public void runOnUiThread(Runnable runnable) {
        if (mHostActivity != null) {
            mHostActivity.runOnUiThread(runnable);
        }
    }

    /**
     * This posts on the global main handler, not on the host, so the runnable still runs after
     * onDestoryView. The delay is in milliseconds.
     */
    public void postDelayed(Runnable runnable, int delay) {
        CommonGlobal.sInst.mainHandler.postDelayed(runnable, delay);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onStop() {

    }

    public void onShowTab(boolean bSelected) {

    }

    /**
     * Only the host is replaced here. The skin target and message registrations stay as the
     * constructor or onDestoryView left them.
     */
    public void resumeSubview(BaseActivity activity) {
        this.mHostActivity = activity;
    }

    public void reloadSubviewData(){
    }
}
