/*
 * Hosts an in-class tool page in an embedded X5 web view, inside a draggable container with a
 * header bar that holds a title and a close button. The constructor calls the subclass's init(),
 * which must assign the protected views and mWebviewHelper before any other method here is used.
 * Loading a page shows the container, closing only hides it, and isShowing reads that visibility
 * back. Page loads, JavaScript calls, the script bridge and load listeners all go through
 * mWebviewHelper.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.X5WebView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.JSTool;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.X5WebviewHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.DragLayout;

/**
 * 内嵌H5的课中工具基类
 */
public abstract class LiveH5ToolView {
    protected AutoFrameLayout mAflHeadBar;
    protected X5WebView mWebView;
    protected DragLayout mWebToolContainer;
    protected X5WebviewHelper mWebviewHelper;
    protected TextView mTvTitle, mTvClose;

    public BaseActivity mActivity;
    /**
     * Name under which addLiveToolJsInterface exposes the JSTool object to page scripts.
     */
    private final String JS_TOOL_NAME = "external";

    /**
     * Looks the id up in the activity's layout; the generic return is cast to whatever view type
     * the caller assigns it to.
     */
    public <T extends View> T findView(int viewId) {
        return mActivity.findView(viewId);
    }

    public LiveH5ToolView(BaseActivity activity) {
        mActivity = activity;
        // mActivity is already set here, so init() can use findView.
        init();
    }

    public abstract void init();

    /**
     * 加载H5页面
     *
     * @param url
     */
    public void load(String url) {
        // A null or empty url is ignored, and the container keeps its current visibility.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mWebviewHelper.loadUrl(url);
        mWebToolContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 加载JavaScript函数
     *
     * @param jsFuncUrl
     */
    public void loadJsFunc(String jsFuncUrl) {
        if (TextUtils.isEmpty(jsFuncUrl)) {
            return;
        }
        mWebviewHelper.loadJsFunc(jsFuncUrl);
    }

    /**
     * 给H5添加一个"课中工具"JS Java交互，名称为"external"
     *
     * @param jsTool
     */
    public void addLiveToolJsInterface(JSTool jsTool) {
        mWebviewHelper.addJsInterface(jsTool, JS_TOOL_NAME);
    }

    /**
     * 设置H5页面关闭按钮点击监听事件
     *
     * @param listener
     */
    public void setOnH5ToolCloseClickListener(View.OnClickListener listener) {
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * 设置H5页面加载监听
     *
     * @param loadFinishListener 加载完成监听事件
     * @param loadFailListener   加载失败监听事件
     */
    public void setOnH5LoadListener(X5WebviewHelper.x5WebViewLoadFinishListener loadFinishListener, X5WebviewHelper.x5WebViewLoadFailListener loadFailListener) {
        mWebviewHelper.addX5WebViewLoadFinishListener(loadFinishListener);
        mWebviewHelper.addX5WebViewLoadFailListener(loadFailListener);
    }

    /**
     * 关闭H5页面
     */
    public void closeH5ToolView() {
        mWebToolContainer.setVisibility(View.GONE);
    }

    /**
     * 在UI线程切换关闭按钮的显示
     */
    public void switchCloseShow(boolean isSmall) {
        // Posted to the UI thread so callers on other threads can change the button; true shows
        // the close button, false removes it from the layout.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvClose.setVisibility(isSmall ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 设置工具头部栏背景色
     *
     * @param colorResId 颜色值
     */
    public void setHeadBarBg(int colorResId) {
        mAflHeadBar.setBackgroundColor(colorResId);
    }

    /**
     * 判断H5工具页面是否在展示
     *
     * @return true展示，false未展示
     */
    public boolean isShowing() {
        // The null check lets this be called before init() has assigned the container, and it
        // returns false in that case.
        return mWebToolContainer != null && mWebToolContainer.getVisibility() == View.VISIBLE;
    }
}
