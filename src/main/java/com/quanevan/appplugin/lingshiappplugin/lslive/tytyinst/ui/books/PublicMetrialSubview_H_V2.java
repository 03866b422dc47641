/*
 * Puts a header above a book grid: a horizontal tab menu of public categories, plus a search
 * button and a fold button. initTitle builds the header, and when the presenter delivers
 * categories through showCategoryTitles, initTabMenuData fills the tabs from the presenter's
 * mCategories. Picking a tab or a popup entry updates the presenter's category and resets the
 * grid, so the grid reloads books for that category. setTitle is emptied, so the category title
 * the presenter pushes is not shown.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderMenuBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookCategoryPopupView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

import java.util.ArrayList;

public class PublicMetrialSubview_H_V2 extends PublicMetrialSubview_H {
    HeaderMenuBar mHeaderMenuBar;
    ColorFiltButton ivHeadSelectBookFold;
    SelectBookCategoryPopupView selectCategoryPopupWindow;

    public PublicMetrialSubview_H_V2(BaseActivity activity, String titile, String ssubTitile, boolean isDislogRespond, boolean onlySearchBook
            , String paidBookType, iSelectShareListener selectShareListener, boolean mIsSelectSync) {
        // Passes a fixed layout to the parent constructor along with all caller arguments.
        super(activity, R.layout.subview_right_select_book, titile, ssubTitile, isDislogRespond, onlySearchBook, paidBookType, selectShareListener, mIsSelectSync);
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    protected void initTitle() {
        // Called first, so mCategoryTitle is non-empty before the header is built.
        mPresenter.initCategoryTitle();
        if (!mIsDialog) {
            // The title bar is added with empty text, and only when not in dialog mode.
            setHeaderResView(new HeaderTitleBar(""));
        }
        mHeaderMenuBar = new HeaderMenuBar(R.layout.header_menu_select_book);
        setOtherHeaderResView(mHeaderMenuBar);
        mHeaderMenuBar.getTabMenu().setSubTabSecondaryStyle();
        mHeaderMenuBar.getTabMenu().setCustomStyle(R.color.ls_color_theme, R.color.ls_color_light,
                R.drawable.select_book_top_tab_selected, R.drawable.select_book_top_tab_unselected);

        //搜索按钮
        mSearchBtn = mHeaderMenuBar.addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 8, 0);

        ivHeadSelectBookFold = mHeaderMenuBar.addImageBtn(R.drawable.icon_arrow_select_book_fold, 50, 50, 0, 0, 16, 0);
        // Hidden until the posted check in initTabMenuData finds that the tabs overflow.
        ivHeadSelectBookFold.setVisibility(View.GONE);
        ivHeadSelectBookFold.setOnClickListener(v -> {
            // The popup is built lazily on the first click from the tab titles present at that
            // moment, and later clicks reuse it.
            if (selectCategoryPopupWindow == null) {
                ArrayList<String> list = new ArrayList<>(mHeaderMenuBar.getTabMenu().getTabTitles());
                selectCategoryPopupWindow = new SelectBookCategoryPopupView(getActivity(),
                        (ViewGroup) getView().findViewById(R.id.right_subview_container), list, 382);
                selectCategoryPopupWindow.setOnItemClickListener((view, index, object) -> {
                    // Mirrors a tab click: it selects the tab, scrolls it into view, updates the
                    // presenter's category and resets the grid.
                    mHeaderMenuBar.getTabMenu().select(index);
                    mHeaderMenuBar.getTabMenu().scrollToXPosition(index);
                    mPresenter.onItemClickCategory(index);
                    mGridView.resetData();
                });
            }
            // The popup opens with the tab menu's current index.
            selectCategoryPopupWindow.show(mHeaderMenuBar.getTabMenu().getmSelectIndex());
        });

        GoneOperate();
    }

    private void initTabMenuData() {
        if (mPresenter.mCategories != null) {
            // With one category, a plain left title replaces the tabs, and the fold button stays
            // hidden because the post check below never runs.
            if (mPresenter.mCategories.size() == 1) {
                mHeaderMenuBar.getLeftTitle().setText(mPresenter.mCategories.get(0).title);
                mHeaderMenuBar.getLeftTitle().setVisibility(View.VISIBLE);
                mHeaderMenuBar.getTabMenu().setVisibility(View.GONE);
            } else {
                mHeaderMenuBar.getLeftTitle().setVisibility(View.GONE);
                mHeaderMenuBar.getTabMenu().setVisibility(View.VISIBLE);
                for (int i = 0; i < mPresenter.mCategories.size(); i++) {
                    mHeaderMenuBar.getTabMenu().addTitle(mPresenter.mCategories.get(i).title);
                    // The lambda needs an effectively final copy of the loop index, so each tab
                    // reports its own position.
                    int index = i;
                    mHeaderMenuBar.getTabMenu().getTabMenuAtIndex(i).setOnClickListener(v -> {
                        mHeaderMenuBar.getTabMenu().select(index);
                        mPresenter.onItemClickCategory(index);
                        mGridView.resetData();
                    });
                }
                // Posted so the check runs after layout, when canScrollHorizontally(1) can tell
                // whether the tabs extend past the right edge; only then are the fold button and
                // fading edge shown.
                mHeaderMenuBar.getTabMenu().post(() -> {
                    if (mHeaderMenuBar.getTabMenu().canScrollHorizontally(1)) {
                        ivHeadSelectBookFold.setVisibility(View.VISIBLE);
                        mHeaderMenuBar.getTabMenu().setHorizontalFadingEdgeEnabled(true);
                    } else {
                        ivHeadSelectBookFold.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void showCategoryTitles(String[] categoryTitles) {
        // The titles array is ignored; the tabs are built from the presenter's mCategories.
        initTabMenuData();
    }
}
