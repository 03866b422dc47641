/*
 * Shows a paged, pull-to-refresh grid of courseware papers fetched from the coursewares service,
 * with normal, share and delete modes and an optional search key. initView binds the grid to this
 * object as both page requester and cell adapter, then asks for the first page. onRequesterData
 * fetches each page with the current search key, and updateCellView draws every cell according to
 * the mode and the selection. A click toggles the paper's selection in share or delete mode; in
 * normal mode it either passes the paper to the select-share listener (pushing a nested subview
 * for groups) or opens it for playback. Search and mode changes reset or reload the grid so cells
 * are redrawn.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.iSubviewStock;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eBVShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eLoadStoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookViewUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.CoursewareCollectContentSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BookCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.listener.iSelectedItemsListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.LiveContentSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.user.info.base.iCloseSubview;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page requester, cell adapter and close handler for nested group subviews it
 * pushes.
 */
public class CoursewareCollectionSubview extends RightBaseSubview implements iPageDataRequester<Paper>, iAdapterItem<Paper>,iCloseSubview {

    /**
     * Set only by the second constructor; when non-null it enables the title bar with a search
     * button and routes normal-mode clicks through addSelect instead of opening the paper.
     */
    private iSelectShareListener mAddSelectListener;
    private eShowType mCurrentShowType = eShowType.eNormal;
    /**
     * Papers marked in share or delete mode, matched by contentId and contentType in isSelected;
     * mode changes do not clear it, only resetStatus and clearSelected do.
     */
    private final List<Paper> mSelectedPapers = new ArrayList<>();
    private iSelectedItemsListener<Paper> mSelectedItemsListener;
    /**
     * True while a search key is applied; startSearch and resetStatus read it to decide whether to
     * cancel the search or open the input dialog.
     */
    private boolean isSearchStatus;
    private String mSearchKey;
    public ColorFiltButton mSearchBtn;
    /**
     * Stack used to push a group's content subview in addSelect and popped by closeSubview.
     */
    private iSubviewStock mSubviewStock;
    /**
     * Papers the listener accepted in multi-select mode, matched with contains, so it relies on
     * Paper equality rather than on the contentId check used by isSelected.
     */
    public List<Paper> mSelectList = new ArrayList<>();
    public RefreshRecyclerView<Paper> mGridView;

    /**
     * Builds the view without a layout id or select listener, so initView skips the title bar and
     * the caller supplies the search button.
     */
    public CoursewareCollectionSubview(BaseActivity context, ColorFiltButton searchBtn) {
        super(context);
        this.mSearchBtn = searchBtn;
    }

    /**
     * Select-and-share variant: the listener and stack drive addSelect, and isDialog controls
     * whether an empty header is added in initTitle.
     */
    public CoursewareCollectionSubview(BaseActivity context, iSelectShareListener selectShareListener,iSubviewStock subviewStock,boolean isDialog) {
        super(context, R.layout.subview_right_select_book,isDialog);
        this.mAddSelectListener = selectShareListener;
        this.mSubviewStock=subviewStock;
    }

