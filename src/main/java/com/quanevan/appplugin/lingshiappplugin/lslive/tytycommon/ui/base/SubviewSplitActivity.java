/*
 * Activity whose right-hand container shows either one subview (or inflated layout) or a set of
 * tab-switched subviews handled by a TabSubviewManager. The manager is built in onCreate around
 * mRightContainer, so tab, select and create calls belong after super.onCreate in subclasses. Each
 * addSubview overload ends in a call to the manager. The string-taking overloads set and format
 * the button text, fill in default drawables and forward refer or a listener when given. The
 * int-drawable overloads also make the button visible. onResume, onPause, onStop and onDestroy
 * pass the lifecycle on to both the manager and the single right subview, and onDestroy releases
 * both.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.TabSubviewManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AbstractTabButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

/**
 * 带右侧区域的基于Tab浮动按钮子视图Activity。
 */

public class SubviewSplitActivity<V extends BaseView, P extends BasePresenter<V>> extends SplitActivityBase<V, P> {

    /**
     * Created in onCreate and set to null in onDestroy, so tab methods are only usable between
     * those two callbacks.
     */
    protected TabSubviewManager mTabSubvieewManager;
    /**
     * Set only by setRightSubview; kept so the lifecycle callbacks can reach a subview that the
     * tab manager does not own.
     */
    UISubviewBase mRightSubview;

    public SubviewSplitActivity() {
        super();
    }

