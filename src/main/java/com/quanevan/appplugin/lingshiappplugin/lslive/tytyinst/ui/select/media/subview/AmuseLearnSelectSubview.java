/*
 * Shows a pull-to-refresh grid of paid books (Paper items) and passes a tapped book to the share
 * listener as a share object. The subview is its own page requester and item adapter. The grid
 * calls onRequesterData with a start and a page size, which queries getPaidBooks using the current
 * categoryId and mSearchKey, and then builds and fills BookCell views through createCellView and
 * updateCellView. When opened from a selection screen, initView first loads categories and turns
 * the allowed ones into categoryId before any page is requested; otherwise it requests the first
 * page directly. Searching and switching category both work by changing categoryId or mSearchKey
 * and then resetting the grid.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.LSDefaultImageUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AmuseLearnCategoriesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LSCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PaidBookTypeConstant;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.MainDataHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.EmptyRvCommonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.ManagerButtonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BookCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.ManageBooksUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 趣味学习选择
 */
public class AmuseLearnSelectSubview extends RightBaseSubview implements iPageDataRequester<Paper>, iAdapterItem<Paper> {

    /**
     * Sent to getPaidBooks on every page request. It holds either a single id or several ids
     * joined by commas (see getCategoriesResponseData), and it is replaced when a category is
     * picked from the sheet menu.
     */
    private String categoryId;

    //正在搜索中
    public boolean mIsSearching;

    protected ManageBooksUtil mManageBooksUtil;
    public ManagerButtonUtils mManagerButtonUtils;
    public RefreshRecyclerView<Paper> mGridView;
    public String mSeriesTitle;
    /**
     * Position in mCategories of the category last picked from the sheet menu; it is passed to the
     * menu so that row is shown as selected.
     */
    private int mSelectIndex;
    /**
     * Filtered categories, filled only when the category response has hasmore set; positions match
     * mCategoryTitles and the menu rows, so a menu position indexes straight into this list.
     */
    private List<LSCategory> mCategories;
    public List<Paper> mSelectList = new ArrayList<>();
    private LSSheetMenu popupWindow;
    private String[] mCategoryTitles;

    /**
     * Only eCollect and eShare make the collect icon visible in each cell.
     */
    public eShowType mShowType = eShowType.eNormal;

    public ColorFiltButton mSearchBtn, mSureBtn;

    /**
     * Read in initView, so setNoHeader must be called before that to take effect.
     */
    private boolean mNoHeader = false;// 无标题栏

    private HeaderTitleBar mHeaderTitleBar;
    public boolean isFromSelect;
    protected iSelectShareListener mSelectShareListener;

    private final eMainItemActionType mainItemActionType;

    /**
     * @param activity            所在的Activity
     * @param mainItemActionType  eMainItemActionType
     * @param categoryId          分类id
     * @param seriesTitle         标题
     * @param isFromSelect        是否是从选择界面进入
     * @param selectShareListener iSelectShareListener
     * @param isDialog            是否dialog
     */
    public AmuseLearnSelectSubview(BaseActivity activity, eMainItemActionType mainItemActionType, String categoryId, String seriesTitle, boolean isFromSelect, iSelectShareListener selectShareListener, boolean isDialog) {
        // Only stores the arguments; the grid, network calls and listeners are set up later in
        // initView.
        super(activity, isDialog);
        this.mainItemActionType = mainItemActionType;
        this.categoryId = categoryId;
        mSeriesTitle = seriesTitle;
        this.isFromSelect = isFromSelect;
        mSelectShareListener = selectShareListener;
    }

    public void setSearchBtn(ColorFiltButton searchBtn) {
        mSearchBtn = searchBtn;
    }

    public void setNoHeader() {
        mNoHeader = true;
    }

