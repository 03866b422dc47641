/*
 * Builds the header of a dubbing-material picker: an optional title bar plus a menu bar holding
 * category tabs, a search button and a fold button. Tabs come from the presenter's mCategories
 * list. A tab click and a pick from the fold popup both select the tab, set mSelectIndex and the
 * presenter's current category, then call resetData to reload. The fold button stays hidden until
 * a posted layout check finds that the tab strip can scroll right.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.MainDataHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderMenuBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookCategoryPopupView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

import java.util.ArrayList;

/**
 * 上边分类标签
 */
public class SelectDubbingSubview_H_V2 extends SelectDubbingSubview_H {

    /**
     * Created in initTitle. initTabMenuData uses it with no null check, so initTitle must run
     * before showCategoryMenu.
     */
    HeaderMenuBar mHeaderMenuBar;
    ColorFiltButton ivHeadSelectBookFold;
    /**
     * Built lazily on the first fold click and then reused. Its titles are a copy of the tab
     * titles taken at that moment.
     */
    SelectBookCategoryPopupView selectCategoryPopupWindow;

    public SelectDubbingSubview_H_V2(BaseActivity activity, iSelectShareListener listener, boolean isDramaDubbing, boolean isDialog) {
        super(activity, R.layout.subview_right_select_book, listener, isDramaDubbing, isDialog);
    }

    @Override
    protected void initTitle() {
        // In dialog mode no title bar is set; otherwise the title bar has an empty title.
        if (!mIsDialog) {
            setHeaderResView(new HeaderTitleBar(""));
        }
        mHeaderMenuBar = new HeaderMenuBar(R.layout.header_menu_select_book);
        setOtherHeaderResView(mHeaderMenuBar);
        mHeaderMenuBar.getTabMenu().setSubTabSecondaryStyle();
        mHeaderMenuBar.getTabMenu().setCustomStyle(R.color.ls_color_theme, R.color.ls_color_light,
                R.drawable.select_book_top_tab_selected, R.drawable.select_book_top_tab_unselected);

        mSearchBtn = mHeaderMenuBar.addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 8, 0);
        ivHeadSelectBookFold = mHeaderMenuBar.addImageBtn(R.drawable.icon_arrow_select_book_fold, 50, 50, 0, 0, 16, 0);
        ivHeadSelectBookFold.setVisibility(View.GONE);
        ivHeadSelectBookFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fold clicks do nothing until the presenter and its category list exist.
                if (mPresenter != null && mPresenter.mCategories != null) {
                    if (selectCategoryPopupWindow == null) {
                        ArrayList<String> titles = new ArrayList<>(mHeaderMenuBar.getTabMenu().getTabTitles());
                        selectCategoryPopupWindow = new SelectBookCategoryPopupView(getActivity(), (ViewGroup) getView().findViewById(R.id.right_subview_container), titles, 382);
                        // Picking item 3 in the popup selects tab 3, scrolls the strip to it,
                        // stores 3 in mSelectIndex and in the presenter, then reloads the list.
                        selectCategoryPopupWindow.setOnItemClickListener((viewHolder, position, s) -> {
                            mHeaderMenuBar.getTabMenu().select(position);
                            mHeaderMenuBar.getTabMenu().scrollToXPosition(position);
                            mSelectIndex = position;
                            mPresenter.setCurrentCategory(position);
                            resetData();
                        });
                    }
                    // Shows the popup with the tab strip's current selection index, so a choice
                    // made through a tab carries over to it.
                    selectCategoryPopupWindow.show(mHeaderMenuBar.getTabMenu().getmSelectIndex());
                }
            }
        });
        // The search button is created a few lines above; its click is handled by the inherited
        // searchAction.
        mSearchBtn.setOnClickListener(v -> searchAction());
    }

    /**
     * Left empty, so calls that set the header button title change nothing in this header.
     */
    @Override
    public void resetHeaderBtnTitle(String title) {
    }

    @Override
    public void showCategoryMenu(String categories[]) {
        // The categories argument is ignored; the tabs are built from the presenter's mCategories.
        initTabMenuData();
    }

    private void initTabMenuData() {
        // Drama dubbing shows one fixed title from MainDataHelper instead of tabs, then loads data
        // at once.
        if (isDramaDubbing) {
            mHeaderMenuBar.getLeftTitle().setText(MainDataHelper.getDramaTitle(eMainItemActionType.dramaDubbing.toString()));
            mHeaderMenuBar.getLeftTitle().setVisibility(View.VISIBLE);
            mHeaderMenuBar.getTabMenu().setVisibility(View.GONE);
            resetData();
        } else {
            if (mPresenter.mCategories != null) {
                // With one category, its title becomes a plain label and the tabs are hidden. With
                // zero categories, the else branch shows an empty tab strip and adds no tabs.
                if (mPresenter.mCategories.size() == 1) {
                    mHeaderMenuBar.getLeftTitle().setText(mPresenter.mCategories.get(0).title);
                    mHeaderMenuBar.getLeftTitle().setVisibility(View.VISIBLE);
                    mHeaderMenuBar.getTabMenu().setVisibility(View.GONE);
                } else {
                    mHeaderMenuBar.getLeftTitle().setVisibility(View.GONE);
                    mHeaderMenuBar.getTabMenu().setVisibility(View.VISIBLE);
                    for (int i = 0; i < mPresenter.mCategories.size(); i++) {
                        mHeaderMenuBar.getTabMenu().addTitle(mPresenter.mCategories.get(i).title);
                        // Copies the loop index for the listener. With three categories, clicking
                        // the third tab sets mSelectIndex and the presenter's category to 2.
                        int finalI = i;
                        mHeaderMenuBar.getTabMenu().getTabMenuAtIndex(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mHeaderMenuBar.getTabMenu().select(finalI);
                                mSelectIndex = finalI;
                                mPresenter.setCurrentCategory(finalI);
                                resetData();
                            }
                        });
                    }
                    // Show the fold button only when the tabs overflow horizontally
                    mHeaderMenuBar.getTabMenu().post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after the tabs are laid out, so the scroll check sees their
                            // real width. A direction of 1 asks whether more tabs lie off to the
                            // right.
                            if (mHeaderMenuBar.getTabMenu().canScrollHorizontally(1)) {
                                ivHeadSelectBookFold.setVisibility(View.VISIBLE);
                                mHeaderMenuBar.getTabMenu().setHorizontalFadingEdgeEnabled(true);
                            } else {
                                ivHeadSelectBookFold.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }
    }
}