    @Override
    public void initView() {
        super.initView();
        if (mAddSelectListener != null) {
            initTitle();
        }

        // The grid must be bound to this requester and adapter before nextPage, since nextPage
        // calls back into onRequesterData.
        this.mGridView = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        this.mGridView.bind(this, new DefaultItemCreateAdapter(this));
        mGridView.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, SkinResourcesUtils.getString(R.string.nodata_message_book_list), "");
        mGridView.nextPage();
    }

    private void initTitle() {
        if (!mIsDialog){
            setHeaderResView(new HeaderTitleBar(""));
        }
        HeaderTitleBar titleBar = new HeaderTitleBar(SkinResourcesUtils.getString(R.string.title_xznr), R.layout.header_title_select_book);
        setOtherHeaderResView(titleBar);
        // Replaces any button given to the constructor with the one added to this title bar, so
        // later icon changes apply to it.
        mSearchBtn = titleBar.addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 8, 0);
        mSearchBtn.setOnClickListener(v -> {
            startSearch();
        });
    }

    public void setItemsListener(iSelectedItemsListener<Paper> listener) {
        this.mSelectedItemsListener = listener;
    }

    @Override
    public void setCellVisible(View cellView, boolean visible) {
    }

    public eShowType getCurrentShowType() {
        return mCurrentShowType;
    }

    @Override
    public void resetStatus() {
        this.mCurrentShowType = eShowType.eNormal;
        this.mSelectedPapers.clear();
        if (isSearchStatus) {
            this.isSearchStatus = false;
            this.mSearchKey = null;
            LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            mSearchBtn.resetState();
            reset();
        } else {
            this.mGridView.reloadData();
        }
    }


    public void clearSelected() {
        this.mSelectedPapers.clear();
    }


    public void reset() {
        if (null != this.mGridView) {
            this.mGridView.resetCurrentPageData();
        }
    }

    @Override
    public void reloadSubviewData() {
        super.reloadSubviewData();
        if (null != this.mGridView) {
            this.mGridView.reloadData();
        }
    }

    public void share() {
        // Toggles between share and normal: pressing share twice returns to normal, while pressing
        // it in delete mode switches straight to share without clearing earlier selections.
        this.mCurrentShowType = (mCurrentShowType == eShowType.eShare) ? eShowType.eNormal : eShowType.eShare;
        reloadSubviewData();
    }

    public void delete() {
        this.mCurrentShowType = (this.mCurrentShowType == eShowType.eDelete) ? eShowType.eNormal : eShowType.eDelete;
        reloadSubviewData();
    }

    public void startSearch() {
        // The same button both starts and cancels a search, depending on isSearchStatus.
        if (this.isSearchStatus) {
            this.mSearchKey = null;
            this.isSearchStatus = false;
            LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            mSearchBtn.resetState();
            reset();
        } else {
            // The key is stored only when the dialog reports input; the state, icon and page reset
            // follow so the next request carries the key.
            MInputDialog mInputDialog = new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils.getString(R.string.description_qsrkbmc), input -> {
                this.mSearchKey = input;
                this.isSearchStatus = true;
                LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
                mSearchBtn.resetState();
                reset();
            });
            mInputDialog.show();
        }
    }

    @Override
    public void onRequesterData(int pageNo, int pageSize, final iArrayDataReceiver<Paper> receiver) {
        // Passes the current search key, which is null whenever no search is active.
        DCPService.coursewareService.getMathSchoolCoursewares(pageNo, pageSize, mSearchKey, null, (papersResponse, ex) -> {
            if (ServiceUtils.checkServiceResponse(papersResponse, ex, SkinResourcesUtils.getString(R.string.description_hqkj))) {
                receiver.receiveArray(papersResponse.papers, null);
            } else {
                // On failure the receiver gets a null array and an error built from the exception.
                receiver.receiveArray(null, new LSError(ex));
            }
            // Runs after both success and failure, so an empty or failed search shows the no-data
            // message.
            if (isSearchStatus) {
                mGridView.setShowNoDataView(true);
            }
        });
    }

    @Override
    public void updateCellView(final int position, View cell, final Paper paper) {
        Object tag = cell.getTag();
        if (tag instanceof BookCell) {
            BookCell bookCell = (BookCell) tag;
            bookCell.updateCellView(position, paper, false);
            // Both icons reflect the same selection state; only the one matching the mode is
            // visible, e.g. in delete mode collect is GONE and delete shows the selected or
            // unselected image.
            bookCell.delete.setVisibility((mCurrentShowType == eShowType.eDelete) ? View.VISIBLE : View.GONE);
            SkinResourcesUtils.setImageResource(bookCell.delete, isSelected(paper) ? R.drawable.ls_icon_send : R.drawable.ls_icon_send_n);

            bookCell.collect.setVisibility((mCurrentShowType == eShowType.eShare) ? View.VISIBLE : View.GONE);
            setThemeImageResource(bookCell.collect, isSelected(paper) ? R.drawable.ls_icon_send : R.drawable.ls_icon_send_n);
            // In normal mode with a multi-select listener the collect icon is reused as a marker
            // for papers already in mSelectList and hidden for the rest.
            if (mCurrentShowType == eShowType.eNormal) {
                if (mAddSelectListener != null) {
                    if (mAddSelectListener.canMultiSelect()) {
                        if (mSelectList.contains(paper)) {
                            setThemeImageResource(bookCell.collect, R.drawable.ls_plus_btn);
                            bookCell.collect.setVisibility(View.VISIBLE);
                        } else {
                            bookCell.collect.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // The listener is reassigned on every bind because cells are recycled, so it always
            // captures the paper now shown.
            bookCell.mContainer.setOnClickListener(view -> {
                if (mCurrentShowType != null && mCurrentShowType != eShowType.eNormal) {
                    switch (mCurrentShowType) {
                        case eDelete:
                        case eShare: {
                            if (isSelected(paper)) {
                                mSelectedPapers.remove(paper);
                            } else {
                                mSelectedPapers.add(paper);
                            }
                            // Reloading redraws the selection icons; the listener then receives
                            // whether anything is selected and the live selection list.
                            reloadSubviewData();
                            if (mSelectedItemsListener != null) {
                                mSelectedItemsListener.getItems(!getSelectedPapers().isEmpty(), getSelectedPapers());
                            }
                        }
                        break;
                    }
                } else {
                    if (mAddSelectListener != null) {
                        addSelect(paper);
                    } else {
                        // Without a select listener, groups do nothing on click and only single
                        // papers open for playback.
                        if (paper.isCoursewareGroup()) {
                            return;
                        }
                        BookViewUtils.openShare(BookUtils.getDefaultServiceParam(), getActivity(), paper.toShare(), eLoadStoryType.noRecord, eBVShowType.Play, null, null);
                    }
                }
            });
        }
    }

    private void addSelect(Paper paper) {
        if (paper.isCoursewareGroup()) {
            // A group opens its own content subview, sharing the listener and using this view as
            // its close handler.
            CoursewareCollectContentSubview coursewareCollectContentSubview=new CoursewareCollectContentSubview(getActivity(),paper.contentId,paper.title,mAddSelectListener,this);
            mSubviewStock.push(coursewareCollectContentSubview);
        } else {
            if (mAddSelectListener != null) {
                if (mAddSelectListener.canMultiSelect()) {
                    // In multi-select mode the paper is recorded only when the callback reports
                    // success, without duplicates, and the grid reloads to show its marker.
                    mAddSelectListener.onSelectShare(paper.toShare(), success -> {
                        if (success) {
                            if (!mSelectList.contains(paper)) {
                                mSelectList.add(paper);
                            }
                            mGridView.reloadData();
                        }
                    });
                } else {
                    // Single-select passes no callback, so nothing is tracked in mSelectList.
                    mAddSelectListener.onSelectShare(paper.toShare(), null);
                }
            }
        }
    }

    public List<Paper> getSelectedPapers() {
        // Returns the internal list itself, so changes by a caller alter the selection.
        return this.mSelectedPapers;
    }

    public boolean isSelected(Paper paper) {
        for (Paper tmpFile : mSelectedPapers) {
            // Matches by contentId equality and contentType, so a separate Paper object for the
            // same content still counts as selected.
            if (tmpFile.contentId.equals(paper.contentId) && tmpFile.contentType == paper.contentType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // Uses the select-book item layout only when hosted in SelectBookActivity_H, otherwise the
        // default cell layout.
        View cellView = (getActivity() instanceof SelectBookActivity_H) ? BookCell.createView(getActivity().getLayoutInflater(), parent, R.layout.book_item_layout_select_book) : BookCell.createView(getActivity().getLayoutInflater(), parent);
        return cellView;
    }

    @Override
    public Class<?> getCellClass() {
        return BookCell.class;
    }

    @Override
    public void closeSubview() {
        // Pops the top subview off the stack, which removes a group subview pushed by addSelect;
        // does nothing when no stack was given.
        if (mSubviewStock!=null){
            mSubviewStock.popTop();
        }
    }
}