    @Override
    protected void initView() {
        // The title runs first so that the header's search button exists before addListener. The
        // grid is bound before the first load because the category callback resets it.
        super.initView();
        if (!mNoHeader) {
            initTitle();
        }
        // grid
        mGridView = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        // This subview serves as both the page data requester and the cell creator and updater for
        // the adapter.
        mGridView.bind(this, new DefaultItemCreateAdapter(this));

        // Outside a selection screen, the first page loads at once with the categoryId given to
        // the constructor. From a selection screen, no page is requested until the categories
        // arrive and set categoryId.
        if (!isFromSelect) {
            mGridView.nextPage();
        } else {
            getCategories();
        }

        mManageBooksUtil = new ManageBooksUtil(getActivity());

        // item click
        mGridView.setOnClickItem((int position, Paper paper) -> {
            // The share result callback is ignored, and the click handler returns false.
            mSelectShareListener.onSelectShare(paper.toShare(), (result) -> {});
            return false;
        });

        EmptyRvCommonUtils emptyRvCommonUtils = (EmptyRvCommonUtils) mGridView.getEmptyUtils();
        emptyRvCommonUtils.setNoDataMessage(LSDefaultImageUtils.getDefaultImage(101), SkinResourcesUtils.getString(R.string.nodata_message_header_no_content_for_this_category), "", SkinResourcesUtils.getColor(R.color.ls_color_gray), R.dimen.font_text_t2);

        // Without a header, a search click is wired only if setSearchBtn was called before
        // initView.
        addListener();
    }

