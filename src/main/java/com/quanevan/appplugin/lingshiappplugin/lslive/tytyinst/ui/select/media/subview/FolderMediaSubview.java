/*
 * Shows the contents of one self-made folder as a paged, pull-to-refresh grid and lets the user
 * pick or search its items. The subview is its own page requester and cell adapter. initView binds
 * the grid to itself. Each page request goes to the media service with the folder id, the current
 * search key and the search type, and updateCellView fills each grid cell from a Paper. Clicks
 * either add the paper to a multi-select list or hand it to the media or share listener, and the
 * search button toggles between opening a search dialog and cancelling, both ending in a grid
 * reset.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SeachDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BaseGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectMediaListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.user.info.base.iCloseSubview;

import java.util.ArrayList;
import java.util.List;

public class FolderMediaSubview extends RightBaseSubview implements iPageDataRequester<Paper>, iAdapterItem<Paper> {

    /**
     * Chooses the dialog that seach opens: true opens the plain input dialog, false opens the
     * search dialog that can also switch the search type.
     */
    private final boolean isOnlySearchBook;
    /**
     * Tracks whether a search is active; the search button passes it to seach, so one tap starts a
     * search and the next cancels it.
     */
    private boolean isSearching;
    /**
     * Keyword sent with each page request; it is null when no search is active, and isSearchStatus
     * tests this key rather than isSearching.
     */
    private String mSearchKey;
    private final String mFolderId;
    private final String mTitle;


    private iSelectShareListener mCheckShowListener;
    private iCloseSubview mCloseSubviewListener;
    private iSelectMediaListener mSelectMediaListener;
    private TextView mSearchBtn;
    RefreshRecyclerView mDataBinder;
    /**
     * Switched to eShare on a multi-select click and not reset in this class; only in that mode
     * does updateCellView draw the selected marker.
     */
    private eShowType mShowType = eShowType.eNormal;
    /**
     * Papers added through multi-select; contains skips duplicates, so membership depends on how
     * Paper defines equality.
     */
    public List<Paper> mSelectList = new ArrayList<>();
    /**
     * Search type sent with requests; the search dialog can change it, and cancelSearch sets it
     * back to book.
     */
    private eSearchType mESearchType = eSearchType.book;

    /**
     * The layout depends on the host: SelectBookActivity_H gets the select-book layout, other
     * activities get the base right layout. The searchBtn argument is stored, but initView
     * replaces it with the header button it creates.
     */
    public FolderMediaSubview(BaseActivity context, String id, String title, ColorFiltButton searchBtn, boolean isOnlySearchBook) {
        super(context, context instanceof SelectBookActivity_H ? R.layout.subview_right_select_book : R.layout.fragment_right_base);
        mFolderId = id;
        mTitle = title;
        this.mSearchBtn = searchBtn;
        this.isOnlySearchBook = isOnlySearchBook;
    }

    /**
     * Same as the first constructor, but it also passes isDialog to the base class, which drives
     * the mIsDialog checks in initView, updateCellView and showPaidSign.
     */
    public FolderMediaSubview(BaseActivity context, String id, String title, ColorFiltButton searchBtn, boolean isOnlySearchBook, boolean isDialog) {
        super(context, context instanceof SelectBookActivity_H ? R.layout.subview_right_select_book : R.layout.fragment_right_base, isDialog);
        mFolderId = id;
        mTitle = title;
        this.mSearchBtn = searchBtn;
        this.isOnlySearchBook = isOnlySearchBook;
    }

    /**
     * Call this before the user can tap anything: the back button calls closeSubviewListener
     * without a null check, while the other two listeners are checked where they are used.
     */
    public void initListener(iSelectShareListener CheckShowListener, iSelectMediaListener itemClickListener, iCloseSubview closeSubviewListener) {
        mCheckShowListener = CheckShowListener;
        mCloseSubviewListener = closeSubviewListener;
        mSelectMediaListener = itemClickListener;
    }

    @Override
    protected void initView() {
        super.initView();

        // In dialog mode no blank main header is set; the title bar below is added in both modes.
        if(!mIsDialog) {
            setHeaderResView(new HeaderTitleBar(""));
        }
        HeaderTitleBar headerTitleBar = new HeaderTitleBar(mTitle != null ? mTitle : "", R.layout.header_title_select_book);
        setOtherHeaderResView(headerTitleBar);
        // This header image button replaces any button given to the constructor, so seach toggles
        // this one.
        mSearchBtn = headerTitleBar.addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 16, 0);
        headerTitleBar.getBackButton().setVisibility(View.VISIBLE);
        headerTitleBar.getBackButton().setOnClickListener((View view) -> {
            mCloseSubviewListener.closeSubview();
        });

        // Passing the current state makes the button a toggle: false opens a search dialog, true
        // cancels the search.
        mSearchBtn.setOnClickListener(view -> {
            seach(isSearching);
        });

        mDataBinder = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        // Binding this object as both data requester and item creator routes paging to
        // onRequesterData and cell work to createCellView and updateCellView; nextPage then loads
        // the first page.
        mDataBinder.bind(this, new DefaultItemCreateAdapter(this));
        mDataBinder.nextPage();
        // Returns whether the click was consumed; only the direct media-selection path returns the
        // listener's result, and every other path returns false.
        mDataBinder.setOnClickItem((VHolder, item) -> {
            if (mSelectMediaListener != null && item instanceof Paper) {

                Paper paper = (Paper) item;
                // Multi-select path: the paper is added to mSelectList and the grid reloaded only
                // after the listener reports ok, so a rejected share leaves the selection
                // unchanged.
                if (mCheckShowListener != null && mCheckShowListener.canMultiSelect()) {
                    mShowType = eShowType.eShare;
                    mCheckShowListener.onSelectShare(paper.toShare(), ok -> {
                        if (ok) {
                            if (!mSelectList.contains(paper))
                                mSelectList.add(paper);
                            mDataBinder.reloadData();
                        }
                    });
                } else {
                    // Any paper that is not an EduLesson is sent as media. An EduLesson skips this
                    // and goes to the share listener, whose result is ignored.
                    if (paper.contentType != eContentType.EduLesson) {
                        return mSelectMediaListener.onSelectMedia(paper.toMedia(), ok -> {
                        });
                    }
                    if (mCheckShowListener != null) {
                        mCheckShowListener.onSelectShare(paper.toShare(), ok -> {
                        });
                    }
                }

            }
            return false;
        });
        mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon , SkinResourcesUtils.getString(R.string.nodata_message_header_no_own_made_textbook_yet),
                SkinResourcesUtils.getString(R.string.nodata_message_content_no_own_made_textbook_yet));
    }

    @Override
    public void onRequesterData(int pageOffset, int pageSize, iArrayDataReceiver<Paper> arrayDataReceiver) {

        // Paging arguments pass straight through; the key and type are read when the request is
        // made, so resetData after changing them fetches with the new filter.
        DCPService.mediaService.getSelfMadeFolderContent(mFolderId, pageOffset, pageSize,
                mSearchKey, mESearchType, (response, e) -> {
                    // On success the page of papers goes to the receiver; on failure a null array
                    // with an LSError wrapping e goes instead.
                    if (ServiceUtils.checkServiceResponse(getActivity(), response, e, SkinResourcesUtils.getString(R.string.message_tst_get_book), false, true)) {
                        arrayDataReceiver.receiveArray(response.papers, null);
                    } else {
                        arrayDataReceiver.receiveArray(null, new LSError(e));
                    }
                });
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // Uses the select-book cell layout in SelectBookActivity_H and the default cover cell
        // elsewhere; any inflation exception is logged and null is returned.
        try {
            if (getActivity() instanceof SelectBookActivity_H) {
                return BaseGridCell.createViewCover(getActivity().getLayoutInflater(), parent, R.layout.grid_cell_select_book);
            } else {
                return BaseGridCell.createViewCover(getActivity().getLayoutInflater(), parent);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.toString());
            return null;
        }
    }

    @Override
    public Class<?> getCellClass() {
        return BaseGridCell.class;
    }

    @Override
    public void setCellVisible(View cell, boolean visible) {

    }

    @Override
    public void updateCellView(int position, View cellView, Paper item) {
        // Only cells whose tag is a BaseGridCell are filled; any other view is left as it is.
        if (cellView.getTag() instanceof BaseGridCell) {
            BaseGridCell cell = (BaseGridCell) cellView.getTag();
            SMedia media = item.toMedia();
            // Folders get a folder cover from the paper's snapshot; other items get the media
            // snapshot.
            if (item.isFolder()) {
                Global.imageLoader.displayFolderCove(item.snapshotUrl, cell.photo);
            } else {
                cell.updatePhoto(media.snapshotUrl);
            }
            // Dialog mode skips the evaluation, type and paid flags, so only the cover, title,
            // age, selection marker and selection state are shown.
            if (!mIsDialog) {
                cell.showEvaluateFlag(media);
                if (mCheckShowListener != null) {
                    // At most one flag is shown, checked in the order exam, video, word; for
                    // example, a select type that allows both exam and video shows only the
                    // exercise flag.
                    if (SelectBookActivity_H.checkShowHasExam(mCheckShowListener.showSelectType(), cell.canTestView)) {
                        cell.showExerciseFlag(media);
                    } else if (SelectBookActivity_H.checkShowHasVideo(mCheckShowListener.showSelectType(), cell.canTestView)) {
                        cell.showVideoFlag(media);
                    } else if (SelectBookActivity_H.checkShowHasWord(mCheckShowListener.showSelectType(), cell.canTestView)) {
                        cell.showWordFlag(media);
                    }
                }
                cell.checkContentFlag(media.bookType, media.isFolder());

                if (cell.paidSign != null) {
                    SkinResourcesUtils.setText(cell.paidSign, R.string.description_pay);
                    // Visibility follows showPaidSign, so paid items are marked only in a
                    // select-book activity started from a task.
                    cell.paidSign.setVisibility(showPaidSign(item.paid) ? View.VISIBLE : View.GONE);
                }
            }
            cell.bottomTitle.setText(media.title);

            // The age text is the localized format filled with a leading space plus the age
            // description; it is hidden when there is none.
            if (media.hasAgeDesc()) {
                cell.mAgeTv.setText(String.format(SkinResourcesUtils.getString(R.string.description_sui_enq_s),
                        " " + media.ageDesc));
                cell.mAgeTv.setVisibility(View.VISIBLE);
            } else {
                cell.mAgeTv.setVisibility(View.GONE);
            }

            // The plus marker is handled only in share mode with multi-select allowed. Selected
            // papers show it, and others hide it with INVISIBLE so the cell keeps its space.
            // Outside this mode the action view is not touched.
            if (mShowType == eShowType.eShare && mCheckShowListener != null && mCheckShowListener.canMultiSelect()) {
                if (mSelectList.contains(item)) {
                    SkinResourcesUtils.setImageResource(cell.action, R.drawable.ls_plus_btn);
                    cell.action.setVisibility(View.VISIBLE);
                } else {
                    cell.action.setVisibility(View.INVISIBLE);
                }
            }

            cell.updateSelect(item.isFolder(),item.getContentId());
        }
    }

    /**
     * True only when the item is paid, the view is not in dialog mode, and the host is a
     * SelectBookActivity_H that reports isFromTask; any failed check returns false.
     */
    private boolean showPaidSign(boolean paid) {
        if (!paid) return false;

        if (mIsDialog) return false;

        return getActivity() != null && getActivity() instanceof SelectBookActivity_H && ((SelectBookActivity_H) getActivity()).isFromTask();
    }

    //=====================Search=============================
    public boolean isSearchStatus() {
        // A search counts as active when the key is non-empty, so this turns false once
        // cancelSearch clears the key.
        return !TextUtils.isEmpty(mSearchKey);
    }

    /**
     * The parameter decides the branch, not the field. True restores the search icon or text and
     * cancels; false opens a dialog. The button listener passes isSearching.
     */
    public void seach(boolean isSearching) {
        // Without a button there is nothing to toggle, so the call does nothing.
        if (mSearchBtn == null) return;
        if (isSearching) {
            if (getActivity() instanceof SelectBookActivity_H) {
                LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            } else {
                LiveContentSubview.setSearchBtnText(mSearchBtn);
            }
            cancelSearch();
        } else {
            if (isOnlySearchBook) {
                // The lambda parameter shadows the field, so this.mSearchKey is needed to store
                // it. Empty input changes nothing; otherwise the key is stored, the button
                // switches to its cancel form and resetData reloads from the first page.
                final MInputDialog dialog = new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils.getString(R.string.description_srkbmc), mSearchKey -> {
                    if (!TextUtils.isEmpty(mSearchKey)) {
                        this.mSearchKey = mSearchKey;
                        this.isSearching = true;

                        if (getActivity() instanceof SelectBookActivity_H) {
                            LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
                        } else {
                            LiveContentSubview.setSearchBtnCancel(mSearchBtn);
                        }


                        mDataBinder.resetData();
                    }
                });
                dialog.setLimitable(false);
                dialog.show();
            } else {
                final SeachDialog dialog = new SeachDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils.getString(R.string.description_srkbmc), mSearchKey -> {
                    if (!TextUtils.isEmpty(mSearchKey)) {
                        this.mSearchKey = mSearchKey;
                        this.isSearching = true;

                        if (getActivity() instanceof SelectBookActivity_H) {
                            LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
                        } else {
                            LiveContentSubview.setSearchBtnCancel(mSearchBtn);
                        }

                        mDataBinder.resetData();
                    }
                });
                // Only this dialog can change the search type; the chosen value is used from the
                // next request on.
                dialog.setSeachBookTypeExChangeListener(search -> mESearchType = search);
                dialog.setLimitable(false);
                dialog.show();
            }
        }
    }

    /**
     * Search set from code: unlike the dialogs it accepts any key, including empty or null, and
     * leaves the button unchanged.
     */
    public void search(String key) {
        this.mSearchKey = key;
        isSearching = true;
        mDataBinder.resetData();
    }

    public void cancelSearch() {
        isSearching = false;
        mSearchKey = null;
        mESearchType = eSearchType.book;
        // Turns the no-data view back on before reloading the unfiltered folder contents.
        mDataBinder.setShowNoDataView(true);
        mDataBinder.resetData();
    }
}
