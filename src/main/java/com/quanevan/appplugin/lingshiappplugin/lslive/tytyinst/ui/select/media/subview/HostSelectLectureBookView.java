/*
 * Builds a tabbed selection view with up to two tabs: lecture books for a course and lecture
 * lessons for a lecture. The flags given at construction decide which tabs onAddTab creates. Each
 * tab subview receives the activity, the dialog mode and the same share listener, so selections
 * from either tab reach one listener. initHeader adds a blank title bar only outside dialog mode
 * and adds the tab menu bar in both modes.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderMenuBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTabSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter.SelectBookPresenter;

public class HostSelectLectureBookView extends HeaderTabSubview {

    /**
     * Read in onAddTab; when this is false the books tab is not created.
     */
    public boolean hasLectureBook;
    public boolean hasLectureLesson;

    /**
     * Supplies courseId to the books tab and lectureId to the lessons tab; it must be non-null
     * whenever a tab is created.
     */
    public SelectBookPresenter.Parameter mParameter;
    public iSelectShareListener mSelectShareListener;

    public HostSelectLectureBookView(boolean hasLectureBook, boolean hasLectureLesson, BaseActivity context, SelectBookPresenter.Parameter parameter, boolean isDialog, iSelectShareListener shareListener) {
        super(context, R.layout.subview_right_select_book, isDialog);
        this.hasLectureBook = hasLectureBook;
        this.hasLectureLesson = hasLectureLesson;

        this.mParameter = parameter;

        this.mSelectShareListener = shareListener;
    }


    @Override
    public void onAddTab() {
        // Styles the tab menu before any tab is added; the left padding is 16 scaled by the global
        // margin scale, and the other sides are zero.
        getTabMenu().setSubTabSecondaryStyle();
        getTabMenu().setCustomStyle(R.color.ls_color_theme, R.color.ls_color_light, R.drawable.select_book_top_tab_selected, R.drawable.select_book_top_tab_unselected);
        setTabMenuPadding(Global.var.scale.margin().scaleX(16), 0, 0, 0);
        // Tab order is fixed, books first and then lessons; with both flags false, no tab is
        // added.
        if (hasLectureBook) {
            SelectLectureBooksSubview subview = new SelectLectureBooksSubview(getActivity(), mParameter.courseId, mIsDialog, mSelectShareListener);
            addTab(SkinResourcesUtils.getString(R.string.description_k_ben), subview);
        }
        if (hasLectureLesson) {
            SelectLectureLessonsSubview subview = new SelectLectureLessonsSubview(getActivity(), mParameter.lectureId, mIsDialog, mSelectShareListener);
            addTab(SkinResourcesUtils.getString(R.string.message_tst_courseware), subview);
        }
    }

    @Override
    protected void initHeader() {
        if(!mIsDialog) {
            setHeaderResView(new HeaderTitleBar(""));
        }
        // The menu bar is kept in the inherited field mHeaderMenuBar before it is set as the
        // second header.
        mHeaderMenuBar = new HeaderMenuBar();
        setOtherHeaderResView(mHeaderMenuBar);
    }

}
