/*
 * Backs a book list subview that runs in one of several modes held in mShowType: normal browsing,
 * delete, share, sort or collect. Item taps are routed by that mode, and delete and share build up
 * a selection in mSelectList before clickSure hands it to the view. Pages of papers load either
 * from one category folder or from the school-wide list, with the search key and folder id stored
 * here beforehand. Deletion is stepwise: deleteBooks(Iterator) handles one paper per call and,
 * once the iterator is empty, shows a summary toast and reverts to normal mode. The add methods
 * share one media item from a caller's list and report the outcome to the view.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceMVPUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ShareOption;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ShareResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SOpus;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVStoryBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eBVShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.APIDistinguish;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BookSubviewPresenter extends BasePresenter<iBookSubviewView> {

    /**
     * Mode that clickItem switches on and clickSure checks; revert() sets it back to eNormal.
     */
    public eShowType mShowType = eShowType.eNormal;
    /**
     * Passed to both loaders in onRequesterData; openBook takes its lesson branch only when this
     * is lesson and mIsSearching is true.
     */
    public eSearchType mESearchType = eSearchType.book;
    public boolean isSingleCategory;
    /**
     * -1 marks no position; the constructor and every first-page load (skip 0) set it.
     */
    public int mPostion;

    public boolean isOnlySearchBook;

    /**
     * Read only when a delete run finishes, to choose between the success toast and the
     * partial-failure toast; nothing in this class sets it false.
     */
    public boolean mAllDeleteStatus = true;

    /**
     * Share ids that were collected successfully in eCollect mode; entries are added here but
     * never removed.
     */
    public List<String> mCollected = new ArrayList<>();
    public boolean mIsSearching;
    /**
     * Papers chosen in delete or share mode: selctShareList toggles them, deleteBooks removes them
     * one by one and revert clears them.
     */
    public List<Paper> mSelectList = new ArrayList<>();
    public String mSearchKey;
    /**
     * When null or empty, the school-wide loader is told there is no folder filter.
     */
    public String mFolderId;
    public String mCurrentCategoryTitle;

    public BookSubviewPresenter() {
        mPostion = -1;
    }

    public void setShowType(eShowType showType) {
        mShowType = showType;
    }

    /**
     * Picks how to open an item from its lessonCount, bookType and download state; for example,
     * lessonCount 3 always opens the second-level page with false, while lessonCount 1 with
     * bookType book opens the lesson list with true.
     */
    public void openBook(SShare book) {
        BVStoryBook storyBook = BookManager.getBVStoryBook(book);
        // Both operands are plain booleans without side effects, so & gives the same result as &&
        // here.
        if (mIsSearching & mESearchType == eSearchType.lesson) {
            // 搜索状态 ，且为课程
            if (book.lessonCount > 1) {
                // 多个视频打开二级页面
                getView().openBook(book, false);
            } else {
                // A single-item lesson search result: standard books open the lesson list, and any
                // other type plays only if the story book is not downloaded yet or has pictures.
                if (book.bookType == eBookType.book) {
                    // 标准绘本 打开课文清单
                    getView().openBook(book, true);
                } else {
                    // 已下载且没有图片时不打开
                    if (!storyBook.isDownloaded() || storyBook.hasPictures()) {
                        getView().openBook(book, eBVShowType.Play, null);
                    }
                }
            }
        } else {
            // 普通查看模式
            if (book.lessonCount > 1) {
                getView().openBook(book, false);
            } else {
                if (book.bookType == eBookType.book) {
                    getView().openBook(book, true);
                } else if (book.bookType == eBookType.video) {
                    getView().openBook(book, eBVShowType.Play, null);
                } else {
                    if (!storyBook.isDownloaded() || storyBook.hasPictures()) {
                        getView().openBook(book, eBVShowType.Play, null);
                    }
                }
            }
        }
    }

    /**
     * Decides whether the item's more icon appears; canSee and canDubbling can only become true
     * when showPlay is true, and showPlay is computed with the subject's isMeHasAgcSpeech flag
     * combined with membership.
     */
    public boolean showMoreIcon(SShare book) {
        BVStoryBook storyBook = BookManager.getBVStoryBook(book);
        boolean showPlay = book.showPlayRecord(Global.subjectConfig.isMeHasAgcSpeech() && Global.user.amIMember());
        boolean canSee = false, canDubbling = false, showExam = false, canPractice = false;
        if (showPlay) {
            if (!storyBook.isDownloaded() || storyBook.hasPictures()) {
                canSee = true;
            }
            if (!storyBook.isDownloaded() || storyBook.canUserRecord()) {
                canDubbling = true;
            }
        }
        showExam = book.showExam();
        canPractice = Global.subjectConfig.hasPractice;
        // Teachers never get practice, whatever the subject config says.
        if (Global.user.amITeacher()) {
            canPractice = false;
        }
        // All six flags are combined by BookViewUtils.canSelect, which gives the final answer.
        return BookViewUtils.canSelect(canSee, canDubbling, BookManager.showPlay(book
                , storyBook), showExam, BookManager.showDubbing(book, storyBook), canPractice);
    }

    /**
     * Toggles the paper in or out of the selection, matched through List.contains, then reloads
     * the view so the marks are redrawn.
     */
    public void selctShareList(Paper share) {
        if (mSelectList.contains(share)) {
            mSelectList.remove(share);
        } else {
            mSelectList.add(share);
        }
        getView().reloadData();
    }

    /**
     * With an empty selection only the toast is shown; in modes other than delete and share
     * nothing follows the check.
     */
    public void clickSure() {
        if (mSelectList != null && mSelectList.size() == 0) {
            getView().showShortToast(SkinResourcesUtils.getString(R.string.message_tst_please_choose_textbook_first));
            return;
        }
        if (eShowType.eDelete == mShowType) {
            getView().deleteAction();
        } else if (eShowType.eShare == mShowType) {
            getView().shareAction(mSelectList);
        }
    }

    /**
     * Folders cannot be selected, sorted or collected; only eNormal opens them, through
     * openFolder.
     */
    public void clickItem(int pos, Paper share) {
        switch (mShowType) {
            case eDelete:
            case eShare:
                if (!share.isFolder()) {
                    selctShareList(share);
                }
                break;
            case eSort:
                if (!share.isFolder()) {
                    getView().sortBook(share.shareId, pos);
                }
                break;
            case eCollect:
                if (!share.isFolder()) {
                    getView().collectBook(share.toShare(), new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean suc) {
                            // The share id is recorded and the list reloaded only when collecting
                            // succeeded.
                            if (suc) {
                                mCollected.add(share.getShareId());
                                getView().reloadData();
                            }
                        }
                    });
                }
                break;
            case eNormal:
                if (share.isFolder()) {
                    getView().openFolder(share);
                } else {
                    openBook(share.toShare());
                }
                break;
        }
    }

    /**
     * Starts a delete run over the current selection.
     */
    public void deleteBooks() {
        Iterator<Paper> it = mSelectList.iterator();
        deleteBooks(it);
    }

    /**
     * Each call handles at most one paper: it drops it from the selection and asks the view to
     * delete it, so the remaining papers need further calls; when nothing is left it shows the
     * summary toast, reverts the mode and resets the data.
     */
    public void deleteBooks(Iterator<Paper> it) {
        if (it.hasNext()) {
            Paper document = it.next();
            mSelectList.remove(document);
            getView().deleteBooks(document.toShare());
        } else {
            getView().showShortToast(SkinResourcesUtils.getString(mAllDeleteStatus ? R.string.message_alt_delete_book_success
                    : R.string.message_alt_delete_some_book_failed));
            revert();
            getView().resetData();
        }
    }

    /**
     * Returns to normal browsing by clearing the selection, resetting the spinner, cancelling any
     * search and reloading in eNormal mode.
     */
    public void revert() {
        if (mSelectList != null)
            mSelectList.clear();
        mShowType = eShowType.eNormal;
        getView().resetSpinner();
        getView().cancelSearch();
        getView().reloadData(mShowType);
    }

    /**
     * Stores the key first so the reload started by resetData uses it in onRequesterData.
     */
    public void resetSearchData(String key) {
        mSearchKey = key;
        getView().resetData();
    }

    /**
     * Paged loader: in single-category mode the folder service is queried with mFolderId,
     * otherwise APIDistinguish loads from the school; on success the papers go to the receiver
     * with no error, and on failure it receives null and an LSError that wraps the exception.
     */
    public void onRequesterData(int skip, int take, final iArrayDataReceiver<Paper> arrayDataReceiver) {
        if (0 == skip)
            mPostion = -1;
        if (isSingleCategory) {
            DCPService.sFolderService.getBooksInCategory(mESearchType, mFolderId, mSearchKey, skip, take, new onServiceListener<PapersResponse>() {
                @Override
                public void onFinish(PapersResponse papersResponse, Exception error) {
                    if (ServiceMVPUtils.checkServiceResponse(getView(), papersResponse, error)) {
                        arrayDataReceiver.receiveArray(papersResponse.papers, null);
                        // The view may have detached while the request was running, so initPostion
                        // is called only when it is still attached.
                        if (getView() != null) {
                            getView().initPostion();
                        }
                    } else {
                        arrayDataReceiver.receiveArray(null, new LSError(error));
                    }
                }
            });

        } else {
            // TextUtils.isEmpty treats both null and "" as empty, so the flag is true only when a
            // folder id is set.
            APIDistinguish.getBooksInSchool(mESearchType, skip, take, mSearchKey, TextUtils.isEmpty(mFolderId) ? false : true, mFolderId, new onServiceListener<PapersResponse>() {
                @Override
                public void onFinish(PapersResponse papersResponse, Exception error) {
                    if (ServiceMVPUtils.checkServiceResponse(getView(), papersResponse, error)) {
                        arrayDataReceiver.receiveArray(papersResponse.papers, null);
                        if (getView() != null) {
                            getView().initPostion();
                        }
                    } else {
                        arrayDataReceiver.receiveArray(null, new LSError(error));
                    }
                }
            });
        }
    }

    /**
     * The parameter shadows the mSelectList field; it is the caller's media list, not the
     * selection. The item at pos is shared with type all, and on success the view gets the same
     * list with pos - 1, for example 3 becomes 2.
     */
    public void addBooks(final List<SMedia> mSelectList, final int pos) {
        final SMedia share = mSelectList.get(pos);
        DCPService.shareService.shareMedia(share.mediaId, "0", ShareOption.eShareType.all, null, share.contentType, "0", new onServiceListener<ShareResponse>() {
            @Override
            public void onFinish(ShareResponse response, Exception error) {
                // The loading dialog is dismissed before the view check, so it closes even when
                // the view has gone.
                Global.common.loadingDialog.dismiss();
                if (getView() == null)
                    return;
                if (ServiceMVPUtils.checkServiceResponse(getView(), response, error,
                        SkinResourcesUtils.getString(R.string.message_tst_add_content))) {
                    getView().addBooks(mSelectList, pos - 1);
                } else {
                    // Failure is reported with the title of the item at pos filled into the format
                    // string.
                    getView().showShortToast(String.format(SkinResourcesUtils.getString(R.string.message_tst_add_contents_fail_enqs), mSelectList.get(pos).title));
                }
            }
        });
    }

    /**
     * Same flow as addBooks, but for SOpus items: it shares by id with the product_category share
     * type and calls addAgc on the view.
     */
    public void addAgc(final List<SOpus> mSelectList, final int pos) {
        final SOpus share = mSelectList.get(pos);
        DCPService.shareService.shareMedia(share.id, "0", ShareOption.eShareType.product_category, null, share.contentType, "0", new onServiceListener<ShareResponse>() {
            @Override
            public void onFinish(ShareResponse response, Exception error) {
                Global.common.loadingDialog.dismiss();
                if (getView() == null)
                    return;
                if (ServiceMVPUtils.checkServiceResponse(getView(), response, error,
                        SkinResourcesUtils.getString(R.string.message_tst_add_content))) {
                    getView().addAgc(mSelectList, pos - 1);
                } else {
                    getView().showShortToast(String.format(SkinResourcesUtils.getString(R.string.message_tst_add_contents_fail_enqs), mSelectList.get(pos).title));
                }
            }
        });
    }

    /**
     * Same flow as addBooks, but for SShare items, reporting back through addPublicLib.
     */
    public void addPublicLib(final List<SShare> mSelectList, final int pos) {
        final SShare share = mSelectList.get(pos);
        DCPService.shareService.shareMedia(share.mediaId, "0", ShareOption.eShareType.all, null, share.contentType, "0", new onServiceListener<ShareResponse>() {
            @Override
            public void onFinish(ShareResponse response, Exception error) {
                Global.common.loadingDialog.dismiss();
                if (getView() == null)
                    return;
                if (ServiceMVPUtils.checkServiceResponse(getView(), response, error,
                        SkinResourcesUtils.getString(R.string.message_tst_add_content))) {
                    getView().addPublicLib(mSelectList, pos - 1);
                } else {
                    getView().showShortToast(String.format(SkinResourcesUtils.getString(R.string.message_tst_add_contents_fail_enqs), mSelectList.get(pos).title));
                }
            }
        });
    }
}
