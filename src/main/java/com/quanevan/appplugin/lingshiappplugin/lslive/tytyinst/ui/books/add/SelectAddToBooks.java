/*
 * Drives a paged selection list of the user's self-made papers, fetching each page either from one
 * folder or across a book type. It tracks which papers the user toggles and marks selected cells
 * when they are drawn. When selection ends, it converts the chosen papers to media and broadcasts
 * them with a category id and title, then finishes the hosting activity. The search key and type
 * set through the listener methods are read by the next page request. The nested SelectBookBundle
 * builds fresh instances from a title and an optional category id.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.add;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.message.MessageID;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BookCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.OpenFolderListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.iSelectCreatorListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.iSelectorListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectAddToBooks implements iSelectorListener<Paper> {
    private BaseActivity mActivity;
    private String mFoldId;
    private String mFoldName;
    private String mSearchKey;
    private eSearchType mSeachType;

    /**
     * Selected papers keyed by contentId, kept in insertion order so the broadcast follows click
     * order. For example, clicking A, B, A, C leaves B then C.
     */
    private LinkedHashMap<String, Paper> mSelected = new LinkedHashMap<>();
    private String mSelectTitle;
    /**
     * Read only when no folder id is set; defaults to all.
     */
    private eBookType mBookType = eBookType.all;
    private OpenFolderListener mOpenFolderListener;
    /**
     * Sent with the selection in SelectDone; it stays "0" unless setCategoryId sets another value.
     */
    private String mCategoryId = "0";

    /**
     * Leaves the folder id null, so page requests cover self-made content of mBookType.
     */
    public SelectAddToBooks(BaseActivity activity, String title) {
        this.mActivity = activity;
        this.mSelectTitle = title;
    }

    /**
     * A non-empty foldId switches page requests to the contents of that folder.
     */
    public SelectAddToBooks(String selectTitle,
                            BaseActivity activity,
                            String foldId,
                            String foldName) {
        this.mSelectTitle = selectTitle;
        this.mActivity = activity;
        this.mFoldId = foldId;
        this.mFoldName = foldName;
    }

    @Override
    public void onRequesterData(int page, int pageSize, final iArrayDataReceiver<Paper> receiver) {
        // The folder branch passes mSeachType as stored, which may be null, while the other branch
        // falls back to eSearchType.book.
        if (!TextUtils.isEmpty(mFoldId)) {
            DCPService.mediaService.getSelfMadeFolderContent(mFoldId
                    , page, pageSize
                    , mSearchKey
                    , mSeachType
                    , new onServiceListener<PapersResponse>() {
                        @Override
                        public void onFinish(PapersResponse serviceResponse, Exception e) {
                            // On both success and failure the receiver gets exactly one call:
                            // either the page's papers, or a null list with an LSError wrapping
                            // the exception.
                            if (ServiceUtils.checkServiceResponse(mActivity
                                    , serviceResponse
                                    , e
                                    , SkinResourcesUtils.getString(R.string.message_tst_get_book)
                                    , false
                                    , true)) {
                                receiver.receiveArray(serviceResponse.papers, null);
                            } else {
                                receiver.receiveArray(null, new LSError(e));
                            }
                        }
                    });
        } else {
            DCPService.mediaService.getSelfMadeContent(mBookType
                    , page, pageSize
                    , mSearchKey
                    , mSeachType == null ? eSearchType.book : mSeachType
                    , new onServiceListener<PapersResponse>() {
                        @Override
                        public void onFinish(PapersResponse serviceResponse, Exception e) {
                            if (ServiceUtils.checkServiceResponse(mActivity
                                    , serviceResponse
                                    , e
                                    , SkinResourcesUtils.getString(R.string.message_tst_get_book)
                                    , false
                                    , true)) {
                                receiver.receiveArray(serviceResponse.papers, null);
                            } else {
                                receiver.receiveArray(null, new LSError(e));
                            }
                        }
                    });
        }
    }

    @Override
    public boolean onClickItem(int row, Paper paper) {
        // A folder opens instead of toggling only when a folder listener is set; without one, a
        // folder is toggled like any paper. Every path returns false.
        if (paper.isFolder() && null != mOpenFolderListener) {
            mOpenFolderListener.openFolder(paper);
            return false;
        }
        // Toggle by contentId, so a second click on the same paper deselects it.
        if (mSelected.containsKey(paper.contentId)) {
            mSelected.remove(paper.contentId);
        } else {
            mSelected.put(paper.contentId, paper);
        }
        return false;
    }

    @Override
    public void setCellVisible(View cellView, boolean load) {

    }

    @Override
    public String selectTitle() {
        return mSelectTitle;
    }

    @Override
    public void search(String searchKey) {
        // Only stores the key for the next onRequesterData call; it does not fetch by itself.
        this.mSearchKey = searchKey;
    }

    @Override
    public void searchType(eSearchType type) {
        this.mSeachType = type;
    }

    @Override
    public void cancelSearch() {
        // Clears the key but keeps the chosen search type.
        this.mSearchKey = "";
    }

    @Override
    public void SelectDone(String title) {
        // With nothing selected no message is sent, but the activity is still finished below.
        if (!mSelected.isEmpty()) {
            List<Paper> papers = new ArrayList<>();
            papers.addAll(mSelected.values());
            List medias = new ArrayList<>();
            for (Paper paper : papers) {
                medias.add(paper.toMedia());
            }
            // Receivers of NotifySelectedList get the category id, the media list in selection
            // order, and the title passed to this method.
            Global.var.messageHandler.sendMessage(
                    MessageID.NotifySelectedList
                    , new SelectedForCategory(mCategoryId, medias, title));
        }
        mActivity.finish();
    }

    @Override
    public Class<?> getCellClass() {
        return BookCell.class;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        return BookCell.createView(LayoutInflater.from(mActivity), parent);
    }

    @Override
    public void updateCellView(int row, View convertView, Paper paper) {
        BookCell cell = (BookCell) convertView.getTag();
        cell.updateCellView(row, paper, false);
        // Cells are recycled, so both branches set the marker to avoid a stale state. INVISIBLE
        // keeps the marker's layout space, so rows do not shift.
        if (mSelected.containsKey(paper.contentId)) {
            cell.collect.setVisibility(View.VISIBLE);
        } else {
            cell.collect.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Factory handed to SelectSubview. Each creator call builds a new listener, so selections are
     * not shared between calls.
     */
    public static class SelectBookBundle implements iSelectCreatorListener<Paper> {
        private String title;
        private String categoryId;

        public SelectBookBundle(String title) {
            this.title = title;
        }

        public SelectBookBundle(String title, String categoryId) {
            this.title = title;
            this.categoryId = categoryId;
        }

        @Override
        public iSelectorListener<Paper> creator(BaseActivity activity) {
            SelectAddToBooks simple = new SelectAddToBooks(activity, title);
            // A null or empty categoryId keeps the listener's default of "0".
            if (!TextUtils.isEmpty(categoryId)) {
                simple.setCategoryId(categoryId);
            }
            return simple;
        }
    }

    /**
     * Without this listener, tapping a folder toggles its selection instead of opening it.
     */
    public void setmOpenFolderListener(OpenFolderListener mOpenFolderListener) {
        this.mOpenFolderListener = mOpenFolderListener;
    }

    public void setBookType(eBookType bookType) {
        this.mBookType = bookType;
    }

    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
    }

    public String getCategoryId() {
        return mCategoryId;
    }
}
