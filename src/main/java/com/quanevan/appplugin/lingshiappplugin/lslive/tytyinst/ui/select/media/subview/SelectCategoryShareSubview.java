/*
 * Builds a two-level content picker: top-level categories come from the template's area
 * subassemblies, and the chosen category's sub-categories become tabs, each backed by a
 * ReadChildSubview hosted in a TabSubviewManager. initView wires the tab strip, search and confirm
 * buttons, then getCagegories builds the category list, picks the first one and calls getTab,
 * which either adds one tab for a book category or fetches sub-categories from the share service
 * asynchronously. Search state (searchStatus, mSearchKey, mESearchType) is kept here and pushed
 * into the current child before its resetData call. Switching tab or category clears that state.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.TabSubviewManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UIResSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.SubassemblyBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eApplyType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eAreaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LSCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SeachDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.TabMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookCategoryPopupView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryShareSubview extends UIResSubview {
    protected iSelectShareListener mSelectShareListener;
    /**
     * Set when the category menu is requested before popupWindow exists; getCagegories replays the
     * request with mMenuAttachView once the menu is built.
     */
    private boolean mNeedShowMenu;
    private View mMenuAttachView;
    private final boolean isOnlySearchBook;
    private String eFrom;


    private iSelectLessonListener mSelectLessonListener;
    private TabMenu tabmenu;
    private TabSubviewManager mTabManager;
    /**
     * Compared with each newly shown child to detect a tab switch while a search is active;
     * cleared on category change so the next shown child re-seeds it.
     */
    private ReadChildSubview oldChildSubview;
    private ReadChildSubview mCurrentChildSubview;
    private LSCategory mCurrentCategory;
    /**
     * Filled once in getCagegories in the same order as the popupWindow titles, so a menu index
     * maps directly to a category here.
     */
    private final List<LSCategory> mChategories = new ArrayList<>();
    private ColorFiltButton mSearchBtn;
    /**
     * Null means no search is applied; it is passed to the current child together with
     * mESearchType.
     */
    private String mSearchKey = null;
    private boolean searchStatus = false;

    public List<SShare> mSelectList = new ArrayList<>();
    private eSearchType mESearchType = eSearchType.book;
    private LSSheetMenu popupWindow;
    /**
     * Index of mCurrentCategory in mChategories; getTab captures it so a late response for an
     * earlier category is dropped.
     */
    private int mSelectIndex;
    /**
     * Incremented by every getTab call; a response whose captured id no longer matches is ignored.
     */
    private int mTabRequestId;
    private boolean mIsDialog;

    /**
     * Chooses between the read area and the custom area lists in getCagegories.
     */
    private boolean isReadContent = true;
    SelectBookCategoryPopupView selectCategoryPopupWindow;
    private TextView titleLeftText;
    private ColorFiltButton ivHeadSelectBookFold;

    /**
     * eFrom and mSelectLessonListener stay null here, so isNeedBatchSelect is false and the
     * confirm button is hidden.
     */
    public SelectCategoryShareSubview(BaseActivity activity, iSelectShareListener selectShareListener, boolean isOnlySearchBook, boolean isDialog, boolean isReadContent) {
        super(activity, isDialog ? R.layout.fragment_read_dialog : R.layout.fragment_read_v2);
        this.mSelectShareListener = selectShareListener;
        this.isOnlySearchBook = isOnlySearchBook;
        this.mIsDialog = isDialog;
        this.isReadContent = isReadContent;
    }

    /**
     * Leaves mIsDialog false and isReadContent at its default true, and always uses the plain read
     * layout.
     */
    public SelectCategoryShareSubview(BaseActivity activity, iSelectShareListener selectShareListener,
                                      boolean isOnlySearchBook, String eFrom, iSelectLessonListener selectLessonListener) {
        super(activity, R.layout.fragment_read);
        this.mSelectShareListener = selectShareListener;
        this.isOnlySearchBook = isOnlySearchBook;
        this.eFrom = eFrom;
        this.mSelectLessonListener = selectLessonListener;
    }

    @Override
    public void initView() {
        // The fold button and category popup exist only inside SelectBookActivity_H; titleLeftText
        // and ivHeadSelectBookFold stay null elsewhere, which initTabMenuData relies on by
        // checking the same activity type.
        if (getActivity() instanceof SelectBookActivity_H) {
            titleLeftText = (TextView) findView(R.id.title_left_text);
            ivHeadSelectBookFold = (ColorFiltButton) findView(R.id.iv_head_select_book_fold);
            // Copies the current tab titles into the popup and opens it with the selected tab
            // highlighted.
            ivHeadSelectBookFold.setOnClickListener(view -> {
                List<String> strings = new ArrayList<>(tabmenu.getTabTitles());
                selectCategoryPopupWindow.setCategories(strings);
                selectCategoryPopupWindow.show(mTabManager.getSelectedIndex());
            });
            selectCategoryPopupWindow = new SelectBookCategoryPopupView(getActivity(), (ViewGroup) getView().findViewById(R.id.right_subview_container), 382);
            // Picking an entry selects that tab's child subview and scrolls the strip so the tab
            // is visible.
            selectCategoryPopupWindow.setOnItemClickListener((iview, position, item) -> {
                mTabManager.setSelected(position);
                tabmenu.scrollToXPosition(position);
            });
        }
        tabmenu = (TabMenu) findView(R.id.tab_menu);
        if (getActivity() instanceof SelectBookActivity_H) {
            tabmenu.setSubTabSecondaryStyle();
            tabmenu.setCustomStyle(R.color.ls_color_theme, R.color.ls_color_light,
                    R.drawable.select_book_top_tab_selected, R.drawable.select_book_top_tab_unselected);
        }
        mTabManager = new TabSubviewManager((ViewGroup) findView(R.id.layout_frame));
        mSearchBtn = (ColorFiltButton) findView(R.id.cfb_search);
        mSearchBtn.setVisibility(View.VISIBLE);
        ColorFiltButton cfbConfirm = (ColorFiltButton) findView(R.id.cfb_Confirm);
        if (getActivity() instanceof SelectBookActivity_H) {
            LiveContentSubview.setSearchBtnIcon(mSearchBtn);
        } else {
            LiveContentSubview.setSearchBtnText(mSearchBtn);
        }

        // Every subview added in getTab or loadNoDataView is a ReadChildSubview, so the cast in
        // showItem holds.
        mTabManager.setShowItemListener(new TabSubviewManager.showItemListener() {
            @Override
            public void showItem(View v, UISubviewBase subview) {
                mCurrentChildSubview = (ReadChildSubview) subview;
                if (oldChildSubview == null)
                    oldChildSubview = mCurrentChildSubview;
                // Moving to another tab during a search resets the key, type and button, but the
                // newly shown child is not sent setSearchKey or resetData here.
                if (oldChildSubview != mCurrentChildSubview) {
                    if (searchStatus) {
                        oldChildSubview = mCurrentChildSubview;
                        searchStatus = false;
                        mSearchKey = null;
                        mESearchType = eSearchType.book;
                        if (getActivity() instanceof SelectBookActivity_H) {
                            LiveContentSubview.setSearchBtnIcon(mSearchBtn);
                        } else {
                            LiveContentSubview.setSearchBtnText(mSearchBtn);
                        }
                        mSearchBtn.resetState();
                    }
                }
            }

            @Override
            public void hiddenItem(View v, UISubviewBase subview) {

            }
        });

        // Tags are added as String.valueOf(index), so parsing them back gives the tab position;
        // both first and repeated clicks select it.
        mTabManager.setItemClickListener(new TabSubviewManager.itemClickListener() {
            @Override
            public void reClickListener(View view, String position) {
                tabmenu.select(Integer.parseInt(position));
            }

            @Override
            public void preClickListener(View view, String position) {
                tabmenu.select(Integer.parseInt(position));
            }
        });

        mSearchBtn.setOnClickListener(view -> {
            searchAction();
        });

        // Only batch-select sources get a confirm button; the others presumably return through the
        // share listener.
        if (isNeedBatchSelect()) {
            cfbConfirm.setOnClickListener(view -> {
                finishSelect();
            });
            cfbConfirm.setVisibility(View.VISIBLE);
        } else {
            cfbConfirm.setVisibility(View.GONE);
        }

        // Runs last because it may call getTab, which needs tabmenu, mTabManager and mSearchBtn to
        // be set.
        getCagegories();

    }

    /**
     * If popupWindow is still null (categories not built, or none usable), the anchor is stored
     * and the menu is shown later by getCagegories.
     */
    private void showCategoryMenu(View view) {
        if (popupWindow == null) {
            mMenuAttachView = view;
            mNeedShowMenu = true;
            return;
        }
        int[] wh = UIUtils.getScreenLength(getActivity());
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        popupWindow.setSelectIndex(mSelectIndex);
        // Room below the anchor: for example a 1920-pixel-high screen with the anchor at y 300
        // allows 1620 pixels.
        int maxHeight = wh[1] - xy[1];
        if (mIsDialog || getActivity() instanceof SelectBookActivity_H) {
            popupWindow.setDialogStyle();
            popupWindow.showRightByMaxHeightDialog(view, maxHeight);
        } else {
            popupWindow.setStyle(LSSheetMenu.Style.normal);
            popupWindow.showRightByMaxHeight(view, Global.var.scale.size().scaleX(250), 0, 5, true, maxHeight);
        }
        // On a pick, all tabs and child subviews are cleared and search state reset before getTab
        // rebuilds tabs, so new tags start again at "0".
        popupWindow.setItemClickListener((view1, menu, index, item) -> {
            mSelectIndex = index;
            mCurrentCategory = mChategories.get(index);
            tabmenu.removeAllViews();

            if (selectCategoryPopupWindow != null) {
                selectCategoryPopupWindow.dismiss();
            }

            mTabManager.clearTabItems();
            oldChildSubview = null;
            searchStatus = false;
            mSearchKey = null;
            mESearchType = eSearchType.book;

            if (getActivity() instanceof SelectBookActivity_H) {
                LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            } else {
                LiveContentSubview.setSearchBtnText(mSearchBtn);
            }

            mSearchBtn.resetState();
            getTab();
        });
    }

    /**
     * Lets the lesson listener fill the result intent, then closes the activity with RESULT_OK;
     * mSelectLessonListener is only set by the second constructor, the one that can set eFrom.
     */
    public void finishSelect() {
        Intent resultIntent = new Intent();
        mSelectLessonListener.resultToIntent(resultIntent);
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        getActivity().finish();
    }

    /**
     * Returns true only when an active search was cancelled, which makes the search button a
     * toggle: the next press opens a dialog again.
     */
    private boolean resetSearchBtn() {
        if (searchStatus && mSearchBtn != null) {
            searchStatus = false;
            mSearchKey = null;
            mESearchType = eSearchType.book;

            if (getActivity() instanceof SelectBookActivity_H) {
                LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            } else {
                LiveContentSubview.setSearchBtnText(mSearchBtn);
            }

            mSearchBtn.resetState();
            // Sends the null key to the current child, then reloads it so unfiltered data shows.
            mCurrentChildSubview.setSearchKey(mSearchKey, mESearchType);
            mCurrentChildSubview.resetData();
            return true;
        }
        return false;
    }


    /**
     * A press first tries to cancel a running search; only when none is active does it open a
     * search dialog.
     */
    private void searchAction() {
        if (resetSearchBtn()) {
            return;
        }
        if (isOnlySearchBook) {
            showSeachOneTypeDialog();
        } else {
            showSeachMoreTypeDialog();
        }
    }


    /**
     * Accepts any text, including empty; isOnlySearchBook is final, so only this dialog is used
     * and mESearchType stays book here.
     */
    private void showSeachOneTypeDialog() {
        new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), ""
                , SkinResourcesUtils.getString(R.string.description_qsrkbmc), text -> {
            searchStatus = true;
            mSearchKey = text;
            if (getActivity() instanceof SelectBookActivity_H) {
                LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
            } else {
                LiveContentSubview.setSearchBtnCancel(mSearchBtn);
            }
            mCurrentChildSubview.setSearchKey(mSearchKey, mESearchType);
            mSearchBtn.resetState();
            mCurrentChildSubview.resetData();
        }).show();
    }

    /**
     * Empty input is ignored, leaving search off; otherwise the key and the chosen type go to the
     * current child, which reloads.
     */
    private void showSeachMoreTypeDialog() {
        SeachDialog dialog = new SeachDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), ""
                , SkinResourcesUtils.getString(R.string.description_qsrkbmc), text -> {
            if (!TextUtils.isEmpty(text)) {
                searchStatus = true;
                mSearchKey = text;
                if (getActivity() instanceof SelectBookActivity_H) {
                    LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
                } else {
                    LiveContentSubview.setSearchBtnCancel(mSearchBtn);
                }
                mSearchBtn.resetState();
                mCurrentChildSubview.setSearchKey(mSearchKey, mESearchType);
                mCurrentChildSubview.resetData();
            }
        });
        // The type is stored as soon as it changes in the dialog and stays even if no search is
        // confirmed.
        dialog.setSeachBookTypeExChangeListener(eSearchType -> {
            mESearchType = eSearchType;
        });
        dialog.show();
    }

    /**
     * Opens the category menu on ACTION_UP and returns false so the touch is not consumed and the
     * view still gets its normal events.
     */
    public View.OnTouchListener showMenuView() {
        return (v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                showCategoryMenu(v);
            }
            return false;
        };
    }

    /**
     * Any eFrom other than these three, including null, means single selection without a confirm
     * button.
     */
    private boolean isNeedBatchSelect() {
        return "eFromPractiseSelect".equals(eFrom) || "eFromListenMusic".equals(eFrom) || "eFromLetureBooks".equals(eFrom);
    }

    /**
     * Looks up the manage, then teacher, then student list for the area; only a null result falls
     * through, an empty list stops the search and yields no categories.
     */
    private void getCagegories() {
        List<SubassemblyBean> subassemblyBeanList = null;
        if (isReadContent) {
            subassemblyBeanList = Global.var.customNoveltyConfig_V4.template.getSubassemblyListByAreaType(eAreaType.manage_readArea);
            if (subassemblyBeanList == null) {
                subassemblyBeanList = Global.var.customNoveltyConfig_V4.template.getSubassemblyListByAreaType(eAreaType.tea_readArea);
            }
            if (subassemblyBeanList == null) {
                subassemblyBeanList = Global.var.customNoveltyConfig_V4.template.getSubassemblyListByAreaType(eAreaType.stu_readArea);
            }
        } else {
            subassemblyBeanList = Global.var.customNoveltyConfig_V4.template.getSubassemblyListByAreaType(eAreaType.manage_customArea);
            if (subassemblyBeanList == null) {
                subassemblyBeanList = Global.var.customNoveltyConfig_V4.template.getSubassemblyListByAreaType(eAreaType.tea_customArea);
            }
            if (subassemblyBeanList == null) {
                subassemblyBeanList = Global.var.customNoveltyConfig_V4.template.getSubassemblyListByAreaType(eAreaType.stu_customArea);
            }

        }

        if (subassemblyBeanList != null && !subassemblyBeanList.isEmpty()) {
            for (SubassemblyBean bean : subassemblyBeanList) {
                LSCategory category = new LSCategory();
                category.title = bean.getItemTitle();
                category.id = bean.moduleId;
                // Link entries are never offered as categories; book entries are flagged so getTab
                // shows them as one tab with no request.
                if (!(bean.moduleApplyType == eApplyType.link || bean.moduleApplyType == eApplyType.newLink)) {
                    if (bean.moduleApplyType == eApplyType.book) {
                        category.tempIsBook = true;
                        category.categoryLogoUrl = bean.logoUrl;
                    }
                    mChategories.add(category);
                }
            }
            // The first usable category is shown initially, and the menu is built from the same
            // list so indices line up.
            if (!mChategories.isEmpty()) {
                mCurrentCategory = mChategories.get(0);

                List<String> list = new ArrayList<>();
                for (LSCategory category : mChategories) {
                    list.add(category.title);
                }
                String[] titles = list.toArray(new String[list.size()]);
                popupWindow = new LSSheetMenu(mHostActivity, titles);

                if (mNeedShowMenu) {
                    mNeedShowMenu = false;
                    showCategoryMenu(mMenuAttachView);
                }
            }
        }

        // With no usable categories no tab is created, so mCurrentChildSubview stays null.
        if (mCurrentCategory != null) {
            getTab();
        }
    }

    /**
     * Callers must have set mCurrentCategory and cleared old tabs first, since tabs are appended.
     */
    public void getTab() {
        final int requestId = ++mTabRequestId;
        // A book category becomes one tab tagged "0"; the search button is made INVISIBLE so it
        // keeps its space but cannot be pressed.
        if (mCurrentCategory.tempIsBook) {
            ReadChildSubview childView = new ReadChildSubview(mHostActivity, mCurrentCategory.id, mSelectShareListener, eFrom, mSelectLessonListener, mIsDialog);
            childView.setCategory(mCurrentCategory);
            View tav = tabmenu.addTitle(mCurrentCategory.title);
            if (tav instanceof TextView) {
                ((TextView) tav).setMaxWidth(Global.var.scale.size().scaleX(260));
            }
            mTabManager.addSubview(tav, childView, false, String.valueOf(0));
            tabmenu.select(0);
            mTabManager.setSelected(0);
            initTabMenuData();
            mSearchBtn.setVisibility(View.INVISIBLE);
            return;
        }
        mSearchBtn.setVisibility(View.VISIBLE);
        // Captured with requestId so the callback can detect that the user switched to another
        // category in the meantime.
        final int selectIndex = mSelectIndex;
        DCPService.shareService.getCustomCategories(0, 0, mCurrentCategory.id, (response, ex) -> {
            // Runs before the staleness check, so the loading view is dismissed even for a dropped
            // response.
            getActivity().dismissLoadingView();
            // the user switched to another category while this request was running
            if (selectIndex != mSelectIndex || requestId != mTabRequestId) {
                return;
            }
            // A failed request or an empty sub-category list still gets one placeholder tab titled
            // with the category name.
            if (!ServiceUtils.checkServiceResponse(getActivity(), response, ex, SkinResourcesUtils.getString(R.string.title_jzkb))) {
                loadNoDataView(mCurrentCategory.title);
                return;
            }
            if (response.categories == null || response.categories.isEmpty()) {
                loadNoDataView(mCurrentCategory.title);
                return;
            }

            // Each sub-category becomes one tab whose tag is its position; three sub-categories
            // give tags "0", "1" and "2", and the first is selected.
            for (int index = 0; index < response.categories.size(); index++) {
                LSCategory category = response.categories.get(index);
                ReadChildSubview childView = new ReadChildSubview(mHostActivity, category.id, mSelectShareListener, eFrom, mSelectLessonListener, mIsDialog);
                View tav = tabmenu.addTitle(category.title);
                if (tav instanceof TextView) {
                    ((TextView) tav).setMaxWidth(Global.var.scale.size().scaleX(260));
                }
                mTabManager.addSubview(tav, childView, false, String.valueOf(index));
            }
            tabmenu.select(0);
            mTabManager.setSelected(0);
            initTabMenuData();
        });
    }

    /**
     * In SelectBookActivity_H a single tab is shown as a plain title instead of a tab strip.
     */
    public void initTabMenuData() {
        if (getActivity() instanceof SelectBookActivity_H) {
            if (tabmenu.getCount() == 1) {
                titleLeftText.setText((CharSequence) tabmenu.getTabTitles().get(0));
                titleLeftText.setVisibility(View.VISIBLE);
                tabmenu.setVisibility(View.GONE);
            } else {
                titleLeftText.setVisibility(View.GONE);
                tabmenu.setVisibility(View.VISIBLE);
            }

            // Posted so the check runs after layout; canScrollHorizontally(1) is true only when
            // tabs overflow to the right, and only then is the fold button shown.
            tabmenu.post(() -> {
                boolean canScroll = tabmenu.canScrollHorizontally(1);
                if (canScroll) {
                    ivHeadSelectBookFold.setVisibility(View.VISIBLE);
                    tabmenu.setHorizontalFadingEdgeEnabled(true);
                } else {
                    ivHeadSelectBookFold.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Builds a placeholder child from a new LSCategory whose id is never assigned, under a tab
     * tagged "0", so the tab area is never left empty after a failed load.
     */
    public void loadNoDataView(String cname) {
        LSCategory category = new LSCategory();
        category.title = cname;
        ReadChildSubview childView = new ReadChildSubview(mHostActivity, category.id, mSelectShareListener, eFrom, mSelectLessonListener, mIsDialog);
        mTabManager.addSubview(tabmenu.addTitle(category.title), childView, false, String.valueOf(0));
        tabmenu.select(0);
        mTabManager.setSelected(0);
        initTabMenuData();
    }
}
