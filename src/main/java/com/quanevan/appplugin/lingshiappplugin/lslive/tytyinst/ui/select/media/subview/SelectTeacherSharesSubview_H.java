/*
 * A tabbed page that holds SelectTeacherSharesChildSubview_H share grids and wires header buttons
 * to them. onAddTab builds either two tabs, for books and for show lessons, each with an image
 * search button registered to it through the tab manager, or a single tab for all shares with a
 * long search button. That single tab also gets a confirm button when the origin needs batch
 * selection. A select-book host gets custom tab colours, padding and its own header bars.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderMenuBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTabSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

public class SelectTeacherSharesSubview_H extends HeaderTabSubview {

    protected iSelectShareListener mSelectShareListener;
    protected iSelectLessonListener mSelectLessonListener;
    /**
     * Set only by the six-argument constructor; the three-argument one leaves it false, which
     * produces the two-tab layout.
     */
    private boolean isAgcSubject;

    private String eFrom;
    private String categoryId;
    /**
     * Compared against eFrom in isNeedBatchSelect, so callers must pass exactly these strings for
     * batch selection to turn on.
     */
    private static final String eFromListenMusic = "eFromListenMusic";
    private static final String eFromPractiseSelect = "eFromPractiseSelect";
    private static final String eFromLetureBooks = "eFromLetureBooks";
    private static final String eFromArea = "eFromArea";

    /**
     * A select-book host gets its own layout, and any other host gets the generic right-side
     * layout.
     */
    public SelectTeacherSharesSubview_H(BaseActivity context, iSelectShareListener selectListener, boolean isDialog) {
        super(context, context instanceof SelectBookActivity_H ? R.layout.subview_right_select_book : R.layout
                .fragment_right_base, isDialog);
        mSelectShareListener = selectListener;
    }

    /**
     * Takes the origin, category and lesson listener that the single all-shares tab needs; layout
     * and dialog mode are left to the base's one-argument constructor.
     */
    public SelectTeacherSharesSubview_H(BaseActivity context, iSelectShareListener selectListener, boolean isAgcSubject, String from, iSelectLessonListener listener, String categoryId) {
        super(context);
        mSelectShareListener = selectListener;
        this.isAgcSubject = isAgcSubject;
        mSelectLessonListener = listener;
        this.categoryId = categoryId;
        eFrom = from;
    }

    @Override
    public void onAddTab() {
        // Tab styling and the scaled left padding of 16 apply only inside a select-book activity.
        if (getActivity() instanceof SelectBookActivity_H) {
            getTabMenu().setSubTabSecondaryStyle();
            getTabMenu().setCustomStyle(R.color.ls_color_theme, R.color.ls_color_light,
                    R.drawable.select_book_top_tab_selected, R.drawable.select_book_top_tab_unselected);
            setTabMenuPadding(Global.var.scale.margin().scaleX(16), 0, 0, 0);
        }

        // Without the subject flag, two typed tabs are added; with it, one tab queries every media
        // type.
        if (!isAgcSubject) {
            addTeacherSharesChildSubview(SkinResourcesUtils.getString(R.string.title_content_category),
                    eQueryMeidaType.book);
            addTeacherSharesChildSubview(SkinResourcesUtils.getString(R.string.title_work_category),
                    eQueryMeidaType.show_lesson_agc);
        } else {
            addAgcTeacherSharesChildSubview(SkinResourcesUtils.getString(R.string.title_teacher_share),
                    eQueryMeidaType.all);
        }

    }

    @Override
    protected void initHeader() {
        if (getActivity() instanceof SelectBookActivity_H) {
            // The title bar is skipped in dialog mode, but the menu bar is always created and
            // stored in the inherited field for the header.
            if (!mIsDialog) {
                setHeaderResView(new HeaderTitleBar(""));
            }
            mHeaderMenuBar = new HeaderMenuBar();
            setOtherHeaderResView(mHeaderMenuBar);
        } else {
            super.initHeader();
        }
    }

    private void addTeacherSharesChildSubview(String title, eQueryMeidaType meidaType) {
        // Children built here get no lesson listener, origin or category, so their single-select
        // clicks never finish the page themselves.
        SelectTeacherSharesChildSubview_H childSubview = new SelectTeacherSharesChildSubview_H(getActivity(),
                meidaType, mSelectShareListener, mIsDialog);
        ColorFiltButton searchBtn = addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 16, 0);
        // The search button is registered with the tab manager against this child before the child
        // starts listening to it.
        mTabSubvieewManager.bindViewToSubview(childSubview, searchBtn);
        childSubview.setSearchBtn(searchBtn);
        addTab(title, childSubview);
    }

    private void addAgcTeacherSharesChildSubview(String title, eQueryMeidaType meidaType) {
        // This child receives the lesson listener, origin and category, so its presenter can shape
        // the query and its finish can return a result.
        SelectTeacherSharesChildSubview_H childSubview = new SelectTeacherSharesChildSubview_H(getActivity(),
                meidaType, mSelectShareListener, mSelectLessonListener, eFrom, categoryId, mIsDialog);
        ColorFiltButton searchBtn = addLongBtn(childSubview, R.string.button_s_suo);

        childSubview.setSearchBtn(searchBtn);

        // The confirm button is added only for batch origins; pressing it calls the child's
        // finishSelect.
        if (isNeedBatchSelect()) {
            ColorFiltButton sureBtn = addLongBtn(childSubview, R.string.button_q_ding);
            childSubview.setSureBtn(sureBtn);
        }
        addTab(title, childSubview);
    }


    //这些来源需要批量选择
    private boolean isNeedBatchSelect() {
        // The constants come first, so a null origin gives false. For example, eFrom equal to
        // eFromArea gives true, and any unlisted origin gives false.
        return eFromPractiseSelect.equals(eFrom) || eFromListenMusic.equals(eFrom) || eFromLetureBooks.equals(eFrom) ||
                eFromArea.equals(eFrom);
    }
}
