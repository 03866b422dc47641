/*
 * Builds a selection screen with three tabs, each a SelectRecordChildSubview_H with its own data
 * source, under a header that holds shared Select All and Finish buttons. mCurrentSubview points
 * at the child on show, and both buttons act only on it. The tab show listener updates
 * mCurrentSubview and sets the Select All button's state and label from that child's
 * mIsAllSelected, because each child keeps its own select-all flag. The layout and where the menu
 * bar sits depend on whether the host is SelectBookActivity_H.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.TabMenuManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.TabMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderMenuBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectSharesListener;

public class SelectRecordSubview_H extends RightBaseSubview {

    private iSelectSharesListener mSelectSharesListener;
    private iSelectLessonListener selectLessonListener;

    private ColorFiltButton mSelectAllBtn;
    /**
     * The child the header buttons act on. It is set to the first tab in initView and changed by
     * the tab show listener.
     */
    private SelectRecordChildSubview_H mCurrentSubview;

    private SelectRecordChildSubview_H myProductSubview;
    private SelectRecordChildSubview_H starProductSubview;
    private SelectRecordChildSubview_H courseSubview;

    private ColorFiltButton mFinishBtn;

    public SelectRecordSubview_H(BaseActivity activity, iSelectSharesListener l, iSelectLessonListener selectLessonListener) {
        // The host activity chooses the layout: subview_right_select_book for SelectBookActivity_H
        // and fragment_right_base otherwise.
        super(activity, (activity instanceof SelectBookActivity_H) ? R.layout.subview_right_select_book : R.layout.fragment_right_base);
        this.mSelectSharesListener = l;
        this.selectLessonListener = selectLessonListener;
    }

    @Override
    protected void initView() {
        super.initView();

        HeaderMenuBar menuBar = new HeaderMenuBar();
        // In SelectBookActivity_H an empty title bar takes the main header slot and the menu bar
        // goes into the other header slot. Elsewhere the menu bar is the main header.
        if (getActivity() instanceof SelectBookActivity_H) {
            setHeaderResView(new HeaderTitleBar(""));
            setOtherHeaderResView(menuBar);
        } else {
            setHeaderResView(menuBar);
        }

        // One pair of buttons is created here and passed to all three children, so their state has
        // to be kept in step by hand.
        mSelectAllBtn = menuBar.addLongerBtn(R.string.button_all_selected);
        mFinishBtn = menuBar.addLongerBtn(R.string.button_w_cheng);

        mSelectAllBtn.setOnClickListener(v -> {
            // The button flips its own selected state and label before the child toggles its flag.
            // On a tab switch both are set again from the child's flag, so the two cannot stay out
            // of step across tabs.
            mSelectAllBtn.setSelected(!mSelectAllBtn.mIsSelected);
            SkinResourcesUtils.setText(mSelectAllBtn, mSelectAllBtn.mIsSelected ? R.string.button_q_xiao : R.string.button_all_selected);
            mCurrentSubview.selectAll();
        });

        // Finish delivers only the visible tab's selection. Items marked in other tabs are not
        // sent.
        mFinishBtn.setOnClickListener(v -> mCurrentSubview.selectFinish());

        TabMenu menu = menuBar.getTabMenu();

        if (getActivity() instanceof SelectBookActivity_H) {
            menu.setSubTabSecondaryStyle();
            menu.setCustomStyle(R.color.ls_color_theme, R.color.ls_color_light, R.drawable.select_book_top_tab_selected, R.drawable.select_book_top_tab_unselected);
            // Scales a 16-unit left inset so the tab titles start away from the edge.
            menu.setPadding(Global.var.scale.margin().scaleX(16), 0, 0, 0);
        }

        /**
         * 设置Tab切换时的效果
         */
        TabMenuManager tabMenuManager = new TabMenuManager(getContainer());

        // Each impl is passed as both the adapter item and the page requester of its child.
        SelectMyRecordImpl recordSubviewImpl = new SelectMyRecordImpl(getActivity());
        SelectRecommonedImpl recommonedImpl = new SelectRecommonedImpl(getActivity());
        SelectTeachingImpl teachingImpl = new SelectTeachingImpl(getActivity());
        //创建子fragment
        myProductSubview = new SelectRecordChildSubview_H(getActivity(), recordSubviewImpl, recordSubviewImpl, mSelectSharesListener, selectLessonListener, mSelectAllBtn);
        starProductSubview = new SelectRecordChildSubview_H(getActivity(), recommonedImpl, recommonedImpl, mSelectSharesListener, selectLessonListener, mSelectAllBtn);
        courseSubview = new SelectRecordChildSubview_H(getActivity(), teachingImpl, teachingImpl, mSelectSharesListener, selectLessonListener,mSelectAllBtn);

        // Set before any tab is shown, so the buttons have a target even if clicked before the
        // show listener fires.
        mCurrentSubview = myProductSubview;

        tabMenuManager.addSubview(menu.addTitle(SkinResourcesUtils.getString(R.string.button_wdzp)), myProductSubview); // 添加子fragment
        tabMenuManager.addSubview(menu.addTitle(SkinResourcesUtils.getString(R.string.button_mxzp)), starProductSubview);
        tabMenuManager.addSubview(menu.addTitle(SkinResourcesUtils.getString(R.string.button_lsdjj)), courseSubview);

        tabMenuManager.setOnItemShowListener((menuIndex, subview, extraData) -> {
            // menuIndex follows the order of the addSubview calls: 0 is my records, 1 is
            // recommended, 2 is teaching. Any other index leaves mCurrentSubview unchanged.
            switch (menuIndex) {
                case 0:
                    mCurrentSubview = myProductSubview;
                    break;
                case 1:
                    mCurrentSubview = starProductSubview;
                    break;
                case 2:
                    mCurrentSubview = courseSubview;
                    break;
            }
            // 切换时同步 全选 按钮的选中状态和文字
            mSelectAllBtn.setSelected(mCurrentSubview.mIsAllSelected);
            SkinResourcesUtils.setText(mSelectAllBtn, mCurrentSubview.mIsAllSelected ? R.string.button_q_xiao : R.string.button_all_selected);
        });

        menu.setClickAnimated();

        // Selecting tab 0 shows the first child, which matches the default mCurrentSubview set
        // above.
        tabMenuManager.setSelected(0); //默认选中第一个item
    }
}
