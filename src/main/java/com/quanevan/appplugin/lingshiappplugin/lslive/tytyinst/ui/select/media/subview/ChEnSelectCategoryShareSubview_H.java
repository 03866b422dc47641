/*
 * Shows a paged pull-to-refresh grid of shares for the current category and passes each tapped
 * share to an iSelectShareListener. The subview is also the grid's page requester and cell
 * adapter: the grid calls onRequesterData, which forwards to the presenter's getListData, and
 * updateCellView draws each returned share into a BaseGridCell. The presenter is built with the
 * paid book type, and initView asks it for categories. The category sheet menu exists only once
 * showCategoryMenu(String[]) builds it, so a tap that comes earlier is saved and replayed then.
 * The search button either starts a search or, while one is applied, cancels it and reloads the
 * list.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SeachDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BaseGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iView.ISelectCategoryShareView;

import java.util.ArrayList;
import java.util.List;

public class ChEnSelectCategoryShareSubview_H extends RightBaseSubview<ISelectCategoryShareView, ChEnSelectCategorySharePresenter> implements iPageDataRequester<SShare>, iAdapterItem<SShare>, ISelectCategoryShareView {

    /**
     * Created in initView, so resetData and the click handlers need initView to have run first.
     */
    private RefreshRecyclerView<SShare> mPulltoRefreshGridSubView;

    /**
     * True while a search key is applied to the presenter; it makes the next search-button tap act
     * as cancel.
     */
    private boolean searchStatus = false;
    /**
     * Set to eShare on the first tap in multi-select mode and never set back in this class; only
     * in eShare mode does updateCellView touch the action marker.
     */
    private eShowType mShowType = eShowType.eNormal;
    /**
     * Shares accepted in multi-select mode; the click handler adds each share at most once.
     */
    public List<SShare> mSelectList = new ArrayList<>();
    protected iSelectShareListener mSelectShareListener;// 选择内容回调
    private final String mPaidBookType;
    private ColorFiltButton mSearchBtn;// 搜索按钮
    /**
     * True picks the single-input search dialog; false picks the dialog that can also switch the
     * search type.
     */
    private final boolean isOnlySearchBook;
    private HeaderTitleBar headerBtnBar;
    private String mTitle;

    /**
     * isDialog decides whether the extra top header is added and whether cells show the
     * evaluation, exercise, video, word and paid flags.
     */
    public ChEnSelectCategoryShareSubview_H(BaseActivity activity, iSelectShareListener selectShareListener, String paidBookType, boolean isOnlySearchBook, boolean isDialog) {
        super(activity, R.layout.subview_right_select_book, isDialog);
        this.mSelectShareListener = selectShareListener;
        this.mPaidBookType = paidBookType;
        this.isOnlySearchBook = isOnlySearchBook;
    }

    /**
     * Has to be called before initView, which reads the title; a null or empty title falls back to
     * the default skin string.
     */
    public ChEnSelectCategoryShareSubview_H with(String title) {
        this.mTitle = title;
        return this;
    }

    @Override
    protected ChEnSelectCategorySharePresenter createPresenter() {
        return new ChEnSelectCategorySharePresenter(mPaidBookType);
    }

    @Override
    protected void initView() {
        super.initView();

        if (!mIsDialog) {
            setHeaderResView(new HeaderTitleBar(""));
        }
        headerBtnBar = new HeaderTitleBar(TextUtils.isEmpty(mTitle) ? SkinResourcesUtils.getString(R.string.title_chinese) : mTitle, R.layout.header_title_select_book);
        setOtherHeaderResView(headerBtnBar);
        mSearchBtn = headerBtnBar.addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 16, 0);
        LiveContentSubview.setSearchBtnIcon(mSearchBtn);
        mSearchBtn.setOnClickListener(v -> searchAction());

        mPulltoRefreshGridSubView = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        // The grid asks this object for pages and, through DefaultItemCreateAdapter, for cell
        // views and their contents.
        mPulltoRefreshGridSubView.bind(this, new DefaultItemCreateAdapter(this));

        mPulltoRefreshGridSubView.setOnClickItem((index, share) -> {
            boolean selectResult = true;
            // In multi-select mode the grid switches to share display. The listener decides
            // whether the item is accepted, and an accepted item is added only once; the shown
            // cells are then redrawn so it gets its marker.
            if (mSelectShareListener.canMultiSelect()) {
                mShowType = eShowType.eShare;
                mSelectShareListener.onSelectShare(share, canSelect -> {
                    if (canSelect) {
                        if (!mSelectList.contains(share))
                            mSelectList.add(share);
                        mPulltoRefreshGridSubView.reloadData();
                    }
                });
            } else {
                // Single-select mode passes a no-op callback, so neither mSelectList nor the grid
                // changes here.
                mSelectShareListener.onSelectShare(share, canSelect -> {
                });
            }

            // selectResult never changes, so this handler always returns false to the grid.
            return !selectResult;
        });

        // 当没有数据时,显示的View
        mPulltoRefreshGridSubView.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, SkinResourcesUtils.getString(R.string.nodata_message_header_no_content_for_this_category), "", new String[]{});

        // The menu is built in showCategoryMenu(String[]); until then menu taps are only recorded.
        mPresenter.getCategories();
    }

    /**
     * Ends the host activity with RESULT_OK and an empty intent.
     */
    public void finishSelect() {
        Intent intent = new Intent();
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private LSSheetMenu popupWindow;

    @Override
    public void showCategoryMenu(String[] categoryArray) {
        // Each call replaces the menu with one built from the new category labels.
        popupWindow = new LSSheetMenu(mHostActivity, categoryArray);
        // Replays a tap that came before the menu existed, at the view that was tapped.
        if (mNeedShowMenu) {
            mNeedShowMenu = false;
            showCategoryMenu(mMenuAttachView);
        }
    }

    /**
     * Position last picked in the menu, marked as selected when it opens again; starts at 0.
     */
    private int mSelectIndex;
    private View mMenuAttachView;
    private boolean mNeedShowMenu;

    /**
     * With no menu yet, the view is kept and the menu opens once the categories arrive.
     */
    private void showCategoryMenu(View view) {
        if (popupWindow == null) {
            mMenuAttachView = view;
            mNeedShowMenu = true;
            return;
        }

        int[] screenInfo = UIUtils.getRealScreenLength(getActivity());
        int[] location = new int[2];
        view.getLocationInWindow(location);

        popupWindow.setSelectIndex(mSelectIndex);
        // The menu may reach from the view's top edge down to the screen bottom, e.g. a screen
        // 1920 px tall and a view at y=300 give 1620 px.
        int maxHeight = (screenInfo[1] - location[1]);
        popupWindow.setStyle(LSSheetMenu.Style.normal);
        popupWindow.showRightByMaxHeight(view, Global.var.scale.size().scaleX(250), 0, 5, true, maxHeight);
        // Picking a category remembers the position, points the presenter at that category and
        // reloads the grid.
        popupWindow.setItemClickListener((parent, view1, position, id) -> {
            mSelectIndex = position;
            mPresenter.setCurrentCategory(position);
            resetData();
        });
    }

    @Override
    public void resetHeaderBtnTitle(String selectStr) {
        headerBtnBar.getTitleTv().setText(selectStr);
    }

    /**
     * Callers attach this listener; it opens the menu on ACTION_UP and returns false, so the touch
     * is not consumed and other handlers still see it.
     */
    public View.OnTouchListener showMenuView() {
        return (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showCategoryMenu(v);
                return false;
            }
            event.getAction();
            return false;
        };
    }

    /**
     * Does nothing unless a search is active. Otherwise it clears the key, sets the search type
     * back to book, restores the search icon and reloads. It returns true only when it cleared a
     * search.
     */
    private boolean resetSearchBtn() {
        if (searchStatus && mSearchBtn != null) {
            searchStatus = false;
            mPresenter.setSearchKey(null);
            mPresenter.setSearchType(eSearchType.book);
            LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            mSearchBtn.resetState();
            resetData();
            return true;
        }
        return false;
    }

    /**
     * 搜索；已在搜索状态时则取消搜索
     */
    private void searchAction() {
        // A tap while searching only cancels the search and does not open a dialog.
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
     * Empty text is ignored and leaves the search state as it was. A type change in the dialog
     * reaches the presenter at once, even if no search follows.
     */
    private void showSeachMoreTypeDialog() {
        SeachDialog mMinputRWDialog = new SeachDialog(getActivity(),
                SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils.getString(R.string.description_qsrkbmc),
                (text) -> {
                    if (!TextUtils.isEmpty(text)) {
                        searchStatus = true;
                        mPresenter.setSearchKey(text);
                        LiveContentSubview.setSearchBtnCancel(mSearchBtn);
                        mSearchBtn.resetState();
                        resetData();
                    }
                });
        mMinputRWDialog.setSeachBookTypeExChangeListener(type -> mPresenter.setSearchType(type));
        mMinputRWDialog.show();
    }

    /**
     * Unlike the other dialog, this one does not check the result for emptiness before applying it
     * as the key.
     */
    private void showSeachOneTypeDialog() {
        new MInputDialog(getActivity(),
                SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils.getString(R.string.description_qsrkbmc),
                (result) -> {
                    searchStatus = true;
                    mPresenter.setSearchKey(result);
                    LiveContentSubview.setSearchBtnCancel(mSearchBtn);
                    mSearchBtn.resetState();
                    resetData();
                }).show();
    }


    @Override
    public void resetData() {
        mPulltoRefreshGridSubView.resetData();
    }

    @Override
    public void onRequesterData(int pageIndex, int numberPerPage, iArrayDataReceiver<SShare> receiver) {
        mPresenter.getListData(pageIndex, numberPerPage, receiver::receiveArray);
    }

    @Override
    public View createCellView(ViewGroup parent) {
        return BaseGridCell.createViewCover(getActivity().getLayoutInflater(), parent, R.layout.grid_cell_select_book);
    }

    @Override
    public Class<?> getCellClass() {
        return BaseGridCell.class;
    }

    @Override
    public void updateCellView(int position, View cellView, SShare share) {
        if (cellView.getTag() instanceof BaseGridCell) {
            BaseGridCell cell = (BaseGridCell) cellView.getTag();
            // Dialog mode skips every flag and the paid sign; the photo, title, age and marker
            // below are always updated.
            if (!mIsDialog) {
                cell.showEvaluateFlag(share);
                // Only the first passing check among exam, video and word shows its flag, in that
                // order.
                if (SelectBookActivity_H.checkShowHasExam(mSelectShareListener.showSelectType(), cell.canTestView)) {
                    cell.showExerciseFlag(share);
                } else if (SelectBookActivity_H.checkShowHasVideo(mSelectShareListener.showSelectType(), cell.canTestView)) {
                    cell.showVideoFlag(share);
                } else if (SelectBookActivity_H.checkShowHasWord(mSelectShareListener.showSelectType(), cell.canTestView)) {
                    cell.showWordFlag(share);
                }

                cell.updateContentFlag(share.contentType, share.bookType);
                // Not every cell layout has a paid sign, so the cell may have none.
                if (cell.paidSign != null) {
                    SkinResourcesUtils.setText(cell.paidSign, R.string.description_pay);
                    cell.paidSign.setVisibility(showPaidSign(share.paid) ? View.VISIBLE : View.GONE);
                }
            }
            cell.updatePhoto(share.snapshotUrl);
            cell.bottomTitle.setText(share.title);
            if (share.hasAgeDesc()) {
                // The age text goes into the format with a leading space, e.g. ageDesc "3-5" is
                // passed as " 3-5".
                cell.mAgeTv.setText(String.format(SkinResourcesUtils.getString(R.string.description_sui_enq_s), " " + share.ageDesc));
                cell.mAgeTv.setVisibility(View.VISIBLE);
            } else {
                cell.mAgeTv.setVisibility(View.GONE);
            }

            // In any other show type the action marker is left as the layout set it.
            if (mShowType == eShowType.eShare) {
                if (mSelectList.contains(share)) {
                    SkinResourcesUtils.setImageResource(cell.action, R.drawable.ls_plus_btn);
                    cell.action.setVisibility(View.VISIBLE);
                } else
                    cell.action.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setCellVisible(View cellView, boolean visible) {

    }

    /**
     * True only for a paid share, outside dialog mode, when the host is a SelectBookActivity_H
     * whose isFromTask returns true.
     */
    private boolean showPaidSign(boolean paid) {
        if (!paid) {
            return false;
        }

        if (mIsDialog) {
            return false;
        }

        if (getActivity() != null
                && getActivity() instanceof SelectBookActivity_H) {
            SelectBookActivity_H act_H = (SelectBookActivity_H) getActivity();
            return act_H.isFromTask();
        }
        return false;
    }

    @Override
    public void onShowTab(boolean showOnTab) {
        // Clears any active search on every call, whether the tab is being shown or hidden.
        super.onShowTab(showOnTab);
        // 切换到该tab时,重置搜索
        resetSearchBtn();
    }

}
