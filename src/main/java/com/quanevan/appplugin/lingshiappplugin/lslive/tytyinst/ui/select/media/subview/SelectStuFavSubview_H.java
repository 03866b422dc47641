/*
 * Builds a two-tab picker that places a title bar and a menu bar in a book-selection layout. The
 * first tab lists the user's favorite media through SelectMediaSubview, and the second lists
 * teacher shares of the book type. Each tab gets its own search image button, tied to that tab's
 * subview through mTabSubvieewManager and handed to the subview. The tabs take indices in the
 * order addTab is called, so setSelected(0) opens the favorites tab.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eMyMediaQueryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderMenuBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTabSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectMediaListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

public class SelectStuFavSubview_H extends HeaderTabSubview {
    private final iSelectMediaListener mSelectListener;
    private final iSelectShareListener mSelectShareListener;

    public SelectStuFavSubview_H(BaseActivity activity, iSelectMediaListener selectListener, iSelectShareListener selectShareListener, boolean isDialog) {
        super(activity, R.layout.subview_right_select_book, isDialog);
        mSelectListener = selectListener;
        mSelectShareListener = selectShareListener;
    }

    @Override
    protected void initHeader() {
        // In dialog mode the title bar is left out, but the menu bar is always created, because
        // onAddTab puts its tab styling and buttons there.
        if (!mIsDialog) {
            setHeaderResView(new HeaderTitleBar(""));
        }
        mHeaderMenuBar = new HeaderMenuBar();
        setOtherHeaderResView(mHeaderMenuBar);
    }

    @Override
    public void onAddTab() {
        getTabMenu().setSubTabSecondaryStyle();
        getTabMenu().setCustomStyle(R.color.ls_color_theme, R.color.ls_color_light, R.drawable.select_book_top_tab_selected, R.drawable.select_book_top_tab_unselected);
        setTabMenuPadding(Global.var.scale.margin().scaleX(16), 0, 0, 0);

        // 我的收藏
        SelectMediaSubview myFavSubview = new SelectMediaSubview(getActivity(), eMyMediaQueryType.favorites, true, 0, mSelectListener, mSelectShareListener);
        // The favorites subview shows no header of its own, because this view's header already
        // holds the tabs and the search button.
        myFavSubview.setNoHeader();
        //noinspection ConstantConditions
        ColorFiltButton searchBtn = addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 16, 0);
        mTabSubvieewManager.bindViewToSubview(myFavSubview, searchBtn);
        // The subview keeps a reference to the button, and a click runs the subview's
        // searchOriginaAction.
        myFavSubview.mSearchBtn = searchBtn;
        searchBtn.setOnClickListener(v -> myFavSubview.searchOriginaAction());
        addTab(R.string.title_my_collection, myFavSubview);

        // 老师推荐
        SelectTeacherSharesChildSubview_H teacherSharesSubview = new SelectTeacherSharesChildSubview_H(getActivity(), eQueryMeidaType.book, mSelectShareListener);
        addTab(SkinResourcesUtils.getString(R.string.title_teacher_share), teacherSharesSubview);
        //noinspection ConstantConditions
        ColorFiltButton searchBtn2 = addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 16, 0);
        // The teacher tab gets its search button through setSearchBtn, which also handles the
        // click. No listener is set here.
        mTabSubvieewManager.bindViewToSubview(teacherSharesSubview, searchBtn2);
        teacherSharesSubview.setSearchBtn(searchBtn2);

        // Index 0 is the favorites tab, because it was added first.
        setSelected(0);
    }
}