    private void initTitle() {

        if (TextUtils.isEmpty(mSeriesTitle)) {
            // With no title given, falls back to the display name of the series-courses item.
            mSeriesTitle = MainDataHelper.getMainDataName(eMainItemActionType.seriesCourses);
        }

        mHeaderTitleBar = new HeaderTitleBar();
        setHeaderResView(mHeaderTitleBar);


        // Overwrites any button set earlier through setSearchBtn.
        mSearchBtn = mHeaderTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_s_suo));
    }

    private void addListener() {

        if (mSearchBtn != null) {
            mSearchBtn.setOnClickListener((v) -> doSearch());
        }


    }

    //搜索
    protected void doSearch() {

        // The same button toggles: while a search is active a click cancels it; otherwise a dialog
        // asks for a keyword. Empty input leaves the state and the button unchanged.
        if (mIsSearching) {
            cancelSearch();

        } else {
            MInputDialog dlg = new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils.getString(R.string.description_qsrkbmc), (resultName) -> {
                if (!TextUtils.isEmpty(resultName)) {
                    mIsSearching = true;
                    // The button shows an icon inside SelectBookActivity_H and text elsewhere,
                    // both when switching to cancel here and when switching back in cancelSearch.
                    if (getActivity() instanceof SelectBookActivity_H) {
                        LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
                    } else {
                        LiveContentSubview.setSearchBtnCancel(mSearchBtn);
                    }
                    // The keyword is stored in mSearchKey, and onRequesterData passes it on for
                    // every later page.
                    resetSearchData(resultName);
                }
            });
            dlg.show();
        }
    }

    private void cancelSearch() {

        // An active search clears the keyword and resets the grid; otherwise the current data is
        // simply reloaded.
        if (mIsSearching) {
            resetSearchData(null);
        } else {
            if (mGridView != null) {
                mGridView.reloadData();
            }
        }

        mIsSearching = false;

        // Only when a manager button helper has been attached is its view shown again and
        // duplicate prevention switched on in the grid.
        if (mManagerButtonUtils != null) {
            mManagerButtonUtils.showView();
            mGridView.setPreventDuplicate(true);
        }

        if (mSearchBtn != null) {
            if (getActivity() instanceof SelectBookActivity_H) {
                LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            } else {
                LiveContentSubview.setSearchBtnText(mSearchBtn);
            }
        }
    }

    public String mSearchKey;

    // 搜索
    public void resetSearchData(String searchKey) {
        // A null key removes the keyword from the following requests. resetData restarts paging so
        // those requests use the new key.
        mSearchKey = searchKey;
        mGridView.resetData();
    }

    @Override
    public void updateCellView(int selfIndex, View contentView, Paper item) {
        // update
        BookCell bookCell = (BookCell) contentView.getTag();
        // The cell is reached through the view tag set when it was created. Delete and index
        // markers are always hidden here.
        bookCell.updateCellView(selfIndex, item, false);
        bookCell.delete.setVisibility(View.INVISIBLE);
        bookCell.index.setVisibility(View.INVISIBLE);
        bookCell.collect.setVisibility(mShowType == eShowType.eCollect || mShowType == eShowType.eShare ? View.VISIBLE : View.INVISIBLE);
        if (bookCell.paidSign != null) {
            SkinResourcesUtils.setText(bookCell.paidSign, R.string.description_pay);
            bookCell.paidSign.setVisibility(showPaidSign(item.paid) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns true only when the book is paid, the subview is not in a dialog, and the host is a
     * SelectBookActivity_H whose isFromTask is true. For example, a paid book shown in a dialog
     * gets no paid sign.
     */
    private boolean showPaidSign(boolean paid) {
        if (!paid) {
            return false;
        }

        if (mIsDialog) {//dialog下不显示促销
            return false;
        }

        if (null != getActivity()) {
            if (null != getActivity() && getActivity() instanceof SelectBookActivity_H) {
                boolean isFromTask = ((SelectBookActivity_H) getActivity()).isFromTask();
                return isFromTask;
            }
        }

        return false;
    }

    @Override
    public void onRequesterData(int startPosition, int pageSize, final iArrayDataReceiver<Paper> arrayReceiver) {
        // The start position and page size from the grid are passed through unchanged. On failure
        // the receiver gets a null list and an LSError built from the exception.
        DCPService.sFolderService.getPaidBooks(categoryId, startPosition, pageSize, mSearchKey, (response, e) -> {
            if (ServiceUtils.checkRequestServiceResponse(getActivity(), response, e)) {
                arrayReceiver.receiveArray(response.papers, null);
            } else {
                arrayReceiver.receiveArray(null, new LSError(e));
            }
        });
    }


    @Override
    public View createCellView(ViewGroup parentView) {
        if (getActivity() instanceof SelectBookActivity_H) {
            // Inside SelectBookActivity_H the cell uses the select-book layout; elsewhere BookCell
            // picks its own layout.
            return BookCell.createView(getActivity().getLayoutInflater(), parentView, R.layout.book_item_layout_select_book);

        } else {
            return BookCell.createView(getLayoutInflater(), parentView);
        }
    }

    @Override
    public void setCellVisible(View contentView, boolean visible) {
        // Only views whose tag is an iCell are told about a visibility change; any other tag is
        // ignored.
        if (contentView.getTag() instanceof iCell) {
            ((iCell) contentView.getTag()).setCellVisiable(visible);
        }
    }

    @Override
    public Class<?> getCellClass() {
        return BookCell.class;
    }


    @Override
    public void onDestoryView() {
        super.onDestoryView();

        // Clearing the grid reference also makes a later category callback in the hasmore branch
        // stop before resetting or building the menu.
        if (null != mGridView) {
            mGridView.onDestoryView();
            mGridView = null;
        }

        if (null != mManageBooksUtil) {
            mManageBooksUtil = null;
        }
    }

    private void getCategories() {
        // Two endpoints are used. The v2 famous-lectures response has hasmore forced to false, so
        // it always takes the combined-ids branch below.
        if (eMainItemActionType.v2_famousLectures != mainItemActionType) {
            DCPService.shareService.getAmuseLearnCategories(mainItemActionType, (response, e) -> {
                if (ServiceUtils.checkRequestServiceResponse(getActivity(), response, e)) {
                    getCategoriesResponseData(response);
                }
            });
        } else {
            DCPService.shareService.getAmuseLearnCategoriesV2("famousLectures", (response, e) -> {
                if (ServiceUtils.checkRequestServiceResponse(getActivity(), response, e)) {
                    response.hasmore = false;
                    getCategoriesResponseData(response);
                }
            });
        }
    }

    /**
     * With hasmore set, the user browses one category at a time through a menu. Without it, all
     * allowed categories are queried together under one comma-joined id. Both branches keep only
     * the categories that canUserPaidBook accepts, and for v2 famous lectures they add each
     * non-null book type key to the shared static famousLecturesBookType collection.
     */
    private void getCategoriesResponseData(AmuseLearnCategoriesResponse categoriesResponse) {
        if (categoriesResponse.categories == null || categoriesResponse.categories.isEmpty()) {
            return;
        }
        if (categoriesResponse.hasmore) {
            mCategories = new ArrayList<>();
            for (LSCategory category : categoriesResponse.categories) {
                //过滤掉不能展现的类型。
                if (Global.subjectConfig.canUserPaidBook(category.paidBookTypeKey)) {
                    mCategories.add(category);

                    if (eMainItemActionType.v2_famousLectures == mainItemActionType) {
                        if (category.paidBookTypeKey != null) {
                            PaidBookTypeConstant.famousLecturesBookType.add(category.paidBookTypeKey);
                        }
                    }
                }
            }

            // If no category passes the filter, categoryId keeps its earlier value and the grid is
            // not reset.
            if (mCategories.isEmpty()) return;

            // The first allowed category becomes the default, which matches mSelectIndex starting
            // at 0.
            categoryId = mCategories.get(0).id;
            mSeriesTitle = mCategories.get(0).title;

            if (mHeaderTitleBar != null) {
                mHeaderTitleBar.setTitle(mSeriesTitle);
            }

            if (mGridView == null) return;
            mGridView.resetData();

            List<String> titles = new ArrayList<>();
            for (LSCategory category : mCategories) {
                titles.add(category.title);
            }

            mCategoryTitles = titles.toArray(new String[titles.size()]);
            popupWindow = new LSSheetMenu(mHostActivity, mCategoryTitles);

            // A showCategoryMenu call made before the menu existed is replayed here with its saved
            // anchor view.
            if (mNeedShowMenu) {
                mNeedShowMenu = false;
                showCategoryMenu(mMenuAttachView);
            }

        } else {
            List<LSCategory> categories = new ArrayList<>();
            for (LSCategory category : categoriesResponse.categories) {
                if (Global.subjectConfig.canUserPaidBook(category.paidBookTypeKey)) {
                    categories.add(category);

                    if (eMainItemActionType.v2_famousLectures == mainItemActionType) {
                        if (category.paidBookTypeKey != null) {
                            PaidBookTypeConstant.famousLecturesBookType.add(category.paidBookTypeKey);
                        }
                    }
                }
            }

            if (categories.isEmpty()) return;

            // 多个分类id以逗号拼接
            StringBuilder builder = new StringBuilder();
            // For example, ids a, b and c give "a,b,c"; the comma is skipped after the last id.
            for (int i = 0; i < categories.size(); i++) {
                builder.append(categories.get(i).id);
                if (categories.size() != i + 1) {
                    builder.append(",");
                }
            }

            categoryId = builder.toString();

            // The grid is reset so paging restarts with the combined categoryId.
            mGridView.resetData();
        }
    }

    /**
     * Pending menu request: set by showCategoryMenu while popupWindow is still null, then consumed
     * once the categories arrive.
     */
    private boolean mNeedShowMenu;
    private View mMenuAttachView;

    private void showCategoryMenu(View attachView) {

        if (popupWindow == null) {
            mMenuAttachView = attachView;
            mNeedShowMenu = true;
            return;
        }

        // The menu may use the height from the anchor's top edge in the window to the bottom of
        // the screen, with a floor of six minimum item heights. For example, a 1920 screen with
        // the anchor at 1700 gives 220, and with a 60 item height this is raised to 360.
        int[] screen = UIUtils.getScreenLength(getActivity());
        int[] location = new int[2];
        attachView.getLocationInWindow(location);
        int availableHeight = screen[1] - location[1];
        popupWindow.setSelectIndex(mSelectIndex);

        if (availableHeight < popupWindow.getMinItemHeight() * 6) {
            availableHeight = popupWindow.getMinItemHeight() * 6;
        }

        if (mIsDialog) {
            popupWindow.setDialogStyle();
            popupWindow.showRightByMaxHeightDialog(attachView, availableHeight);

        } else {
            popupWindow.showRightByMaxHeight(attachView, Global.var.scale.size().scaleY(250), 0, 5, true, availableHeight);
        }

        // Picking a category updates the index, title and categoryId together, then restarts
        // paging for that category.
        popupWindow.setItemClickListener((parent, view, position, id) -> {
            mSelectIndex = position;
            mSeriesTitle = mCategories.get(position).title;
            categoryId = mCategories.get(position).id;

            if (mHeaderTitleBar != null) {
                mHeaderTitleBar.setTitle(mSeriesTitle);
            }

            mGridView.resetData();
        });


    }

}