    public SubviewSplitActivity(int mlayoutID) {
        super(mlayoutID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built after super.onCreate so the manager gets the container that the base setup has
        // already run with.
        this.mTabSubvieewManager = new TabSubviewManager(this.mRightContainer);
        if (Global.isPortraitApp()) {
            // Only portrait apps reset the manager's container padding, passing 32, 0, 32, 0 in
            // that order; other apps keep the manager's own padding.
            this.mTabSubvieewManager.resetSubviewContainerPadding(32, 0, 32, 0);
        }

    }

    /**
     * Clears the right container and inflates the layout attached to it. No subview is recorded,
     * so lifecycle callbacks are not forwarded for this content.
     */
    protected void setRightView(int layoutID) {
        this.mRightContainer.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(layoutID, this.mRightContainer, true);
    }

    /**
     * 设置右侧区域的子视图
     *
     * @param subview - 待显示的单个子视图
     */
    protected void setRightSubview(UISubviewBase subview) {
        // Stored before building so that onResume, onPause, onStop and onDestroy are passed on to
        // this subview.
        this.mRightSubview = subview;

        this.mRightContainer.removeAllViews();
        // The subview builds its views inside the container that was just emptied, so it is the
        // only content shown.
        subview.createInContainer(this.mRightContainer);
    }

    /**
     * 获取右侧子视图的管理者
     */
    protected TabSubviewManager getTabManager() {
        return this.mTabSubvieewManager;
    }

    /**
     * 添加一个子视图
     *
     * @param btn     - 以Tab按钮的形式展现
     * @param title   - 显示的标题
     * @param subview - 所要展示的子视图
     */
    public void addSubview(AbstractTabButton btn, String title, UISubviewBase subview, View.OnClickListener listener) {
        // 设置文本
        btn.button.setText(title);
        // 根据长度调整按钮背景
        UIUtils.formatTabBtn(btn.button);
        // Uses btn_default as the normal background and left_btn_select_bg as the selected one,
        // and passes the listener through.
        this.addSubview(btn, R.drawable.btn_default, R.drawable.left_btn_select_bg, subview, listener);
    }

    /**
     * 添加一个子视图
     *
     * @param btn     - 以Tab按钮的形式展现
     * @param title   - 显示的标题
     * @param subview - 所要展示的子视图
     */
    public void addSubview(AbstractTabButton btn, String title, String refer, UISubviewBase subview, View.OnClickListener listener) {
        // 设置文本
        btn.button.setText(title);
        // 根据长度调整按钮背景
        UIUtils.formatTabBtn(btn.button);
        // Same defaults as the overload above, but it goes to the overload that also hands refer
        // to the manager.
        this.addSubview(btn, R.drawable.btn_default, R.drawable.left_btn_select_bg, subview, refer, listener);
    }

    /**
     * 添加一个子视图
     *
     * @param btn     - 以Tab按钮的形式展现
     * @param title   - 显示的标题
     * @param subview - 所要展示的子视图
     */
    public void addSubview(AbstractTabButton btn, String title, UISubviewBase subview) {
        // 设置文本
        btn.button.setText(title);
        // 根据长度调整按钮背景
        UIUtils.formatTabBtn(btn.button);
        // Same defaults with a null listener, so only the manager's own click handling applies.
        this.addSubview(btn, R.drawable.btn_default, R.drawable.left_btn_select_bg, subview, null);
    }

    /**
     * 用于弹框
     */
    public void addSubviewDialog(AbstractTabButton btn, String title, UISubviewBase subview) {
        // 设置文本
        btn.button.setText(title);
        //用于弹框
        this.addSubview(btn, -3, -3,R.drawable.left_btn_dialog_normal_bg,R.drawable.left_btn_dialog_selected_bg, subview, null);
    }


    /**
     * refer comes last here and before subview in the listener overload. Callers must match the
     * parameter order. The listener passed on is null.
     */
    public void addSubview(AbstractTabButton btn, String title, UISubviewBase subview,String refer) {
        // 设置文本
        btn.button.setText(title);
        // 根据长度调整按钮背景
        UIUtils.formatTabBtn(btn.button);
        this.addSubview(btn, R.drawable.btn_default, R.drawable.left_btn_select_bg, subview, refer,null);
    }

    public void addSubviewBookStyle(AbstractTabButton btn, String title, UISubviewBase subview) {
        // 设置文本
        btn.button.setText(title);
        // 根据长度调整按钮背景
        UIUtils.formatTabBtn(btn.button);
        // The called overload sets and formats the text again. Its -1, -1 are passed as type and
        // bar, which it then forwards in the two text-resource slots.
        this.addSubview(btn, title, -1,-1, R.drawable.btn_default, R.drawable.left_btn_select_bg, subview);
    }

    /**
     * 添加一个子视图
     *
     * @param btn     - 以Tab按钮的形式展现
     * @param strResID   - Tab按钮上显示的字符串
     * @param subview - 所要展示的子视图
     */
    public void addSubview(AbstractTabButton btn, String strResID, int type,int bar, int normalBgResID, int checkedBgResID, UISubviewBase subview) {
        // Sets and formats the text, then calls the seven-argument int overload. type and bar
        // therefore arrive there as textNormalResID and textSelectedResID, with a null listener.
        btn.button.setText(strResID);
        UIUtils.formatTabBtn(btn.button);
        this.addSubview(btn, type, bar, normalBgResID, checkedBgResID, subview, null);
    }



    /**
     * 添加一个子视图
     *
     * @param btn     - 以Tab按钮的形式展现
     * @param strResID   - Tab按钮上显示的字符串
     * @param subview - 所要展示的子视图
     */
    public void addSubview(AbstractTabButton btn, String strResID, int normalBgResID, UISubviewBase subview) {
        btn.button.setText(strResID);
        UIUtils.formatTabBtn(btn.button);
        // Caller picks the normal background; the selected background stays left_btn_select_bg and
        // no listener is set.
        this.addSubview(btn, normalBgResID, R.drawable.left_btn_select_bg, subview, null);
    }

    /**
     * 添加一个子视图
     *
     * @param btn     - 以Tab按钮的形式展现
     * @param strResID   - Tab按钮上显示的字符串资源
     * @param subview - 所要展示的子视图
     */
    public void addSubview(AbstractTabButton btn, int strResID, UISubviewBase subview) {
        // Resolves the string resource through SkinResourcesUtils before the text overload, so the
        // text comes from that class's lookup rather than a direct getString on the activity.
        this.addSubview(btn, SkinResourcesUtils.getString(strResID), subview);
    }



    /**
     * 添加一个子视图
     *
     * @param btn     - 以Tab按钮的形式展现
     * @param strResID   - Tab按钮上显示的字符串资源
     * @param subview - 所要展示的子视图
     */
    public void addSubview(AbstractTabButton btn, int strResID, UISubviewBase subview,String refer) {
        // Same resolution as above, then the title-and-refer overload with default drawables.
        this.addSubview(btn, SkinResourcesUtils.getString(strResID), subview,refer);
    }

    public void addSubview(AbstractTabButton btn, int normalBgResID, int checkedBgResID, UISubviewBase subview) {
        // Shorthand for the next overload with a null listener.
        this.addSubview(btn, normalBgResID, checkedBgResID, subview, null);
    }

    public void addSubview(AbstractTabButton btn, int normalBgResID, int checkedBgResID, UISubviewBase subview, View.OnClickListener listener) {
        // The button is made visible before it is registered. Both the button and its cursor view
        // go to the manager.
        btn.button.setVisibility(View.VISIBLE);
        this.mTabSubvieewManager.addSubview(btn.button, btn.cursor, normalBgResID, checkedBgResID, subview, listener);
    }

    public void addSubview(AbstractTabButton btn, int normalBgResID, int checkedBgResID, UISubviewBase subview,String refer, View.OnClickListener listener) {
        btn.button.setVisibility(View.VISIBLE);
        // Same as above, but refer is also passed on to the manager.
        this.mTabSubvieewManager.addSubview(btn.button, btn.cursor, normalBgResID, checkedBgResID, subview, refer,listener);
    }

    public void addSubview(AbstractTabButton btn, int textNormalResID, int textSelectedResID, int checkedBgResID, UISubviewBase subview,View.OnClickListener listener) {
        btn.button.setVisibility(View.VISIBLE);
        // Visible first, then registered with two text resources and a selected background only.
        this.mTabSubvieewManager.addSubview(btn.button, btn.cursor, textNormalResID, textSelectedResID, checkedBgResID, subview, listener);
    }

    public void addSubview(AbstractTabButton btn, int textNormalResID, int textSelectedResID, int normalBgResID, int checkedBgResID, UISubviewBase subview,View.OnClickListener listener) {
        btn.button.setVisibility(View.VISIBLE);
        // Reached by the seven-argument string overload and the dialog overload. The dialog
        // overload passes -3, -3 in the two text slots together with the dialog backgrounds.
        this.mTabSubvieewManager.addSubview(btn.button, btn.cursor, textNormalResID, textSelectedResID, normalBgResID, checkedBgResID, subview, listener);
    }

    public void addSubview(AbstractTabButton btn, String strResID, int textNormalResID, int textSelectedResID, int normalBgResID, int checkedBgResID, UISubviewBase subview,View.OnClickListener listener) {
        // Sets the text only and does not call formatTabBtn or setVisibility. The button keeps
        // whatever layout state the caller gave it.
        btn.button.setText(strResID);
        this.mTabSubvieewManager.addSubview(btn.button, btn.cursor, textNormalResID, textSelectedResID, normalBgResID, checkedBgResID, subview, listener);
    }

    @Deprecated
    public void addSubview(TextView btn, String strResID, UISubviewBase subview) {
        // TextView variant: sets and formats the text, then uses the View-based overload, which
        // passes no cursor view.
        btn.setText(strResID);

        // 根据长度调整按钮背景
        UIUtils.formatTabBtn(btn);
        this.addSubview(btn, R.drawable.btn_default, R.drawable.left_btn_select_bg, subview);
    }

    public void addTabSubview(View btn, UISubviewBase subview) {
        // Passes false as the manager's third argument and does not touch the button's visibility.
        this.mTabSubvieewManager.addSubview(btn, subview, false);
    }

    /**
     * 添加一个子视图
     *
     * @param btn     - 以按钮的形式展现
     * @param subview - 所要展示的子视图
     */
    @Deprecated
    public void addSubview(View btn, UISubviewBase subview) {
        btn.setVisibility(View.VISIBLE);
        // Registers with the manager's defaults; the button is shown first.
        this.mTabSubvieewManager.addSubview(btn, subview);
    }


    /**
     * 添加一个子视图
     *
     * @param btn     - 以按钮的形式展现
     * @param bgResID - 背景
     * @param subview - 所要展示的子视图
     */
    @Deprecated
    public void addSubview(View btn, int bgResID, int selectBgResID, UISubviewBase subview) {
        btn.setVisibility(View.VISIBLE);
        // Registers a plain View with explicit normal and selected backgrounds after making it
        // visible.
        this.mTabSubvieewManager.addSubview(btn, bgResID, selectBgResID, subview);
    }

    /**
     * 创建一个子视图(只创建不显示)
     *
     * @param subview - 所要展示的子视图
     */
    public void createSubview(UISubviewBase subview) {
        // Builds the subview in the right container only when isValid reports false, so a second
        // call does not build it again. Nothing is selected or shown by this call.
        if (!subview.isValid()) {
            subview.createInContainer(this.mRightContainer);
        }
    }

    /**
     * 选择Tab
     *
     * @param idx - Tab的按钮的索引
     */
    public void selectTab(int idx) {
        // The index is passed unchecked to the manager.
        this.mTabSubvieewManager.setSelected(idx);
    }

    /**
     * 选择Tab
     *
     * @param viewtag - Tab 所表示的标签
     */
    public void selectTab(String viewtag) {
        int idx = this.mTabSubvieewManager.getTabIndex(viewtag);
        // An unknown tag gives a negative index, so selection falls back to the first tab. For
        // example, a getTabIndex result of -1 selects index 0.
        if (idx < 0) {
            idx = 0;
        }
        this.mTabSubvieewManager.setSelected(idx);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Null checks skip forwarding when the manager has been released in onDestroy.
        if (this.mTabSubvieewManager != null) {
            this.mTabSubvieewManager.onResume();
        }
        // A right subview exists only if setRightSubview was called.
        if (this.mRightSubview != null) {
            this.mRightSubview.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (this.mTabSubvieewManager != null) {
            this.mTabSubvieewManager.onPause();
        }
        if (this.mRightSubview != null) {
            this.mRightSubview.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (this.mTabSubvieewManager != null) {
            this.mTabSubvieewManager.onStop();
        }
        if (this.mRightSubview != null) {
            this.mRightSubview.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The fields are cleared after forwarding, so any later callback finds null and skips the
        // call.
        super.onDestroy();

        if (this.mTabSubvieewManager != null) {
            this.mTabSubvieewManager.onDestroy();
            this.mTabSubvieewManager = null;
        }
        if (this.mRightSubview != null) {
            this.mRightSubview.onDestoryView();
            this.mRightSubview = null;
        }
    }

}
