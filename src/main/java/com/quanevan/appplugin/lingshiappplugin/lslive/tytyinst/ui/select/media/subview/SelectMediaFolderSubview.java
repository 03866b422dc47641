/*
 * Shows a paged grid of Paper items, both folders and content, inside a selection screen, and lets
 * the user open a folder or pick a piece of content. Each of the three constructors picks a
 * different data source: a UGC folder requester, a recent-use requester, or a requester passed in
 * by the caller. The grid pulls pages through onRequesterData, which hands each request to that
 * source. initDataHelper must run before reset or refreshData, because both use the grid it
 * stores. Clicking a folder pushes a FolderMediaSubview onto the host stack, while clicking
 * content sends a share object to the share listener; in multi-select mode accepted items collect
 * in mSelectList and updateCellView marks them.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.StockSubviewHost;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eMyMediaQueryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eUseType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.iSearchKey;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.datarequester.MyMediaFolderRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iSeachTypeImp;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iArraySubviewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BaseGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectMediaListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.user.info.base.iCloseSubview;

import java.util.ArrayList;
import java.util.List;

public class SelectMediaFolderSubview extends SelectSubview implements iArraySubviewListener<Paper> {

    /**
     * Set in initDataHelper and null until then, so reset and refreshData need that call first.
     */
    private RefreshRecyclerView<Paper> mMedias;
    /**
     * The first constructor assigns this only for the ugc query type; the other two constructors
     * always assign it.
     */
    private iPageDataRequester<Paper> mDataRequester;
    private final iSelectMediaListener mSelectListener;
    private final iSelectShareListener mCheckShowListener;
    /**
     * True only for the ugc query type; it makes initDataHelper call getHasData instead of the
     * normal header, shows the no-own-textbook empty message, and skips updateContentFlag on
     * cells.
     */
    private boolean isSelfContent = false;
    /**
     * Set by the second and third constructors; it picks the recent-use empty message and is
     * passed to toShare for every clicked item.
     */
    private boolean isRecentUse = false;
    /**
     * Switches to eShare on the first multi-select click and never switches back; only in eShare
     * mode does updateCellView draw the selected marker.
     */
    private eShowType mShowType = eShowType.eNormal;
    /**
     * Items the share listener accepted in multi-select mode; onClickItem checks contains before
     * adding, so an item is held at most once, judged by Paper equality.
     */
    public List<Paper> mSelectList = new ArrayList<>();
    private final StockSubviewHost mStockSubviewHost;
    private final iCloseSubview mCloseSubviewListener;

    /**
     * Only the ugc query type gets a title, a requester and self-content mode. tabType 2 requests
     * dubbing_video books and any other value requests book.
     */
    public SelectMediaFolderSubview(BaseActivity activity, eMyMediaQueryType eType, boolean ableSearch,
                                    int tabType, iSelectMediaListener selectMediaListener,
                                    iSelectShareListener checkShowLis, StockSubviewHost host,
                                    boolean isOnlySearchBook, iCloseSubview closeListener, boolean isDialog) {

        super(activity, eType == eMyMediaQueryType.ugc ? SkinResourcesUtils.getString(
                R.string.title_jczzxtlynr) : null, isDialog);


        mStockSubviewHost = host;
        mCloseSubviewListener = closeListener;

        this.isOnlySearchBook = isOnlySearchBook;
        switch (eType) {
            case ugc:
                // These lambdas read mSearchKey and mSearchType each time the requester asks, so a
                // search typed after construction applies to the next page load.
                iSearchKey sk = () -> mSearchKey;
                iSeachTypeImp st = () -> mSearchType;
                mDataRequester = MyMediaFolderRequester.createUgc(activity, tabType == 2 ?
                        eBookType.dubbing_video : eBookType.book, sk, st);
                isSelfContent = true;
                break;
        }
        mSelectListener = selectMediaListener;
        mAbleSearch = ableSearch;
        mCheckShowListener = checkShowLis;
        this.tabType = tabType;
    }

    /**
     * Recent-use mode with search turned off. The handler registered under id 156 calls
     * refreshData, which uses mMedias, so a message that arrives before initDataHelper would find
     * the grid still null.
     */
    public SelectMediaFolderSubview(BaseActivity activity, eUseType eType, iSelectMediaListener selectMediaListener,
                                    iSelectShareListener checkShowLis, StockSubviewHost host,
                                    iCloseSubview closeListener, boolean isShare, iAsyncCallListener loadCallback, boolean isDialog) {

        super(activity, SkinResourcesUtils.getString(R.string.title_zjsy), isDialog);

        mStockSubviewHost = host;
        mCloseSubviewListener = closeListener;

        mDataRequester = MyRecentUseRequester.createRecentUse(getActivity(), eType, isShare, loadCallback);

        mSelectListener = selectMediaListener;
        mAbleSearch = false;
        isRecentUse = true;
        mCheckShowListener = checkShowLis;
        activity.registMessage(156, (actionName, extraData) -> {
            refreshData();
        });
    }

    /**
     * Uses the requester the caller supplies, and also sets isRecentUse, so the recent-use empty
     * message and the toShare flag apply to this mode as well.
     */
    public SelectMediaFolderSubview(BaseActivity activity, String title, iPageDataRequester<Paper> dataRequester, iSelectMediaListener selectMediaListener,
                                    iSelectShareListener checkShowLis, StockSubviewHost host, iCloseSubview closeListener, boolean dialog) {

        super(activity, title, dialog);

        mStockSubviewHost = host;
        mCloseSubviewListener = closeListener;
        mDataRequester = dataRequester;

        mSelectListener = selectMediaListener;
        mAbleSearch = false;
        isRecentUse = true;
        mCheckShowListener = checkShowLis;
    }

    @Override
    public void searchAction() {
        // When searching is restricted to books, searchOriginaAction runs instead of the general
        // search.
        if (isOnlySearchBook) {
            super.searchOriginaAction();
        } else {
            super.searchAction();
        }
    }

    @Override
    protected void initNormalHeader() {
        super.initNormalHeader();
    }

    /**
     * Sets the header first, then binds this object as both the data source and the cell factory,
     * then starts the first page load with nextPage. The empty-view settings are applied after
     * that request has already started.
     */
    @Override
    public void initDataHelper(RefreshRecyclerView gridView) {
        if (isSelfContent) {
            getHasData();
        } else {
            initNormalHeader();
        }
        mMedias = gridView;
        mMedias.bind(this, new DefaultItemCreateAdapter<>(this));
        mMedias.setOnClickItem(this);
        mMedias.nextPage();

        if (isSelfContent) {
            mMedias.setShowNoDataView(true);
            mMedias.setNoDataMessage(R.drawable.ls_default_teaching_material_icon,
                    SkinResourcesUtils.getString(R.string.nodata_message_header_no_own_made_textbook_yet),
                    SkinResourcesUtils.getString(R.string.nodata_message_content_no_own_made_textbook_yet));
        }

        if (isRecentUse) {
            mMedias.setShowNoDataView(true);
            mMedias.setNoDataMessage(R.drawable.ls_default_teaching_material_icon,
                    SkinResourcesUtils.getString(R.string.nodata_message_header_no_course_book_in_recent_use_yet));
        }
    }

    /**
     * Only a MyMediaFolderRequester can change its book type; any other requester ignores the
     * call.
     */
    @Override
    protected void resetBookType(eBookType bookType) {
        if (mDataRequester instanceof MyMediaFolderRequester) {
            ((MyMediaFolderRequester) mDataRequester).setBookType(bookType);
        }
    }

    /**
     * Folder clicks and multi-select clicks return false; a single-select click returns the
     * listener's result, or false when there is no listener.
     */
    @Override
    public boolean onClickItem(int position, Paper media) {
        if (media.isFolder()) {
            // Without a host there is nowhere to push the folder view, so the click does nothing.
            if (mStockSubviewHost != null) {
                // The child view gets the folder id and title, keeps the book-only search setting
                // and dialog mode, and receives the same listeners so picks made inside it reach
                // the same callbacks.
                FolderMediaSubview view = new FolderMediaSubview(getActivity(), media.contentId, media.title, null, this.isOnlySearchBook,mIsDialog);
                view.initListener(mCheckShowListener, mSelectListener, mCloseSubviewListener);
                mStockSubviewHost.push(view);
            }
        } else {
            if (mCheckShowListener != null && mCheckShowListener.canMultiSelect()) {
                mShowType = eShowType.eShare;
                // The callback adds the item only when the listener accepted it and it is not
                // already listed, then reloads the grid so the plus marker appears.
                mCheckShowListener.onSelectShare(media.toShare(false, this.isRecentUse), selected -> {
                    if (selected) {
                        if (!mSelectList.contains(media)) {
                            mSelectList.add(media);
                        }
                        mMedias.reloadData();
                    }
                });
            } else {
                // Single-select passes an empty callback, since nothing is tracked locally.
                return mCheckShowListener != null &&
                        mCheckShowListener.onSelectShare(media.toShare(false, this.isRecentUse), selected -> {
                        });
            }
        }
        return false;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // If inflating the cell throws, the error is logged and null is returned to the adapter.
        try {
            return BaseGridCell.createViewCover(getActivity().getLayoutInflater(), parent, R.layout.grid_cell_select_book);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.toString());
        }
        return null;
    }

    @Override
    public Class<?> getCellClass() {
        return BaseGridCell.class;
    }

    @Override
    public void updateCellView(int position, View cellView, Paper paper) {
        // Cells whose tag is not a BaseGridCell are left unchanged.
        if (cellView.getTag() instanceof BaseGridCell) {
            BaseGridCell cell = (BaseGridCell) cellView.getTag();
            SMedia media = paper.toMedia();
            // Folders load their cover through the folder-specific image loader; content loads the
            // snapshot of the converted media.
            if (paper.isFolder()) {
                Global.imageLoader.displayFolderCove(paper.snapshotUrl, cell.photo);
            } else {
                cell.updatePhoto(media.snapshotUrl);
            }
            // Badges, content flags and the paid sign are drawn only outside dialog mode.
            if (!mIsDialog) {
                cell.showEvaluateFlag(media);//是否允许开启评测
                if (mCheckShowListener != null) {
                    // The first check that matches, in the order exam, video, word, decides the
                    // single flag shown.
                    if (SelectBookActivity_H.checkShowHasExam(mCheckShowListener.showSelectType(), cell.canTestView)) {
                        cell.showExerciseFlag(media);//是否是试卷
                    } else if (SelectBookActivity_H.checkShowHasVideo(mCheckShowListener.showSelectType(), cell.canTestView)) {
                        cell.showVideoFlag(media);//是否有视频
                    } else if (SelectBookActivity_H.checkShowHasWord(mCheckShowListener.showSelectType(), cell.canTestView)) {
                        cell.showWordFlag(media);//是否是听写内容
                    } else {
                        // When no check matches, both the exam label and the video label are shown
                        // or hidden by the media's own hasExam and hasVideo values.
                        SkinResourcesUtils.setText(cell.hasExercise, R.string.description_yxt);
                        if (media.hasExam) {
                            cell.hasExercise.setVisibility(View.VISIBLE);
                        } else {
                            cell.hasExercise.setVisibility(View.GONE);
                        }
                        if (media.hasVideo) {
                            if (cell.hasVideo instanceof TextView) {
                                SkinResourcesUtils.setText(((TextView) cell.hasVideo), R.string.description_ysp);
                            }
                            cell.hasVideo.setVisibility(View.VISIBLE);
                        } else {
                            cell.hasVideo.setVisibility(View.GONE);
                        }
                    }
                    cell.checkContentFlag(media.bookType, media.isFolder());
                    // Self-made content skips the content-type flag.
                    if (!isSelfContent) {
                        cell.updateContentFlag(media.contentType, media.bookType);
                    }
                }
                if (cell.paidSign != null) {
                    SkinResourcesUtils.setText(cell.paidSign, R.string.description_pay);
                    // For example, a paid item in SelectBookActivity_H that reports isFromTask
                    // true shows the sign; the same item in any other activity hides it.
                    cell.paidSign.setVisibility(showPaidSign(paper.paid) ? View.VISIBLE : View.GONE);
                }
            }
            if (mCheckShowListener != null) {
                cell.bottomTitle.setText(media.title);
                if (cell.desc != null) {
                    // An empty description hides the view instead of leaving a blank line.
                    if (TextUtils.isEmpty(media.desc)) {
                        cell.desc.setVisibility(View.GONE);
                    } else {
                        cell.desc.setText(media.desc);
                        cell.desc.setVisibility(View.VISIBLE);
                    }
                }
                // The lesson count appears only in the portrait app, and only for items that have
                // no folder type and whose content type is EduBook.
                if (cell.tvLessonCount != null && Global.isPortraitApp()) {
                    cell.tvLessonCount.setText(String.format(SkinResourcesUtils.getString(R.string.description_lecture_count), media.lessonCount));
                    cell.tvLessonCount.setVisibility(paper.folderType == null && paper.contentType == eContentType.EduBook ? View.VISIBLE : View.GONE);
                }
                if (cell.tvLessonCount != null && Global.isPortraitApp()) {
                    cell.tvLessonCount.setText(String.format(SkinResourcesUtils.getString(R.string.description_lecture_count), media.lessonCount));
                    cell.tvLessonCount.setVisibility(paper.folderType == null && paper.contentType == eContentType.EduBook ? View.VISIBLE : View.GONE);
                }
                if (media.hasAgeDesc()) {
                    // The age text gets a leading space before it is formatted into the age
                    // string.
                    cell.mAgeTv.setText(String.format(SkinResourcesUtils.getString(R.string.description_sui_enq_s), " " + media.ageDesc));
                    cell.mAgeTv.setVisibility(View.VISIBLE);
                } else {
                    cell.mAgeTv.setVisibility(View.GONE);
                }
                // In multi-select share mode, selected items show the plus icon; the others become
                // INVISIBLE rather than GONE, so the cell layout keeps its space.
                if (mShowType == eShowType.eShare) {
                    if (mCheckShowListener.canMultiSelect()) {
                        if (mSelectList.contains(paper)) {
                            SkinResourcesUtils.setImageResource(cell.action, R.drawable.ls_plus_btn);
                            cell.action.setVisibility(View.VISIBLE);
                        } else
                            cell.action.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Selection state is updated for every cell, whether or not a listener or dialog mode
            // is present.
            cell.updateSelect(paper.isFolder(), paper.getContentId());
        }
    }

    /**
     * Returns true only when the item is paid, the view is not a dialog, and the hosting activity
     * is a SelectBookActivity_H that reports isFromTask.
     */
    private boolean showPaidSign(boolean isPaid) {
        if (!isPaid)
            return false;
        if (mIsDialog)
            return false;
        if (getActivity() != null && getActivity() instanceof SelectBookActivity_H)
            return ((SelectBookActivity_H) getActivity()).isFromTask();
        return false;
    }

    @Override
    public void setCellVisible(View cellView, boolean visible) {
        // Only cells whose tag implements iCell receive visibility changes.
        if (cellView.getTag() instanceof iCell) {
            ((iCell) cellView.getTag()).setCellVisiable(visible);
        }
    }

    @Override
    public void onRequesterData(int pageSize, int startPageIndex, iArrayDataReceiver<Paper> completionHandle) {
        // Every page request, with its size and start index, goes straight to the chosen
        // requester.
        mDataRequester.onRequesterData(pageSize, startPageIndex, completionHandle);
    }

    @Override
    public void reset() {
        // Clears the grid and loads the first page again.
        mMedias.resetData();
        mMedias.nextPage();
    }

    public void refreshData() {
        // Calls resetData(0) without calling nextPage, unlike reset.
        mMedias.resetData(0);
    }
}
